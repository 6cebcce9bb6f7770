/*
 * Bridges a native media player and a JavaScript player adapter object living in the engine's JS
 * runtime. attachPlayer stores the JS adapter and installs Java callbacks on it, so script can ask
 * for name, version, OS, device type, bitrate, position, duration and capabilities, and can
 * trigger detach and session setup and teardown; subclasses supply most of these answers. In the
 * other direction, the notify and set methods post tasks to the shared CoreExecutor. Each task
 * looks up a function, or the "session" object, on the stored adapter and calls or updates it. The
 * is and get-date methods read session fields the same way. Every executor task dereferences
 * mJSPlayerAdapter, so attachPlayer has to have run before any of them executes.
 */
package tv.zenmetor.smartlib.engine.player;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSUndefined;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.executor.CoreExecutor;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;

abstract public class PlayerAdapterHandler {

    /**
     * Runtime used to build JS functions, numbers, strings and booleans handed to the adapter.
     */
    public JSContext jsContext;
    /**
     * JS adapter object given to attachPlayer; every posted task reads it, and it stays null until
     * attachPlayer runs.
     */
    public JSObject mJSPlayerAdapter;
    /**
     * Executor that every JS-touching task in this class is posted to.
     */
    public CoreExecutor coreExecutor;

    /**
     * Both fields are read from the CoreEngine singleton at construction, so subclasses pick up
     * whatever executor and context the engine holds at that moment.
     */
    public PlayerAdapterHandler() {
        this.coreExecutor = CoreEngine.getInstance().getCoreExecutor();
        this.jsContext = CoreEngine.getInstance().getJSContext();
    }

    /**
     * The player and listener arguments are not used here, and the method returns false on every
     * path. If a lookup throws NoSuchMethodException, the stack trace is printed and the
     * properties set before it stay on the adapter.
     */
    public boolean attachPlayer(JSObject playerAdapter, Object player, Object listener) {
        this.mJSPlayerAdapter = playerAdapter;

        try {
            // Each JS function is bound to this instance with the declared return type. Because
            // the reflective Method comes from PlayerAdapterHandler, a call from script dispatches
            // virtually to the subclass override.
            playerAdapter.setProperty("getName", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getName"))));
            playerAdapter.setProperty("getVersion", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getVersion"))));
            playerAdapter.setProperty("getOSName", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getOSName"))));
            playerAdapter.setProperty("getOSVersion", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getOSVersion"))));
            playerAdapter.setProperty("getDeviceType", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getDeviceType"))));
            playerAdapter.setProperty("getBitrate", jsContext.createJSFunction(this, Method.create(int.class, PlayerAdapterHandler.class.getMethod("getBitrate"))));
            playerAdapter.setProperty("getPosition", jsContext.createJSFunction(this, Method.create(double.class, PlayerAdapterHandler.class.getMethod("getPosition"))));
            playerAdapter.setProperty("getDuration", jsContext.createJSFunction(this, Method.create(double.class, PlayerAdapterHandler.class.getMethod("getDuration"))));
            playerAdapter.setProperty("getCapabilities", jsContext.createJSFunction(this, Method.create(JSValue.class, PlayerAdapterHandler.class.getMethod("getCapabilities"))));
            // Void.class marks functions that hand nothing back to script.
            playerAdapter.setProperty("detachPlayer", jsContext.createJSFunction(this, Method.create(Void.class, PlayerAdapterHandler.class.getMethod("detachPlayer"))));

            playerAdapter.setProperty("initSessionPlayerObjects", jsContext.createJSFunction(this, Method.create(Void.class, PlayerAdapterHandler.class.getMethod("initSessionPlayerObjects"))));
            playerAdapter.setProperty("releaseSessionPlayerObjects", jsContext.createJSFunction(this, Method.create(Void.class, PlayerAdapterHandler.class.getMethod("releaseSessionPlayerObjects"))));

        } catch(NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * PlayerManagerHandler calls this on a fresh instance; returning true makes this adapter the
     * one chosen for the given player and listener.
     */
    abstract public boolean checkPlayer(Object player, Object listener);

    abstract public String getName();

    abstract public String getVersion();

    public String getOSName() { return "Android"; }

    public String getOSVersion() { return Build.VERSION.RELEASE; }

    /**
     * Leanback or Google TV features win first. Otherwise the physical screen diagonal decides
     * between tablet and smartphone, and a missing context or window manager falls through to
     * "smartphone".
     */
    public String getDeviceType() {
        Context context = CoreEngine.getInstance().getContext();

        boolean isTV = false;
        // Both the context and its package manager are null-checked before the feature query; isTV
        // stays false if either is missing.
        if (null != context && null != context.getPackageManager()) {
            isTV = context.getPackageManager().hasSystemFeature("com.google.android.tv")
                    || context.getPackageManager().hasSystemFeature("android.software.leanback");
        }
        if (isTV) return "tv";

        // The context is fetched again here, so the tablet check does its own null test.
        context = CoreEngine.getInstance().getContext();
        DisplayMetrics metrics = new DisplayMetrics();
        boolean isTablet = false;
        if (context != null) {

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
                // Pixels divided by dots per inch give inches. For example, 1920x1080 at 320 dpi
                // gives 6 by 3.375 inches, a diagonal of about 6.88, which counts as a tablet.
                float yInches= metrics.heightPixels/metrics.ydpi;
                float xInches= metrics.widthPixels/metrics.xdpi;

                // Screen diagonal of 6.5 inches or more counts as a tablet
                isTablet = Math.sqrt(xInches*xInches+yInches*yInches) >= 6.5;
            }
        }

        if (isTablet) {
            return "tablet";
        } else {
            return "smartphone";
        }
    }

    /**
     * Fixed at full volume, and not among the functions attachPlayer installs on the JS adapter.
     */
    public double getVolume() { return 1; }

    /**
     * The read happens inside the executor task. The returned value is whatever that task stored
     * before execute returned; if it has not run by then, this returns 0.
     */
    public long getManifestInitDate() {
        AtomicLong value = new AtomicLong(0);
        coreExecutor.execute(
                () -> readManifestInitDate(value));
        return value.get();
    }

    public long getDeviceInitDate() {
        AtomicLong value = new AtomicLong(0);
        coreExecutor.execute(
                () -> readDeviceInitDate(value));
        return value.get();
    }

    abstract public int getBitrate();

    abstract public double getPosition();

    abstract public double getDuration();

    /**
     * Same pattern as the date getters: false is returned unless the posted task has already
     * stored the metrics flag.
     */
    public boolean isBuffering() {
        AtomicBoolean buffering = new AtomicBoolean(false);
        coreExecutor.execute(
                () -> readBuffering(buffering));
        return buffering.get();
    }

    public boolean isPlaying() {
        AtomicBoolean playing = new AtomicBoolean(false);
        coreExecutor.execute(
                () -> readPlaying(playing));
        return playing.get();
    }

    public boolean isStarted() {
        AtomicBoolean started = new AtomicBoolean(false);
        coreExecutor.execute(
                () -> readMetricsStarted(started));
        return started.get();
    }

    abstract public JSValue getCapabilities();

    public void detachPlayer() {}

    abstract public void initSessionPlayerObjects();

    abstract public void releaseSessionPlayerObjects();

    public void attachPlayerFromSmartLibSingleton() {}

    public void attachPlayerOnSameThread(Object player, Object listener) {}

    public JSObject getJSPlayerAdapter() {
        return mJSPlayerAdapter;
    }

    public void detachPlayerFromSmartLibSingleton() {}

    public void detachPlayerOnSameThread() {}


    /**
     * Fire-and-forget: the caller gets no result, and the write happens whenever the executor runs
     * the task.
     */
    public void setStatusCode(int statusCode) {
        coreExecutor.execute(() -> setSessionStatusCode(statusCode));
    }

    public void setPlayerErrorCode(String playerErrorCode)
    {
        coreExecutor.execute(() -> setSessionPlayerErrorCode(playerErrorCode));
    }

    public void notifyFirstImage() {
        coreExecutor.execute(() -> jsNotifyFirstImage());
    }

    public void notifyPause() {
        coreExecutor.execute(() -> jsNotifyPause());
    }

    public void notifyResume() {
        coreExecutor.execute(() -> jsNotifyResume());
    }

    /**
     * start and end reach the JS notifySeek as numbers, in that order.
     */
    public void notifySeek(long start, long end) {
        coreExecutor.execute(() -> jsNotifySeek(start, end));
    }

    public void notifyStallStart() {
        coreExecutor.execute(() -> jsNotifyStallStart());
    }

    /**
     * The flag is passed to the JS notifyStallEnd as a JS boolean.
     */
    public void notifyStallEnd(boolean showPlayhead) {
        coreExecutor.execute(() -> jsNotifyStallEnd(showPlayhead));
    }

    public void notifyLayerSwitch(int bitrate) {
        coreExecutor.execute(() -> jsNotifyLayerSwitch(bitrate));
    }

    public void notifyVolumeChanged(double volume) {
        coreExecutor.execute(() -> jsNotifyVolumeChanged(volume));
    }

    public void notifyPlayerError(int errorCode, String severity) {
        coreExecutor.execute(() -> jsNotifyPlayerError(errorCode, severity));
    }

    /**
     * The JSON text is passed through unparsed; the ad session's handler receives it as a string.
     */
    public void onDashEvent(String jsonData) {
        coreExecutor.execute(() -> jsOnDashEvent(jsonData));
    }

    /**
     * Unlike the status-code setters, these readers cast session straight to an object without an
     * instanceof test.
     */
    private void readManifestInitDate(AtomicLong value) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        value.set(jsSession.cast(JSObject.class).getProperty("manifestInitDate").cast(JSNumber.class).getLong());
    }

    private void readDeviceInitDate(AtomicLong value) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        value.set(jsSession.cast(JSObject.class).getProperty("deviceInitDate").cast(JSNumber.class).getLong());
    }

    private void readBuffering(AtomicBoolean buffering) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        // Path read: session.metricsManager.buffering, cast to a JS boolean.
        buffering.set(jsSession.cast(JSObject.class).getProperty("metricsManager").cast(JSObject.class).getProperty("buffering").cast(JSBoolean.class).getBoolean());
    }

    private void readPlaying(AtomicBoolean playing) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        playing.set(jsSession.cast(JSObject.class).getProperty("metricsManager").cast(JSObject.class).getProperty("playing").cast(JSBoolean.class).getBoolean());
    }

    private void readMetricsStarted(AtomicBoolean started) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        started.set(jsSession.cast(JSObject.class).getProperty("metricsManager").cast(JSObject.class).getProperty("started").cast(JSBoolean.class).getBoolean());
    }

    private void setSessionStatusCode(int statusCode) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        // Only a JS object session is written to; anything else, such as undefined before a
        // session exists, is logged instead.
        if (jsSession instanceof JSObject) {
            // sessionReport is cast to an object here, and the code is stored as a JS number on
            // it.
            jsSession.cast(JSObject.class).getProperty("sessionReport").cast(JSObject.class).setProperty("statusCode", jsContext.createJSNumber(statusCode));
        } else {
            LoggerManager.getInstance().error("BpkPlayerAdapterHandler", "Session is undefined, status code not set");
        }
    }

    private void setSessionPlayerErrorCode(String playerErrorCode) {
        JSValue jsSession = mJSPlayerAdapter.getProperty("session");
        if (jsSession instanceof JSObject) {
            // Stores the player error string on sessionReport.playerErrorCode.
            jsSession.cast(JSObject.class).getProperty("sessionReport").cast(JSObject.class).setProperty("playerErrorCode", jsContext.createJSString(playerErrorCode));
        } else {
            LoggerManager.getInstance().error("BpkPlayerAdapterHandler", "Session is undefined, player error code not set");
        }
    }

    private void jsNotifyFirstImage() {
        JSFunction notifyFirstImage = mJSPlayerAdapter.getProperty("notifyFirstImage").cast(JSFunction.class);
        // The adapter itself is passed as the JS this, so the script function sees its own object.
        notifyFirstImage.invoke(mJSPlayerAdapter);
    }

    private void jsNotifyPause() {
        JSFunction notifyPause = mJSPlayerAdapter.getProperty("notifyPause").cast(JSFunction.class);
        notifyPause.invoke(mJSPlayerAdapter);
    }

    private void jsNotifyResume() {
        JSFunction notifyResume = mJSPlayerAdapter.getProperty("notifyResume").cast(JSFunction.class);
        notifyResume.invoke(mJSPlayerAdapter);
    }

    private void jsNotifySeek(long start, long end) {
        JSFunction notifySeek = mJSPlayerAdapter.getProperty("notifySeek").cast(JSFunction.class);
        JSValue jsStart = jsContext.createJSNumber(start);
        JSValue jsEnd = jsContext.createJSNumber(end);
        // Invoked with the adapter as this, followed by start and end.
        notifySeek.invoke(mJSPlayerAdapter, jsStart, jsEnd);
    }

    private void jsNotifyStallStart() {
        JSFunction notifyStallStart = mJSPlayerAdapter.getProperty("notifyStallStart").cast(JSFunction.class);
        notifyStallStart.invoke(mJSPlayerAdapter);
    }

    private void jsNotifyStallEnd(boolean showPlayhead) {
        JSFunction notifyStallEnd = mJSPlayerAdapter.getProperty("notifyStallEnd").cast(JSFunction.class);
        JSValue jsValue = jsContext.createJSBoolean(showPlayhead);
        notifyStallEnd.invoke(mJSPlayerAdapter, jsValue);
    }

    private void jsNotifyLayerSwitch(int bitrate) {
        JSFunction notifyLayerSwitch = mJSPlayerAdapter.getProperty("notifyLayerSwitch").cast(JSFunction.class);
        JSValue jsValue = jsContext.createJSNumber(bitrate);
        notifyLayerSwitch.invoke(mJSPlayerAdapter, jsValue);
    }

    private void jsNotifyVolumeChanged(double volume) {
        JSFunction notifyVolumeChanged = mJSPlayerAdapter.getProperty("notifyVolumeChanged").cast(JSFunction.class);
        JSValue jsValue = jsContext.createJSNumber(volume);
        notifyVolumeChanged.invoke(mJSPlayerAdapter, jsValue);
    }



    private void jsNotifyPlayerError(int errorCode, String severity) {
        // The numeric code and the severity string go to the JS function in that order.
        JSFunction notifyPlayerError = mJSPlayerAdapter.getProperty("notifyPlayerError").cast(JSFunction.class);
        JSValue jsValueErrorCode = jsContext.createJSNumber(errorCode);
        JSValue jsValueSeverity = jsContext.createJSString(severity);
        notifyPlayerError.invoke(mJSPlayerAdapter, jsValueErrorCode, jsValueSeverity);
    }

    private void jsOnDashEvent(String jsonData) {
        // The session is cast without a check. The ad session is optional, and onDashEvent is only
        // called when it is not undefined.
        JSValue adSession = mJSPlayerAdapter.getProperty("session").cast(JSObject.class).getProperty("adSession");
        if (!(adSession instanceof JSUndefined)) {
            JSFunction onDashEvent = adSession.cast(JSObject.class).getProperty("onDashEvent").cast(JSFunction.class);
            onDashEvent.invoke(adSession, jsContext.createJSString(jsonData));
        }
    }
}
