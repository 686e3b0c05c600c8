/*
 * Each run does nothing until setStopped(true); the first run after that cancels the schedule and
 * calls the listener, and told keeps later runs from repeating it.
 */
package app.core.impl;

import java.util.concurrent.ScheduledFuture;

/** Polls until it is stopped, then ends its schedule and tells its listener once. */
public class PollingTask implements Runnable {
    private volatile boolean stopped;
    private volatile ScheduledFuture future;
    private Listener listener;
    private boolean told;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void run() {
        if (!stopped || told) {
            return;
        }
        told = true;
        if (future != null) {
            // false lets a run already in progress finish rather than interrupting it.
            future.cancel(false);
        }
        if (listener != null) {
            listener.onStopped();
        }
    }
}
