/*
 * Told by PollingTask once, after it cancels its schedule on stopping.
 */
package app.core.impl;

public interface Listener {
    void onStopped();
}
