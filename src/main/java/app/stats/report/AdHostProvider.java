package app.stats.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.config.support.core.util.io.asset.MainHandler;

/** Holds the game activity for the parts that need a context or an activity; the facade attaches it at start. */
public class AdHostProvider {
    private static final AdHostProvider INSTANCE = new AdHostProvider();
    private Activity activity;

    public static AdHostProvider getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public Application getApplication() {
        return activity == null ? null : activity.getApplication();
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isReady() {
        return activity != null;
    }

    /** The switches kept for the app; null while no activity is attached. */
    public SharedPreferences getConfig() {
        return activity == null ? null : activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    public interface Listener {
        void onResult(int result);
    }

    /** Calls back on the main thread, after the caller's step: 0 when an activity hosts the parts, -1 when none does. */
    public void load(Listener listener) {
        MainHandler.post(() -> listener.onResult(activity != null ? 0 : -1));
    }
}
