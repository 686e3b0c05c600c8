/*
 * Fetches the server's notices on the calling thread and parses each into a NoticeConfig. Each
 * notice whose type DialogUtils accepts is posted to the main thread as its own dialog, built on
 * the activity MiAntiSDK reports as current. The dialog reports show, OK click and cancel through
 * the listener set by setEventListener. With no listener or no current activity, the notice is
 * dropped silently. The one shared instance holds that listener.
 */
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.protocol.SdkRequest;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's notices for the game: fetched, shown one dialog each, their show, click and close reported. */
public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();
    /**
     * Volatile so that a listener set on another thread is seen by show on the main thread.
     */
    private volatile NoticeEventListener eventListener;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void setEventListener(NoticeEventListener listener) {
        eventListener = listener;
    }

    /** Fetches the notices (blocking: call it off the main thread) and shows those of a known type. */
    public void requestNotice(Context context, RequestListener listener) {
        String answer = SdkRequest.post(context, "/notice", MiCommplatform.appInfo.getAppId(), new JSONObject());
        // SdkRequest.post gives "" when no answer came, so an empty body is reported as an error
        // with nothing to parse.
        if (answer.isEmpty()) {
            listener.onError();
            return;
        }
        try {
            JSONArray notices = new JSONObject(answer).getJSONArray("notices");
            for (int i = 0; i < notices.length(); i++) {
                NoticeConfig config = new NoticeConfig(notices.getJSONObject(i));
                // A notice whose type DialogUtils rates below 0 is skipped; each of the rest gets
                // its own dialog post.
                if (DialogUtils.getNoticeType(config) > -1) {
                    MiCommplatform.MainHandler.post(() -> show(config));
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON, or has no notices array, is handed back as text; notices
            // parsed before a failing entry may already have been posted.
            listener.onErrorMessage(answer);
        }
    }

    private void show(NoticeConfig config) {
        Activity activity = MiAntiSDK.getCurrentActivity();
        // Read once, so the dialog's buttons and the show report all go to the same listener even
        // if it is replaced meanwhile.
        NoticeEventListener events = eventListener;
        if (activity == null || events == null) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(config.getTitle()).setMessage(config.getContent())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    events.reportClick(config);
                    if (!TextUtils.isEmpty(config.getUrl())) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUrl())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> events.reportClose(config))
                .show();
        // Runs after show(), so it is reported only for a dialog that was actually built.
        events.reportShow(config);
    }
}
