package com.xiaomi.onetrack.util;

import app.config.support.core.util.io.TaskRunner;

/** The SDK's background work (network requests, file writes, receiver work), on the app's cached pool. */
public class TaskExecutor {
    public static void execute(Runnable task) {
        TaskRunner.getInstance().cachedPool.execute(task);
    }
}
