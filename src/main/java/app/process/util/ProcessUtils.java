package app.process.util;

import android.app.Activity;
import android.os.Process;

import app.config.remote.ConfigProvider;
import app.core.ui.AdManager;
import app.stats.report.AdHostProvider;

/** The app process's state. */
public class ProcessUtils {
    /** Whether the game's activity is up to show something over. */
    public static boolean isReady() {
        Activity activity = AdHostProvider.getInstance().getActivity();
        return activity != null && !activity.isFinishing();
    }

    /** The integrity check: the app is signed with the certificate the settings name (app_signature, its MD5). */
    public static boolean isVerified() {
        String signature = AdManager.getInstance().getSignature();
        return !signature.isEmpty() && signature.equalsIgnoreCase(ConfigProvider.getInstance().get("app_signature"));
    }

    /** Leaves the app: the activity closes and the process ends. */
    public static void exitApp(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
