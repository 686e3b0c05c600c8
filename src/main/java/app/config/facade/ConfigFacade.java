/*
 * Forwards setting lookups to ConfigProvider; getValue is the same lookup as getString.
 */
package app.config.facade;

import app.config.remote.ConfigProvider;

/** String lookups in the app's settings. */
public class ConfigFacade {
    private static final ConfigFacade INSTANCE = new ConfigFacade();

    public static ConfigFacade getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return ConfigProvider.getInstance().get(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getStringOrDefault(String key, String def) {
        String value = getString(key);
        // ConfigProvider gives "" for an unset key, so unset and empty settings both yield def.
        return value.isEmpty() ? def : value;
    }
}
