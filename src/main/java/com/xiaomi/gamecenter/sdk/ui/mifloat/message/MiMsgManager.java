/*
 * Routes the service's messages to one listener and keeps them until the game can take them.
 * onMessage parses the JSON on the caller's thread, then on the main handler either delivers it or
 * queues it in SDKMessageManager when no activity is attached or no listener is set. attach
 * records the activity, calls onResume and drains that queue to the listener. pause forgets the
 * activity, removes the marquee and calls onPause. showMarquee adds a scrolling line to the top of
 * the attached activity's content view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import org.json.JSONException;

import java.lang.ref.WeakReference;

/**
 * The service's messages for the player: handed to the listener while the game is on screen (held until then
 * otherwise), and the marquee line they bring along the top of the game.
 */
public class MiMsgManager {
    private static final MiMsgManager INSTANCE = new MiMsgManager();
    /**
     * Volatile, so a listener set on one thread is seen by the runnables run on the main handler.
     */
    private volatile MiMsgListener listener;
    /**
     * A weak reference, so the manager does not keep a finished activity alive; it starts empty so
     * get() returns null before attach.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private TextView marquee;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void setListener(MiMsgListener listener) {
        this.listener = listener;
    }

    /** The game is on screen in this activity: the held messages come now. */
    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        // Read once, so the null check and the calls use the same listener even if setListener
        // runs meanwhile.
        MiMsgListener current = listener;
        if (current != null) {
            current.onResume();
            // take() empties the queue, so each held message is delivered once and after onResume;
            // with no listener the messages stay queued.
            for (MiMsgEntity entity : SDKMessageManager.getInstance().take()) {
                current.onMessage(entity);
            }
        }
    }

    void pause() {
        // An empty reference rather than null, so activity.get() in onMessage and showMarquee
        // still works.
        activity = new WeakReference<>(null);
        stopMarquee();
        MiMsgListener current = listener;
        if (current != null) {
            current.onPause();
        }
    }

    public void onReady() {
        MiMsgListener current = listener;
        if (current != null) {
            current.onReady();
        }
    }

    /** A message from the service, as JSON. */
    public void onMessage(String message) {
        MiMsgEntity entity;
        try {
            // An unparsable message is logged and dropped, not queued.
            entity = new MiMsgEntity(message);
        } catch (JSONException e) {
            Logger.e("MiMsgManager", "unreadable message: " + message);
            return;
        }
        MiCommplatform.MainHandler.post(() -> {
            MiMsgListener current = listener;
            // No activity or no listener: the message is held for the next attach that finds a
            // listener.
            if (activity.get() == null || current == null) {
                SDKMessageManager.getInstance().add(entity);
            } else {
                current.onMessage(entity);
            }
        });
    }

    public void showMarquee(String text) {
        Activity current = activity.get();
        if (current == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Each call builds a new view and points the field at it.
        marquee = new TextView(current);
        marquee.setText(text);
        marquee.setSingleLine(true);
        marquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marquee.setMarqueeRepeatLimit(-1);
        // A marquee TextView scrolls only while it is selected.
        marquee.setSelected(true);
        marquee.setBackgroundResource(com.ex.fccs.mi.R.color.mifloat_marquee_background);
        marquee.setTextColor(current.getResources().getColor(com.ex.fccs.mi.R.color.mifloat_text));
        ((FrameLayout) current.findViewById(android.R.id.content)).addView(marquee,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void stopMarquee() {
        ViewUtils.removeFromParent(marquee);
        // Cleared so a later stop does not act on a view already taken out.
        marquee = null;
    }
}
