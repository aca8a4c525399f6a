/*
 * One background thread pool for the SDK's small jobs.
 */
package com.sigmob.sdk.base.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so a submitted
     * task is handed straight to a thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
