/*
 * Runs tasks on one shared background HandlerThread, created by the first getInstance call.
 * execute posts each task to that thread's Handler, except when called on that thread, where the
 * task runs at once, ahead of queued ones. shutdown quits the thread and clears the instance, so a
 * later getInstance starts a fresh one.
 */
package com.cytevan.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AdsExecutor implements Executor {

    private HandlerThread thread;
    private Handler handler;
    
    private static AdsExecutor instance;
    private AdsExecutor() {
        thread = new HandlerThread("AdsExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
    public static AdsExecutor getInstance() {
        if (instance == null) {
            instance = new AdsExecutor();
        }
        return instance;
    }
    
    public void shutdown() {
        thread.quit();
        thread = null;
        handler = null;
        instance = null;
    }
    
    @Override
    public void execute(Runnable r) {
        if (Looper.myLooper() != thread.getLooper()) {
            handler.post(r);
        } else {
            // already on that thread
            r.run();
        }
    }

}
