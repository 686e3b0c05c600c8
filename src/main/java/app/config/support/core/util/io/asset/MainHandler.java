/*
 * Posts tasks to the MessageDispatcher, a Handler on the main looper, so they run on the main
 * thread; postDelayed waits delayMillis first.
 */
package app.config.support.core.util.io.asset;

import app.config.support.core.util.io.MessageDispatcher;

/** Static door to the main-thread dispatcher. */
public class MainHandler {
    public static void post(Runnable task) {
        MessageDispatcher.getInstance().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MessageDispatcher.getInstance().postDelayed(task, delayMillis);
    }
}
