/*
 * Background task for image loads. executeOnExecutor queues a wrapper on a TaskExecutor; a pool
 * thread runs doInBackground, and the result is posted to a Handler on the main looper. The
 * volatile cancelled flag is read by both sides without a lock. runner, guarded by the task's
 * monitor, lets cancel interrupt only the thread that is inside doInBackground at that moment.
 */
package com.lorrivia.weather.client.image.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on a TaskExecutor thread, then onResult (or onCancelled, once cancel was
 * called) on the UI thread. publishProgress hands values to onProgressUpdate on the UI thread.
 */
public abstract class AsyncLoadTask {
    /**
     * Bound to the main looper whatever thread builds the task, so every callback runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;
    private ThreadMode threadMode;
    private Thread runner;

    public AsyncLoadTask() {
    }

    /**
     * null queues the task at the tail of its executor.
     */
    public void setThreadMode(ThreadMode mode) {
        this.threadMode = mode;
    }

    /**
     * threadMode is read during this call, so setThreadMode must come first. params stay with the
     * wrapper until it runs.
     */
    public final AsyncLoadTask executeOnExecutor(TaskExecutor executor, final Object... params) {
        executor.execute(new Runnable() {
            public void run() {
                runTask(params);
            }
        }, threadMode);
        return this;
    }

    private void runTask(Object[] params) {
        Object result = null;
        synchronized (this) {
            runner = Thread.currentThread();
        }
        try {
            // A task cancelled while still queued skips doInBackground and later reports
            // onCancelled(null).
            if (!cancelled)
                result = doInBackground(params);
        } finally {
            // Cleared before the thread goes back to the pool, so a later cancel cannot interrupt
            // another task running on it. If doInBackground throws, the exception leaves runTask
            // here and nothing is posted.
            synchronized (this) {
                runner = null;
            }
        }
        final Object res = result;
        handler.post(new Runnable() {
            public void run() {
                // Checked on the UI thread, so a cancel that arrives after doInBackground but
                // before this runs still leads to onCancelled.
                if (cancelled)
                    onCancelled(res);
                else
                    onResult(res);
            }
        });
    }

    /**
     * Returns false when the task was already cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (cancelled)
                return false;
            cancelled = true;
            // The thread is interrupted only while doInBackground runs; when the task is queued or
            // finished, the flag alone takes effect.
            if (mayInterruptIfRunning && runner != null)
                runner.interrupt();
        }
        return true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    protected final void publishProgress(final Object... values) {
        handler.post(new Runnable() {
            public void run() {
                // Progress posted before a cancel but run after it is dropped.
                if (!cancelled)
                    onProgressUpdate(values);
            }
        });
    }

    protected abstract Object doInBackground(Object... params);

    protected void onResult(Object result) {
    }

    protected void onCancelled(Object result) {
    }

    protected void onProgressUpdate(Object... values) {
    }
}
