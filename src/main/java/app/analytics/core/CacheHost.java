/*
 * Forwards events to one listener only when their name is in the watched list. saveKeys replaces
 * the whole list and setListener the listener; dispatch reads both under the same instance lock.
 */
package app.analytics.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Holds the events the game watches and the listener that hears them. */
public class CacheHost {
    private static final CacheHost INSTANCE = new CacheHost();
    private final List<String> keys = new ArrayList<>();
    private AnalyticsFacade.EventCallback listener;

    public static CacheHost getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(AnalyticsFacade.EventCallback listener) {
        this.listener = listener;
    }

    public synchronized void saveKeys(ArrayList<String> events) {
        keys.clear();
        keys.addAll(events);
    }

    /** Hands a watched event to the listener. */
    public void dispatch(String event, HashMap<String, String> extras) {
        AnalyticsFacade.EventCallback target;
        synchronized (this) {
            target = keys.contains(event) ? listener : null;
        }
        // Called outside the lock, so the listener may itself call setListener or saveKeys.
        if (target != null) {
            target.onEvent(event, extras);
        }
    }
}
