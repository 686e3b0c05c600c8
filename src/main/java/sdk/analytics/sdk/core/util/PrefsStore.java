/*
 * Int flags kept in the private preferences file "analytics", which each call fetches afresh
 * through the host provider's context.
 */
package sdk.analytics.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.stats.report.AdHostProvider;

/** The analytics bridge's own flags, in the app's preferences file "analytics". */
public class PrefsStore {
    private static SharedPreferences prefs() {
        return AdHostProvider.getInstance().getContext().getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        // apply updates memory at once and writes the file in the background, so a getInt straight
        // after sees the new value.
        prefs().edit().putInt(key, value).apply();
    }
}
