/*
 * Wraps one AsyncTask so that subclasses get a setUp step and a list of listeners. execute stores
 * the parameters, runs setUp and onTaskStarted on the caller's thread, and then starts the inner
 * task. The background result goes to onPostExecute and then to each listener's onTaskFinished. A
 * cancelled run goes to onCancelled and onTaskCancelled instead. Status, cancel and isRunning all
 * read the inner task.
 */
package com.tf.thinkdroid.common.concurrent;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A background task that works like an AsyncTask and keeps its execute parameters in params.
 * setUp runs on the calling thread before the work starts; listeners hear start, end and cancel.
 * (AsyncTask's own execute is final, so the work runs in an AsyncTask held here.)
 */
public abstract class TFAsyncTask {

    /** Hears a task start, finish or be cancelled, on the UI thread. */
    public interface Listener {
        void onTaskStarted(TFAsyncTask task);

        void onTaskFinished(TFAsyncTask task, Object result);

        void onTaskCancelled(TFAsyncTask task);
    }

    protected Object[] params;
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Every stage is delegated to the outer object, so the subclass hook always runs before the
     * listeners hear of the same stage. Listeners are called in the order they were added.
     */
    private final AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
        @Override
        protected Object doInBackground(Object... params) {
            return TFAsyncTask.this.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            TFAsyncTask.this.onPostExecute(result);
            for (Listener listener : listeners) {
                listener.onTaskFinished(TFAsyncTask.this, result);
            }
        }

        // AsyncTask calls this instead of onPostExecute once the background work of a cancelled
        // run returns, so a run reports either finished or cancelled, never both.
        @Override
        protected void onCancelled() {
            TFAsyncTask.this.onCancelled();
            for (Listener listener : listeners) {
                listener.onTaskCancelled(TFAsyncTask.this);
            }
        }
    };

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    protected void setUp(Object... params) {
    }

    protected abstract Object doInBackground(Object... params);

    protected void onPostExecute(Object result) {
    }

    protected void onCancelled() {
    }

    /**
     * Call this once per instance, because the inner AsyncTask accepts only one execute.
     */
    public final TFAsyncTask execute(Object... params) {
        this.params = params;
        setUp(params);
        // Listeners hear the start before the work is queued, so onTaskStarted always comes before
        // onTaskFinished or onTaskCancelled.
        for (Listener listener : listeners) {
            listener.onTaskStarted(this);
        }
        task.execute(params);
        return this;
    }

    public final AsyncTask.Status getStatus() {
        return task.getStatus();
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    /** True while the work runs and has not been cancelled. */
    public boolean isRunning() {
        // PENDING before execute and FINISHED after delivery both give false. So does a run for
        // which cancel was requested, even if its work has not stopped yet.
        return task.getStatus() == AsyncTask.Status.RUNNING && !task.isCancelled();
    }

    /** Stops the work; the task then reports it was cancelled. */
    public void stop() {
        // mayInterruptIfRunning is true, so a worker blocked in an interruptible call is
        // interrupted. Work that ignores interrupts continues until doInBackground returns.
        cancel(true);
    }
}
