package app.process.util;

import android.app.Activity;

import app.stats.report.AdHostProvider;

/** The app process's state. */
public class ProcessUtils {
    /** Whether the game's activity is up to show something over. */
    public static boolean isReady() {
        Activity activity = AdHostProvider.getInstance().getActivity();
        return activity != null && !activity.isFinishing();
    }
}
