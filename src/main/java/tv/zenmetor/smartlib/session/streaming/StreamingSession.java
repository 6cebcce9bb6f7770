/*
 * Wraps a JavaScript session object that lives in the shared engine's QuickJS context and exposes
 * it as a Java API. Nearly every public method queues a lambda on the engine's CoreExecutor. The
 * matching private method, run by that executor, looks up the JS session function of that name and
 * invokes it, with the arguments converted to JS values. Views and motion events reach JS as
 * integer ids from CoreMemory, not as objects. Results come back through AtomicReference holders
 * filled by the queued task, or, for getURL, through a callback the caller blocks on. The player
 * handler is the only state kept on the Java side: attachPlayer replaces it and the stop methods
 * detach and clear it.
 */
package tv.zenmetor.smartlib.session.streaming;

import android.view.MotionEvent;
import android.view.View;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.concurrent.atomic.AtomicReference;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.ad.AdFriendlyObstructionPurpose;
import tv.zenmetor.smartlib.ad.AdManager;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.CoreMemory;
import tv.zenmetor.smartlib.engine.executor.CoreExecutor;
import tv.zenmetor.smartlib.engine.executor.MotorJSValueCallback;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;
import tv.zenmetor.smartlib.engine.player.PlayerAdapterHandler;
import tv.zenmetor.smartlib.session.SessionReport;

/**
 * Each instance is bound to one JS session object, given at construction, and to the engine's
 * executor and JS context, captured at the same moment.
 */
public class StreamingSession
{
    public CoreExecutor coreExecutor;
    public JSContext jsContext;

    /**
     * JS session whose functions the private helpers call; in this class it is only touched from
     * tasks passed to coreExecutor.
     */
    public JSObject jsSession;
    /**
     * Handler of the currently attached player; null before the first attachPlayer and after a
     * stop. It is read and written on the calling thread, not on the executor.
     */
    public PlayerAdapterHandler playerHandler;

    public StreamingSession(JSObject jsSession)
    {
        coreExecutor = CoreEngine.getInstance().getCoreExecutor();
        jsContext = CoreEngine.getInstance().getJSContext();
        this.jsSession = jsSession;
    }

    /**
     * Attaching without a subtitle player passes null for it.
     */
    public void attachPlayer(Object player) { attachPlayer(player, null); }
    public void attachPlayer(Object player, Object textSubtitlePlayer)
    {
        // The handler is built on the caller's thread and only the JS-side attach is deferred. The
        // lambda captures this local rather than the field, so the later reassignment cannot
        // change what JS receives.
        final PlayerAdapterHandler playerHandler = CoreEngine.getInstance().getPlayerManager().attachPlayer(player, textSubtitlePlayer);
        coreExecutor.execute(() -> attachJsPlayer(playerHandler));

        // if there was a previous playerHandler used, detach it synchrnously before storing the new playerHandler
        if (this.playerHandler != null)
            this.playerHandler.detachPlayerOnSameThread();

        // Assigning after the detach keeps the old handler reachable until it has been detached;
        // reversing the two steps would drop the only reference to it.
        this.playerHandler = playerHandler;

    }

    /**
     * The three setOption overloads differ only in the JS type of the value (boolean, number or
     * string); the option code is sent as a number in each.
     */
    public void setOption(int option, boolean value) { coreExecutor.execute(() -> sendBooleanOption(option, value)); }

    public void setOption(int option, int value) { coreExecutor.execute(() -> sendIntOption(option, value)); }

    public void setOption(int option, String value) { coreExecutor.execute(() -> sendStringOption(option, value)); }

    public void setCustomParameter(String parameterName, String parameterValue) { coreExecutor.execute(() -> sendCustomParameter(parameterName, parameterValue)); }

    public void setEventCallbackEnabled(boolean enabled) { coreExecutor.execute(() -> sendEventCallbackEnabled(enabled)); }

    /**
     * Both strings are passed to JS unchanged; the queued helper also drains pending JS jobs after
     * starting.
     */
    public void startStreamingSession(String url, String profileSettingsJsonHeaderOrUrl) { coreExecutor.execute(() -> startJsStreamingSession(url, profileSettingsJsonHeaderOrUrl)); }

    public void activateAdvertising() { coreExecutor.execute(() -> activateJsAdvertising()); }
    public void setAdView(View adView) { coreExecutor.execute(() -> sendAdView(adView)); }
    public void setAdParameter(String key, String value) { coreExecutor.execute(() -> sendAdParameter(key, value)); }
    public void adUserInteraction(String interactionId) { coreExecutor.execute(() -> sendAdUserInteraction(interactionId)); }
    public void adTouch(MotionEvent motionEvent) { coreExecutor.execute(() -> sendAdTouch(motionEvent)); }
    public void setAdCustomReference(String customReference) { coreExecutor.execute(() -> sendAdCustomReference(customReference)); }
    public void setAdViewState(String viewState) { coreExecutor.execute(() -> sendAdViewState(viewState)); }

    public void registerAdVerificationData(String jsonAdVerificationSettings) { coreExecutor.execute(() -> sendAdVerificationData(jsonAdVerificationSettings)); }
    public void registerAdVerificationData(String vendorKey, String verificationURL, String apiFramework)
                                                                { coreExecutor.execute(() -> sendAdVerificationEntries(vendorKey, verificationURL, apiFramework)); }
    public void registerAdFriendlyObstructionView(View view, AdFriendlyObstructionPurpose purpose, String detailedReason) { coreExecutor.execute(() -> registerFriendlyObstructionView(view, purpose, detailedReason)); }
    public void unregisterFriendlyObstruction(View view) { coreExecutor.execute(() -> unregisterJsFriendlyObstruction(view)); }
    public void unregisterAllFriendlyObstructions() { coreExecutor.execute(() -> unregisterAllJsFriendlyObstructions()); }
    public void setAdEventsListener(AdManager.AdEventsListener listener) { coreExecutor.execute(() -> registerAdEventsListener(listener)); }

    /**
     * The holder starts as an empty string, and the method returns whatever the queued task has
     * stored by the time execute returns; there is no separate wait as in getURL.
     */
    public String getQuery()
    {
        final AtomicReference<String> query = new AtomicReference<>("");

        coreExecutor.execute(() -> fetchQueryFromJs(query));

        return query.get();
    }

    /**
     * Stops the JS session, then detaches and forgets the player on the calling thread. The report
     * is null when the JS call does not return an object.
     */
    public SessionReport stopStreamingSession()
    {
        AtomicReference<SessionReport> sessionReport = new AtomicReference<>(null);

        coreExecutor.execute(() -> stopJsStreamingSession(sessionReport));

        if (playerHandler != null)
        {
            playerHandler.detachPlayerOnSameThread();
            playerHandler = null;
        }

        return sessionReport.get();
    }
    /**
     * Same sequence as the no-argument stop, except that the exit code is passed on to the JS
     * stopStreamingSession as a number.
     */
    public SessionReport stopStreamingSession(final int exitCode)
    {
        AtomicReference<SessionReport> sessionReport = new AtomicReference<>(null);

        coreExecutor.execute(() -> stopJsStreamingSessionWithCode(exitCode, sessionReport));

        if (playerHandler != null)
        {
            playerHandler.detachPlayerOnSameThread();
            playerHandler = null;
        }

        return sessionReport.get();
    }

    /**
     * The JS getURL settles asynchronously, so instead of trusting execute to finish the work, the
     * caller blocks in waitCallback until a then-handler or the failure path delivers a value.
     */
    public StreamingSessionResult getURL(String inputURL)
    {
        LoggerManager.getInstance().info("BpkStreamingSession", "Current thread: " + Thread.currentThread());
        final AtomicReference<StreamingSessionResult> streamingSessionResultRef = new AtomicReference<>(null);
        final MotorJSValueCallback callback = new MotorJSValueCallback() {
            @Override
            public void callback(JSValue jsValue) {
                // Any non-object value, including the undefined sent on rejection or failure,
                // gives a null result. The reference is set before super.callback runs, so it is
                // in place when waitCallback returns.
                streamingSessionResultRef.set(jsValue instanceof JSObject ? new StreamingSessionResult(jsValue.cast(JSObject.class)) : null);
                super.callback(jsValue);
            }
        };

        coreExecutor.execute(() -> fetchUrlFromJs(inputURL, callback));

        callback.waitCallback();

        return streamingSessionResultRef.get();
    }

    /**
     * Returns the attached handler typed as Object; null when no player is attached.
     */
    public Object getListener() { return playerHandler; }

    /**
     * The JS return value must carry a sessionReport property that is an object; SessionReport
     * wraps that inner object, not the return value itself.
     */
    private void stopJsStreamingSession(final AtomicReference<SessionReport> sessionReportRef)
    {
        JSValue jsValue = jsSession.getProperty("stopStreamingSession").cast(JSFunction.class)
                .invoke(jsSession);
        if (jsValue instanceof JSObject)
            sessionReportRef.set(new SessionReport(jsValue.cast(JSObject.class).getProperty("sessionReport").cast(JSObject.class)));

        // Runs queued JS jobs, such as promise reactions, so work triggered by the stop is
        // processed inside this task.
        QuickJSUtils.executePendingJobs(jsContext);
    }

    private void stopJsStreamingSessionWithCode(final int exitCode, final AtomicReference<SessionReport> sessionReportRef)
    {
        JSValue jsValue = jsSession.getProperty("stopStreamingSession").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSNumber(exitCode));
        if (jsValue instanceof JSObject)
            sessionReportRef.set(new SessionReport(jsValue.cast(JSObject.class).getProperty("sessionReport").cast(JSObject.class)));

        QuickJSUtils.executePendingJobs(jsContext);
    }

    private void fetchUrlFromJs(String inputURL, MotorJSValueCallback callback)
    {
        // A rejection, or a failure before the handlers are hooked, releases callback with
        // undefined, so getURL returns null.
        final MotorJSValueCallback rejectCallback = new MotorJSValueCallback() {
            @Override
            public void callback(JSValue jsValue) { callback.callback(jsContext.createJSUndefined()); }
        };
        // Becomes true once then has accepted both handlers. From then on settling is left to the
        // promise, so an exception from executePendingJobs does not release callback a second
        // time.
        boolean hooked = false;

        try {
            // getURL is expected to return a thenable. Its "then" is invoked with Java-backed JS
            // functions that wrap callback.
            JSObject result = jsSession.getProperty("getURL").cast(JSFunction.class)
                    .invoke(jsSession, jsContext.createJSString(inputURL)).cast(JSObject.class);
            // The reflected method must match MotorJSValueCallback.callback(JSValue). If it is
            // renamed, the exception is printed and callback is released with undefined.
            Method callbackMethod = Method.create(Void.class, MotorJSValueCallback.class.getMethod("callback", JSValue.class));
            JSFunction thenFunction = result.getProperty("then").cast(JSFunction.class);
            // The second function is the rejection handler; it drops the rejection reason and
            // forwards undefined instead.
            thenFunction.invoke(result, jsContext.createJSFunction(callback, callbackMethod), jsContext.createJSFunction(rejectCallback, callbackMethod));
            hooked = true;
            // Draining pending jobs lets a promise that has already settled run its handlers now
            // rather than on some later drain.
            QuickJSUtils.executePendingJobs(jsContext);
        }catch (NoSuchMethodException | RuntimeException e) {
            e.printStackTrace();
            if (!hooked) callback.callback(jsContext.createJSUndefined());
        }
    }

    private void fetchQueryFromJs(AtomicReference<String> query)
    {
        // The JS getQuery result must be a string; the cast to JSString rejects any other type.
        query.set(jsSession.getProperty("getQuery").cast(JSFunction.class)
                .invoke(jsSession).cast(JSString.class).getString());
    }


    /**
     * A null handler is sent to JS as undefined; the second attachPlayer argument is undefined in
     * every case.
     */
    private void attachJsPlayer(PlayerAdapterHandler playerHandler)
    {
        JSValue playerAdapter = (playerHandler != null) ? playerHandler.getJSPlayerAdapter() : jsContext.createJSUndefined();

        jsSession.getProperty("attachPlayer").cast(JSFunction.class)
                .invoke(jsSession, playerAdapter, jsContext.createJSUndefined());

    }

    private void sendBooleanOption(int option, boolean value)
    {
        JSFunction setOptionFunction = jsSession.getProperty("setOption").cast(JSFunction.class);
        setOptionFunction.invoke(jsSession, jsContext.createJSNumber(option), jsContext.createJSBoolean(value));
    }

    private void sendIntOption(int option, int value)
    {
        JSFunction setOptionFunction = jsSession.getProperty("setOption").cast(JSFunction.class);
        setOptionFunction.invoke(jsSession, jsContext.createJSNumber(option), jsContext.createJSNumber(value));
    }
    private void sendStringOption(int option, String value)
    {
        JSFunction setOptionFunction = jsSession.getProperty("setOption").cast(JSFunction.class);
        setOptionFunction.invoke(jsSession, jsContext.createJSNumber(option), jsContext.createJSString(value));
    }

    private void startJsStreamingSession(String url, String profileSettingsJsonHeaderOrUrl)
    {
        jsSession.getProperty("startStreamingSession").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSString(url), jsContext.createJSString(profileSettingsJsonHeaderOrUrl));

        QuickJSUtils.executePendingJobs(jsContext);
    }

    private void sendEventCallbackEnabled(boolean enabled)
    {
        JSFunction setEventCallbackEnabledFunction = jsSession.getProperty("setEventCallbackEnabled").cast(JSFunction.class);
        setEventCallbackEnabledFunction.invoke(jsSession, jsContext.createJSBoolean(enabled));
    }

    private void activateJsAdvertising()
    {
        jsSession.getProperty("activateAdvertising").cast(JSFunction.class)
                .invoke(jsSession);
    }

    private void sendAdView(View adView)
    {
        // The View itself never crosses to JS; the integer returned by CoreMemory.register is sent
        // in its place.
        int adViewId = CoreMemory.getInstance().register(adView);
        jsSession.getProperty("setAdView").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSNumber(adViewId));
    }

    private void sendAdParameter(String key, String value)
    {
        JSFunction setAdParameterFunction = jsSession.getProperty("setAdParameter").cast(JSFunction.class);
        setAdParameterFunction.invoke(jsSession, jsContext.createJSString(key), jsContext.createJSString(value));
    }

    private void sendAdUserInteraction(String type)
    {
        jsSession.getProperty("adUserInteraction").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSString(type));
    }

    private void sendAdTouch(MotionEvent motionEvent)
    {
        // As with views, the motion event is handed to JS as the integer id returned by
        // CoreMemory.register.
        int motionEventId = CoreMemory.getInstance().register(motionEvent);
        jsSession.getProperty("adTouch").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSNumber(motionEventId));
    }

    private void sendAdCustomReference(String customReference)
    {
        jsSession.getProperty("setAdCustomReference").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSString(customReference));
    }

    private void sendAdViewState(String viewState)
    {
        jsSession.getProperty("setAdViewState").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSString(viewState));
    }

    private void sendAdVerificationData(String jsonAdVerificationSettings)
    {
        jsSession.getProperty("registerAdVerificationData").cast(JSFunction.class)
                .invoke(jsSession, jsContext.createJSString(jsonAdVerificationSettings));
    }
    /**
     * Calls the same JS function as the JSON overload, but with three string arguments instead of
     * one.
     */
    private void sendAdVerificationEntries(String vendorKey, String verificationURL, String apiFramework)
    {
        JSFunction registerAdVerificationDataFunction = jsSession.getProperty("registerAdVerificationData").cast(JSFunction.class);
        registerAdVerificationDataFunction.invoke(jsSession, jsContext.createJSString(vendorKey), jsContext.createJSString(verificationURL), jsContext.createJSString(apiFramework));
    }

    private void sendCustomParameter(String parameterName, String parameterValue)
    {
        JSFunction setCustomParameterFunction = jsSession.getProperty("setCustomParameter").cast(JSFunction.class);
        setCustomParameterFunction.invoke(jsSession, jsContext.createJSString(parameterName), jsContext.createJSString(parameterValue));
    }

    private void registerFriendlyObstructionView(View view, AdFriendlyObstructionPurpose purpose, String detailedReason)
    {
        int viewId = CoreMemory.getInstance().register(view);
        JSFunction registerAdFriendlyObstructionViewFunction = jsSession.getProperty("registerAdFriendlyObstructionView").cast(JSFunction.class);
        // The purpose crosses as its enum ordinal, so the first constant of
        // AdFriendlyObstructionPurpose is sent as 0; reordering the constants changes the numbers
        // JS receives.
        registerAdFriendlyObstructionViewFunction.invoke(jsSession, jsContext.createJSNumber(viewId), jsContext.createJSNumber(purpose.ordinal()), jsContext.createJSString(detailedReason));
    }

    private void unregisterJsFriendlyObstruction(View view)
    {
        // As in registration, the view is identified to JS by the integer returned from
        // CoreMemory.register.
        int viewId = CoreMemory.getInstance().register(view);
        JSFunction unregisterFriendlyObstructionFunction = jsSession.getProperty("unregisterFriendlyObstruction").cast(JSFunction.class);
        unregisterFriendlyObstructionFunction.invoke(jsSession, jsContext.createJSNumber(viewId));
    }

    private void unregisterAllJsFriendlyObstructions()
    {
        jsSession.getProperty("unregisterAllFriendlyObstructions").cast(JSFunction.class)
                .invoke(jsSession);
    }

    /**
     * Builds a plain JS object whose five properties are Java-backed functions calling the
     * listener's methods, then hands that object to the JS session.
     */
    private void registerAdEventsListener(final AdManager.AdEventsListener listener)
    {

        final JSObject jsAdEventsListener = jsContext.createJSObject();
        try {
            // Methods are looked up on the listener's runtime class with exact parameter types:
            // long pairs, plus a String for onAdBegin. A single try covers all five, so the first
            // missing method leaves the remaining properties unset.
            jsAdEventsListener.setProperty("onAdBreakBegin", jsContext.createJSFunction(listener, Method.create(Void.class, listener.getClass().getMethod("onAdBreakBegin", long.class, long.class))));
            jsAdEventsListener.setProperty("onAdBegin", jsContext.createJSFunction(listener, Method.create(Void.class, listener.getClass().getMethod("onAdBegin", long.class, long.class, String.class))));
            jsAdEventsListener.setProperty("onAdSkippable", jsContext.createJSFunction(listener, Method.create(Void.class, listener.getClass().getMethod("onAdSkippable", long.class, long.class))));
            jsAdEventsListener.setProperty("onAdEnd", jsContext.createJSFunction(listener, Method.create(Void.class, listener.getClass().getMethod("onAdEnd"))));
            jsAdEventsListener.setProperty("onAdBreakEnd", jsContext.createJSFunction(listener, Method.create(Void.class, listener.getClass().getMethod("onAdBreakEnd"))));
        }catch (NoSuchMethodException e) { e.printStackTrace(); }

        // Runs even after a lookup failure, in which case JS receives a listener object lacking
        // some callbacks.
        jsSession.getProperty("setAdEventsListener").cast(JSFunction.class).invoke(jsSession, jsAdEventsListener);
    }
}
