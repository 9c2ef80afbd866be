/*
 * Lets the library hand background work to a pluggable runner; DEFAULT passes each task to one
 * cached thread pool, created once with the constant and reused by every call.
 */
package com.bytedance.ug.sdk.deeplink.interfaces;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the library's background work.
 */
public interface IExecutor {
    IExecutor DEFAULT = new IExecutor() {
        private final ExecutorService pool = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable task) {
            pool.execute(task);
        }
    };

    void execute(Runnable task);
}
