package app.analytics.support.config.runtime;

import android.content.Context;
import android.content.Intent;

import app.stats.report.AdHostProvider;

/** Facts about the app the analytics parts compare against. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The launcher activity's name as Activity.getLocalClassName gives it; "" while no activity is attached. */
    public String getMainActivityName() {
        Context context = AdHostProvider.getInstance().getContext();
        Intent launch = context == null ? null : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return "";
        }
        String name = launch.getComponent().getClassName();
        String prefix = context.getPackageName() + ".";
        return name.startsWith(prefix) ? name.substring(prefix.length()) : name;
    }
}
