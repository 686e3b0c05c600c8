package com.xiaomi.gamecenter.sdk.thread;

import java.util.concurrent.ExecutorService;

import app.config.support.core.util.io.TaskRunner;

/** The SDK's background threads: the app's cached pool, so a task that waits on another never starves it. */
public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public ExecutorService backgroundExecutor() {
        return TaskRunner.getInstance().cachedPool;
    }

    public ExecutorService getWorkExecutor() {
        return TaskRunner.getInstance().cachedPool;
    }
}
