/*
 * Relays the host activity's callbacks to the game's parts while driving a LifecycleRegistry of
 * its own. Each lifecycle handler first moves the registry to the matching event, so observers of
 * getLifecycle see the new state before any part runs. It then calls SocialManager, the analytics
 * and pay callbacks, AnalyticsBridge and the ad manager in a fixed order. The registry takes its
 * state only from these handlers, so the activity must call each one from its matching callback.
 */
package app.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.analytics.core.AnalyticsAgent;
import app.analytics.core.AnalyticsServiceImpl;
import app.analytics.support.common.dispatch.lifecycle.LifecycleCallback;
import app.config.remote.ConfigProvider;
import app.core.base.common.service.lifecycle.LifecycleCallbacks;
import app.pay.order.LifecycleServiceImpl;
import com.talmetec.bridge.AnalyticsBridge;
import com.torletor.SocialManager;
import sdk.core.lib.common.dialog.approve.ApproveDialog;

/** Owns the game activity's Lifecycle and hands each activity callback on to the parts. */
public class DefaultProvider {
    /**
     * Exposed through getLifecycle; it moves only when one of the handle methods below calls
     * handleLifecycleEvent.
     */
    private final LifecycleRegistry lifecycle;
    private final Activity activity;
    /**
     * Each provider has its own analytics and pay callback, created with it and kept for its
     * lifetime.
     */
    private final LifecycleCallback analytics = new AnalyticsServiceImpl();
    private final LifecycleCallbacks pay = new LifecycleServiceImpl();

    /**
     * The bound makes the activity a LifecycleOwner, which LifecycleRegistry needs as its owner;
     * the remote config is attached here, before any handler runs.
     */
    public <A extends Activity & LifecycleOwner> DefaultProvider(A activity) {
        this.activity = activity;
        lifecycle = new LifecycleRegistry(activity);
        ConfigProvider.getInstance().attach(activity);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void handleCreate(Bundle savedInstanceState, Activity activity) {
        // The registry goes first, so lifecycle observers are already in CREATED when the parts
        // start.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        SocialManager.getInstance().activityOnCreate(activity);
        analytics.onActivityCreate(activity);
        pay.onActivityCreate(activity);
        AnalyticsBridge.getInstance().activityOnCreate(activity);
    }

    /**
     * Start and stop reach only the registry and SocialManager, and they use the activity passed
     * to the constructor rather than a parameter.
     */
    public void handleStart() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        SocialManager.getInstance().activityOnStart(activity);
    }

    public void handleResume(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        SocialManager.getInstance().activityOnResume(activity);
        analytics.onActivityResume(activity);
        pay.onActivityResume(activity);
        AnalyticsBridge.getInstance().activityOnResume(activity);
    }

    /**
     * Pause reaches every part that resume reached, and pauses the ad manager last.
     */
    public void handlePause(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        SocialManager.getInstance().activityOnPause(activity);
        analytics.onActivityPause(activity);
        pay.onActivityPause(activity);
        AnalyticsBridge.getInstance().activityOnPause(activity);
        ad.base.AdManager.getManager().onPause();
    }

    public void handleStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        SocialManager.getInstance().activityOnStop(activity);
    }

    /**
     * Destroy reaches SocialManager, the analytics, AnalyticsBridge and then the ad manager; the
     * pay callback gets no destroy call.
     */
    public void handleDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        SocialManager.getInstance().activityOnDestroy(activity);
        analytics.onActivityDestroy(activity);
        AnalyticsBridge.getInstance().activityOnDestroy(activity);
        ad.base.AdManager.getManager().onDestroy();
    }

    /** Keeps the game full screen whenever its window gets the focus. */
    public void handleWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Applied again on each focus gain, so the game returns to full screen after a dialog
            // or another window held the focus; the layout flags keep the content sized as if the
            // bars were hidden, so it does not jump when they show.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** The back key opens the game's exit. */
    public void handleBackPressed() {
        AdManager.getInstance().openExitGame();
    }

    public void handleNewIntent(Activity activity, Intent intent) {
        // Set first, so getIntent returns the new intent rather than the one that started the
        // activity, both for the parts below and afterwards.
        activity.setIntent(intent);
        SocialManager.getInstance().activityOnNewIntent(activity, intent);
        pay.onActivityNewIntent(intent);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every part gets each result whatever its request code; only the approve dialog's code
        // also closes the auth notice, after the web result was passed on.
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        AnalyticsAgent.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        AnalyticsBridge.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        pay.onActivityResult(activity, requestCode, resultCode, data);
        AdManager.getInstance().handleWebResult(requestCode, resultCode);
        if (requestCode == ApproveDialog.REQUEST_CODE) {
            AdManager.getInstance().authNoticeClosed();
        }
    }
}
