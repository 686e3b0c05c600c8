/*
 * Builds a new CountSettings, rereading settings and screen metrics, on every call.
 */
package app.config.support.core.util.io.asset;

import android.app.Application;

public class SettingsProvider {
    public static CountSettings getSettings(Application application) {
        return new CountSettings(application);
    }
}
