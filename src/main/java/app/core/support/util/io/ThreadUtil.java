package app.core.support.util.io;

import app.config.support.core.util.io.asset.MainHandler;

public class ThreadUtil {
    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        MainHandler.post(task);
    }
}
