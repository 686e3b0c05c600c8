package com.xiaomi.onetrack.cache;

/** Refreshes one event's config when it is stale, or (no name) the global config when it has expired. */
public class ConfigFetchTask implements Runnable {
    public final String configKey;

    public ConfigFetchTask() {
        this(null);
    }

    public ConfigFetchTask(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public void run() {
        if (configKey == null) {
            RemoteConfigManager.fetchIfExpired();
        } else {
            ConfigManager.requestConfig(configKey);
        }
    }
}
