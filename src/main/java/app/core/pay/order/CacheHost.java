package app.core.pay.order;

import java.util.HashMap;
import java.util.Map;

import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.TaskRunner;

/** The pay channel's settings, kept once read until a refresh; its background tasks. */
public class CacheHost {
    private static final CacheHost INSTANCE = new CacheHost();
    private final Map<String, String> values = new HashMap<>();

    public static CacheHost getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        if (value == null) {
            value = ConfigProvider.getInstance().get(key);
            values.put(key, value);
        }
        return value;
    }

    public void runAsync(Runnable task) {
        TaskRunner.getInstance().execute(task);
    }

    public synchronized void refresh() {
        values.clear();
    }
}
