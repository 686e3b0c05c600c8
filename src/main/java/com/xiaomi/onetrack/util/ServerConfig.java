package com.xiaomi.onetrack.util;

import org.json.JSONObject;

import app.config.remote.ConfigProvider;

/** The SDK's server addresses: the config and key address and the event upload address, from the settings until the server's config moves them. */
public class ServerConfig {
    private static final String CONFIG_URL = "onetrack_config_url";
    private static final String SERVER_URL = "onetrack_server_url";
    private static final ServerConfig INSTANCE = new ServerConfig();
    private JSONObject addresses = new JSONObject();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    private synchronized String get(String key) {
        return addresses.optString(key, ConfigProvider.getInstance().get(key));
    }

    public String getConfigUrl() {
        return get(CONFIG_URL);
    }

    public String getServerUrl() {
        return get(SERVER_URL);
    }

    /** Takes the addresses the server's local config names. */
    public synchronized void updateConfig(JSONObject config) {
        addresses = config;
    }
}
