package app.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.config.remote.ConfigProvider;

/** Owns the game activity's Lifecycle and hands each activity callback on to the parts. */
public class DefaultProvider {
    private final LifecycleRegistry lifecycle;
    private final Activity activity;

    public <A extends Activity & LifecycleOwner> DefaultProvider(A activity) {
        this.activity = activity;
        lifecycle = new LifecycleRegistry(activity);
        ConfigProvider.getInstance().attach(activity);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void handleCreate(Bundle savedInstanceState, Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void handleStart() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void handleResume(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void handlePause(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void handleStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void handleDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** Keeps the game full screen whenever its window gets the focus. */
    public void handleWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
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
        activity.setIntent(intent);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
