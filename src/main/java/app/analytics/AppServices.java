/*
 * Declares accessors for a context, store, task executor, logger and task dispatcher.
 */
package app.analytics;

import android.content.Context;

import lb.Store;
import w7.TaskExecutor;

public interface AppServices {
    Context getContext();

    Store getStore();

    TaskExecutor getTaskExecutor();

    AppLogger getLogger();

    TaskScheduler getDispatcher();
}
