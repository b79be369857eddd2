/*
 * Wraps a ThreadPoolExecutor whose work queue is the queue field itself, so execute can put urgent
 * work at the front directly. Core and maximum are both threads and the deque is unbounded, so the
 * pool never grows beyond threads and never rejects a task.
 */
package com.lorrivia.weather.client.image.task;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed set of background threads working through one queue of AsyncLoadTasks.
 */
public class TaskExecutor {
    private final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();
    private final ThreadPoolExecutor pool;

    public TaskExecutor(int threads) {
        // keepAlive 0 does not apply to core threads by default, so started threads stay for the
        // life of the pool.
        pool = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, queue,
                new ThreadFactory() {
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "image-task");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    void execute(Runnable task, ThreadMode mode) {
        if (mode == ThreadMode.UI_TOP) {
            // offerFirst bypasses pool.execute, which is what starts worker threads; prestarting
            // them first ensures a thread is there to take the task from the deque.
            pool.prestartAllCoreThreads();
            queue.offerFirst(task);
        } else {
            pool.execute(task);
        }
    }

    /**
     * True while every thread is working, so a new task would have to wait.
     */
    public boolean isBusy() {
        // getActiveCount is approximate, so the answer is a hint rather than a guarantee.
        return pool.getActiveCount() >= pool.getCorePoolSize();
    }
}
