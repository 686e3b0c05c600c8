package com.xiaomi.onetrack.cache;

import java.util.ArrayList;

/** Fetches the config the server announced a newer version of, and lets the name be announced again. */
public class ConfigMessageTask implements Runnable {
    public final ConfigManager.ConfigHandler handler;
    public final String configKey;

    public ConfigMessageTask(ConfigManager.ConfigHandler handler, String configKey) {
        this.handler = handler;
        this.configKey = configKey;
    }

    @Override
    public void run() {
        ArrayList<String> configKeys = new ArrayList<>();
        configKeys.add(configKey);
        ConfigManager.fetchConfigs(configKeys);
        ConfigManager.getStatusMap().remove(configKey);
    }
}
