package app.config.remote;

import android.content.Context;
import android.content.pm.ActivityInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.core.support.util.io.Logger2;

/** The app's settings, read once from the settings asset. */
public class ConfigProvider {
    static final String SETTINGS = "settings.properties";
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    private Context context;
    private Properties settings;

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    /** Gives the settings a context to read from; the first one given is kept (its application context once read). */
    public synchronized void attach(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    private synchronized Properties settings() {
        if (settings == null) {
            Properties loaded = new Properties();
            context = context.getApplicationContext();
            try (InputStream in = context.getAssets().open(SETTINGS)) {
                loaded.load(in);
            } catch (IOException e) {
                Logger2.error("ConfigProvider", "no settings: " + e);
            }
            settings = loaded;
        }
        return settings;
    }

    /** The setting's value, "" when it is not set; a system property of an address key's name (..._url...) takes its place. */
    public String get(String key) {
        String value = settings().getProperty(key, "");
        return key.contains("_url") ? System.getProperty(key, value) : value;
    }

    /** The setting as a number, the default when it is not set. */
    public int getInt(String key, int def) {
        String value = get(key);
        return value.isEmpty() ? def : Integer.parseInt(value);
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value; unspecified when not set. */
    public int getOrientation() {
        return getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The "count" switch: 0 gives a native interstitial a skip button, any other value a close button. */
    public int getCount() {
        return getInt("count", 0);
    }

    public boolean shouldHideUpdate() {
        return Boolean.parseBoolean(get("hide_update"));
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(get("force_update"));
    }

    /** Whether the player signs in with a real-name account at start. */
    public boolean isRealNameOn() {
        return Boolean.parseBoolean(get("real_name_login"));
    }

    /** Whether the device's real-name record is looked up at start. */
    public boolean isAuthEnabled() {
        return Boolean.parseBoolean(get("real_name_lookup"));
    }
}
