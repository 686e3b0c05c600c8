package app.sdk.base.util.report;

import java.util.HashMap;

import app.config.support.core.util.io.asset.Logger2;

/** Reports the pages the game shows on the analytics bus, and log lines to the log. */
public class EventReporter {
    public static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void report(String type, HashMap<String, Object> params) {
        com.obvara.EventReporter.reportWithParams(type, params);
    }

    public void report(String message) {
        Logger2.i("EventReporter", message);
    }
}
