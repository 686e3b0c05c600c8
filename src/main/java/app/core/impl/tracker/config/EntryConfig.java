package app.core.impl.tracker.config;

import app.config.remote.ConfigProvider;

/** The game's entry activity, as the settings name it. */
public class EntryConfig {
    private static final EntryConfig INSTANCE = new EntryConfig();

    public static EntryConfig getInstance() {
        return INSTANCE;
    }

    public String getEntryActivityName() {
        return ConfigProvider.getInstance().get("entry_activity");
    }
}
