/*
 * Bridges a QuickJS script to background jobs: the constructor publishes a global CoreWorker
 * object whose async, sync, interrupt and cancel functions call into this instance with a job id,
 * a type, a delay and a timeout in milliseconds. Each job asks the JS JobManager for its
 * parameters through requestInfo(id), builds a WorkerResult from a GET or POST request or an ad
 * PAL session, and hands it back through result(id, value). A TimeoutThread may report timeout(id)
 * instead. Async jobs run on their own thread and route JS calls through the executor, while sync
 * jobs run on the caller's thread. The tasks map is keyed by id and locked on itself, and lets
 * cancel and interrupt find live jobs.
 */
package tv.zenmetor.smartlib.engine.executor;

import android.util.SparseArray;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.ad.pal.AdPalSession;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.system.RequestHandler;

public class CoreWorker
{
    /**
     * SparseArray is not thread-safe and is reached from JS calls and worker threads, so every
     * access holds the lock on this object, including cleanFinishedTasks through its callers.
     */
    public final SparseArray<AsyncTask> tasks;
    public JSContext jsContext;
    /**
     * JS object that receives the requestInfo, result and timeout calls for each job id.
     */
    public JSObject jobManager;
    public CoreEngine engine;
    public CoreExecutor executor;

    public CoreWorker(CoreEngine engine)
    {
        this.engine = engine;
        this.jsContext = engine.getJSContext();
        this.executor = engine.getCoreExecutor();
        this.jobManager = engine.getCoreSingleton().getInstance("JobManager");
        this.tasks = new SparseArray<>();

        // The global object must exist before the Java-backed functions are attached to it; a JS
        // call such as CoreWorker.async(7, "get", 0, 5000) then lands in async below with those
        // arguments.
        jsContext.evaluate("CoreWorker = {};", "coreworker.js");
        JSObject jsCoreWorker = (JSObject) jsContext.getGlobalObject().getProperty("CoreWorker");

        try
        {
            // The reflective lookup needs the exact name and the (int, String, int, int)
            // signature. A rename or type change throws NoSuchMethodException, which is only
            // printed, and leaves that function and any later ones unbound.
            Method jsMethod = Method.create(Void.class, CoreWorker.class.getMethod("async", int.class, String.class, int.class, int.class));
            jsCoreWorker.setProperty("async", jsContext.createJSFunction(this, jsMethod));

            jsMethod = Method.create(Void.class, CoreWorker.class.getMethod("sync", int.class, String.class, int.class, int.class));
            jsCoreWorker.setProperty("sync", jsContext.createJSFunction(this, jsMethod));

            jsMethod = Method.create(Void.class, CoreWorker.class.getMethod("interrupt", int.class));
            jsCoreWorker.setProperty("interrupt", jsContext.createJSFunction(this, jsMethod));

            jsMethod = Method.create(Void.class, CoreWorker.class.getMethod("cancel", int.class));
            jsCoreWorker.setProperty("cancel", jsContext.createJSFunction(this, jsMethod));
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Starts the thread before storing it, then prunes finished entries under the lock. An id
     * already in the map is replaced without stopping the older task.
     */
    public void async(int id, String type, int delay, int timeout)
    {
        AsyncTask task = new AsyncTask(id, type, delay, timeout);
        task.start();
        synchronized (tasks)
        {
            cleanFinishedTasks();
            tasks.put(id, task);
        }
    }

    /**
     * Clears the running flag, interrupts the delay sleep, silences the timeout, and drops the
     * entry so later interrupt calls for this id do nothing. Unknown ids are ignored.
     */
    public void cancel(int id)
    {
        synchronized (tasks)
        {
            AsyncTask task = tasks.get(id);
            if (task != null)
            {
                task.terminate();
                tasks.remove(id);
            }
        }
    }

    /**
     * Walks backwards so removeAt does not shift entries not yet visited.
     */
    public void cleanFinishedTasks()
    {
        for (int i = tasks.size() - 1; i >= 0; i--)
        {
            AsyncTask task = tasks.get(tasks.keyAt(i));
            if (task.isDone())
                tasks.removeAt(i);
        }
    }


    /**
     * Unlike cancel, this only aborts the in-flight request through workerTask and keeps both the
     * entry and the running flag. For waitNonce, where no workerTask is set, it has no effect.
     */
    public void interrupt(int id)
    {
        synchronized (tasks)
        {
            AsyncTask task = tasks.get(id);
            if (task != null)
                task.cancelTask();
        }
    }

    /**
     * SyncTask.start runs the whole job on this thread before returning, so the stored entry is
     * already finished. Its thread is never alive, so the next prune drops it.
     */
    public void sync(int id, String type, int delay, int timeout)
    {
        SyncTask task = new SyncTask(id, type, delay, timeout);
        task.start();
        synchronized (tasks)
        {
            cleanFinishedTasks();
            tasks.put(id, task);
        }
    }

    // ______________________________________________________________________________________

    public interface WorkerResult
    {
        JSObject toJSObject(JSContext jsContext);
    }

    public interface WorkerTask
    {
        /**
         * GET and POST requests are stored as this, so interrupt can abort them while they block.
         */
        void cancel();
    }

    // ______________________________________________________________________________________

    public class AsyncTask extends Thread
    {
        public int id;
        public long startTime;
        public String type;
        public long delay;
        public long timeout;
        /**
         * Starts true and is cleared by terminate or TimeoutThread.disable. Each step in execute
         * checks it, so a cancelled or timed-out job stops before its next step.
         */
        public AtomicBoolean running = new AtomicBoolean(true);
        public Map<String, Object> requestParams;
        public WorkerResult workerResult;
        public WorkerTask workerTask;
        public TimeoutThread timeoutThread;

        public AsyncTask(int id, String type, long delay, long timeout)
        {
            this.id = id;
            this.startTime = System.currentTimeMillis();
            this.type = type;
            this.delay = delay;
            this.timeout = timeout;
        }

        public void terminate()
        {
            running.set(false);
            interrupt();

            if (timeoutThread != null)
            {
                timeoutThread.disable();
                timeoutThread.interrupt();
            }
        }

        public void execute()
        {
            // A timeout of zero or more arms the watchdog, and a negative one such as -1 means
            // none. With 0 the watchdog wakes at once and reports a timeout unless the job has
            // already disabled it.
            if (timeout >= 0)
            {
                timeoutThread = new TimeoutThread();
                timeoutThread.start();
            }

            try
            {
                if (delay > 0)
                    Thread.sleep(delay);

                // Only get and post fetch parameters from JS, and that JS call is posted to the
                // executor rather than made from this worker thread.
                if (running.get() && isNetworkMethod(type))
                    executor.execute(this::fetchRequestInfo);

                // isAsync true selects the async form of the ad PAL session.
                if (running.get())
                    workerResult = createResult(type, requestParams, true);

                if (running.get() && workerResult != null)
                    executor.execute(this::deliverResult);
            }
            catch (InterruptedException e)
            {
                // Interrupted through CoreWorker#cancel, nothing to do.
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Drops its own entry whether the job finished, failed or was interrupted.
            synchronized (tasks)
            {
                if (tasks.get(id) != null)
                    tasks.remove(id);
            }

            // disable also clears running, so isDone returns true from here on and a late watchdog
            // wake-up reports nothing.
            if (timeoutThread != null)
                timeoutThread.disable();
        }

        public void cancelTask()
        {
            if (workerTask != null)
                workerTask.cancel();
        }

        public WorkerResult createResult(String type, Map<String, Object> params, boolean isAsync)
        {
            // Network cases read url, headers and timeout from the map filled by requestInfo. The
            // timeout must be boxed as a Long; anything else throws ClassCastException, which
            // execute prints, and no result is delivered.
            switch (type)
            {
                case "get":
                    String url = (String) params.get("url");
                    Map<String, String> headers = (Map<String, String>) params.get("headers");
                    // This local shadows the task's timeout field and is narrowed to int for the
                    // request.
                    long timeout = (long) params.get("timeout");

                    // The request is stored as workerTask before it runs, which lets interrupt
                    // abort it while execute blocks.
                    workerTask = engine.getRequestHandler().createGetRequest(url, headers, (int) timeout);
                    return ((RequestHandler.GetRequest) workerTask).execute();

                case "post":
                    url = (String) params.get("url");
                    headers = (Map<String, String>) params.get("headers");
                    String body = (String) params.get("body");
                    timeout = (long) params.get("timeout");

                    workerTask = engine.getRequestHandler().createPostRequest(url, headers, body, (int) timeout);
                    return ((RequestHandler.PostRequest) workerTask).execute();

                case "waitNonce":
                    AdPalSession adPalSession = engine.getInternalAdManager().generateAdPalSession(isAsync);
                    // Deferred result: the JS object is built only when toJSObject is called
                    // during delivery.
                    return (jsContext) -> createPalParams(adPalSession, jsContext);

                default:
                    // Unknown types still yield a placeholder RequestResult, so JS still gets a
                    // result call.
                    return new RequestHandler.RequestResult(null, null, -1, "");
            }
        }

        public boolean isDone()
        {
            // With delay 500 and timeout 10000, a task counts as done after 70500 ms even if its
            // thread still runs. A SyncTask is never alive, so it counts as done at once.
            return ! running.get() || !isAlive() || System.currentTimeMillis() - startTime > (delay + timeout) + 60000;
        }

        public boolean isNetworkMethod(String type)
        {
            switch (type)
            {
                case "get":
                case "post":
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void run()
        {
            execute();
        }

        private void fetchRequestInfo()
        {
            JSFunction requestInfoJs = jobManager.getProperty("requestInfo").cast(JSFunction.class);
            JSObject obj = requestInfoJs.invoke(jobManager, jsContext.createJSNumber(id)).cast(JSObject.class);
            // Drains JS jobs queued by requestInfo before the returned object is converted to a
            // Map.
            QuickJSUtils.executePendingJobs(jsContext);
            requestParams = QuickJSUtils.toMap(jsContext, obj);
        }

        private void deliverResult()
        {
            JSObject jsResult = workerResult.toJSObject(jsContext);
            JSFunction resultJs = jobManager.getProperty("result").cast(JSFunction.class);
            resultJs.invoke(jobManager, jsContext.createJSNumber(id), jsResult);
            // Runs JS jobs queued by the result handler before control leaves the executor call.
            QuickJSUtils.executePendingJobs(jsContext);
        }

        // The given context is unused; the worker's own context is used instead.
        private JSObject createPalParams(AdPalSession adPalSession, JSContext context)
        {
            JSObject jsParams = jsContext.createJSObject();
            try
            {
                if (adPalSession != null)
                    jsParams.setProperty("adPalSession", adPalSession.createJSObject(jsContext));
                else
                    jsParams.setProperty("adPalSession", jsContext.createJSUndefined());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return jsParams;
        }

        // ______________________________________________________________________________________

        public class TimeoutThread extends Thread
        {
            /**
             * Cleared by disable, which execute calls when it finishes, so a late wake-up reports
             * no timeout.
             */
            public boolean active;

            public TimeoutThread()
            {
                active = true;
            }

            public void disable()
            {
                // Clearing the task's running flag also stops its remaining steps when the
                // watchdog fires first.
                running.set(false);
                active = false;
            }

            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(timeout);

                    if (active)
                    {
                        disable();

                        // The task's thread is not interrupted here. Its later steps stop because
                        // running is now false, and the JS notice goes through the executor like
                        // result delivery.
                        executor.execute(this::notifyTimeout);
                    }
                }
                catch (InterruptedException e)
                {
                    // Interrupted through CoreWorker#cancel, nothing to do.
                }
            }

            private void notifyTimeout()
            {
                JSFunction timeoutJs = jobManager.getProperty("timeout").cast(JSFunction.class);
                timeoutJs.invoke(jobManager, jsContext.createJSNumber(id));
                QuickJSUtils.executePendingJobs(jsContext);
            }
        }

    }

    // ______________________________________________________________________________________

    public class SyncTask extends AsyncTask
    {
        public SyncTask(int id, String type, long delay, long timeout)
        {
            super(id, type, delay, timeout);
        }

        @Override
        public void run()
        {
            // do nothing
        }

        // Runs the task on the calling thread instead of starting a new one.
        @Override
        public void start()
        {
            this.execute();
        }

        @Override
        public void execute()
        {
            // Same watchdog as AsyncTask. Because this is the caller's thread, a positive delay
            // blocks the caller for that long.
            if (timeout >= 0)
            {
                timeoutThread = new TimeoutThread();
                timeoutThread.start();
            }

            try
            {
                if (delay > 0)
                    Thread.sleep(delay);

                if (running.get())
                {
                    // Calls requestInfo directly on this thread for every type, including
                    // waitNonce, and uses plain casts where AsyncTask uses cast().
                    JSFunction requestInfoJs = (JSFunction) jobManager.getProperty("requestInfo");
                    JSObject obj = (JSObject) requestInfoJs.invoke(jobManager, jsContext.createJSNumber(id));
                    QuickJSUtils.executePendingJobs(jsContext);
                    requestParams = QuickJSUtils.toMap(jsContext, obj);
                }

                if (running.get())
                    workerResult = createResult(type, requestParams, false);

                if (running.get() && workerResult != null)
                {
                    // The result reaches JobManager before sync returns to its JS caller.
                    JSObject jsResult = workerResult.toJSObject(jsContext);
                    JSFunction resultJs = jobManager.getProperty("result").cast(JSFunction.class);
                    resultJs.invoke(jobManager, jsContext.createJSNumber(id), jsResult);

                    QuickJSUtils.executePendingJobs(jsContext);
                }
            }
            catch (InterruptedException e)
            {
                // Nothing to do when interrupted.
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            synchronized (tasks)
            {
                if (tasks.get(id) != null)
                    tasks.remove(id);
            }

            // Also clears running, so the entry that sync stores afterwards is seen as done.
            if (timeoutThread != null)
                timeoutThread.disable();
        }
    }
}
