package tv.zenmetor.smartlib;

import android.content.Context;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.CoreMemory;
import tv.zenmetor.smartlib.engine.executor.MotorJSStringCallback;
import tv.zenmetor.smartlib.engine.manager.AppStateManager;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;
import tv.zenmetor.smartlib.engine.player.PlayerAdapterHandler;
import tv.zenmetor.smartlib.network.NanoCDNHostManager;
import tv.zenmetor.smartlib.request.RequestManager;
import tv.zenmetor.smartlib.session.SessionReport;
import tv.zenmetor.smartlib.session.streaming.StreamingSession;
import tv.zenmetor.smartlib.session.streaming.StreamingSessionOptions;

/**
 * Java facade over the script's SmartLib object: each call fetches that singleton from CoreEngine
 * and invokes the script function of the same name.
 */
public class SmartLib {
    /**
     * Session end codes.
     */
    static public final int BPSessionEndsNormally           = 200;     // Session terminated normally
    static public final int BPFormatNotSupportedError       = 3001;   // Format not supported
    static public final int BPDecodingError                 = 3002;   // Decoding error
    static public final int BPNetworkingError               = 3003;   // Networking error
    static public final int BPAccessRightError              = 3004;   // Access right error
    static public final int BPUnspecifiedError              = 3005;   // Unspecified error

    static public final int FORCE_TEARDOWN_DEFAULT = 0;
    static public final int FORCE_TEARDOWN_DISABLED = -1;
    static public final int FORCE_TEARDOWN_ENABLED = 1;

    // Static instance
    public static SmartLib instance;

    /**
     * This instance is used to retrieve the SmartLib object
     * @return Object
     */
    public static SmartLib getInstance() {
        // Lazy creation is unsynchronized; two threads calling first at once can each build an
        // instance.
        if (instance == null) {
            instance = new SmartLib();
        }
        return instance;
    }


    /**
     * This method returns the attached PlayerAdapterHandler, or null if SmartLib.getInstance().init(...) was not called.
     * @return Object
     */
    public Object getListener() {
        // Returns null before init so callers never reach a handler that was never attached.
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        return playerHandler;
    }


    /**
     * Tracks the application's background/foreground state.
     */
    public AppStateManager appStateManager;
    public PlayerAdapterHandler playerHandler;

    /**
     * This method is use to initialize the SDK. It must be called before any calls.
     * @return void
     */
    public void init(Context context, String customerId, String privateKey, String entryPoint) {
        // Initalize the engine
        CoreEngine.getInstance().init(context);

        // Create the state manager and start
        if (appStateManager == null) {
            // Reused across repeated init calls; only start runs every time.
            appStateManager = new AppStateManager(context, CoreEngine.getInstance());
        }
        appStateManager.start();

        // Call the init method on smartlibjs
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("init").cast(JSFunction.class).invoke(smartLib, new JSValue[]{
                    QuickJSUtils.toJS(jsContext, customerId),
                    QuickJSUtils.toJS(jsContext, privateKey),
                    QuickJSUtils.toJS(jsContext, entryPoint)
            });

            // Runs promise jobs queued by the script's init so they finish before return.
            QuickJSUtils.executePendingJobs(jsContext);

        });

    }


    /**
     * This method is use to release the ressources used by the SDK. It must be called at the end of the SmartLib use.
     * @return void
     */
    public void release() {
        // Check if CoreEngine is initalized, otherwise do not process release.
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().error("BpkSmartLib", "SmartLib was not initialized when released");
        } else {
            // release does nothing beyond logging when the engine was never initialized.
            CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> this.releaseScript(smartLib));

            // The lifecycle observer is removed on the caller's (main) thread, not the executor's.
            if (appStateManager != null) {
                appStateManager.stop();
            }
        }
    }

    /**
     * This method returns the query computed by the SmartLib script.
     * @return String
     */
    public String getQuery() {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            // Returns an empty string when uninitialized; the result keeps "" unless the singleton
            // callback sets it.
            return "";
        }

        final AtomicReference<String> result = new AtomicReference<>("");
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            String value = smartLib.getProperty("getQuery").cast(JSFunction.class).invoke(smartLib, new JSValue[]{}).cast(JSString.class).getString();
            result.set(value);
        });
        // Reading the result right after getSingleton assumes the callback ran before it returned.
        return result.get();
    }

    /**
     * This method returns URL resolve by SmartLib.
    *  @return String
     */
    public String getURL(String manifestUrl) {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return "";
        }

        // Logs the caller's thread, since this method blocks it until the script answers.
        String currentThread = Thread.currentThread().toString();
        LoggerManager.getInstance().info("BpkSmartLib", "Current thread: " + currentThread);

        final AtomicReference<String> result = new AtomicReference<>("");

        MotorJSStringCallback callback = new MotorJSStringCallback() {
            @Override
            public void callback(String url) {
                // Store the URL before notifying, so the waiter reads the value once released.
                result.set(url);
                super.callback(url);
            }
        };
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSContext context = CoreEngine.getInstance().getJSContext();
            try {
                // Reflection on callback(String); if the lookup fails the trace is printed and the
                // script is never called.
                Method method = Method.create(Void.class, MotorJSStringCallback.class.getMethod("callback", String.class));

                smartLib.getProperty("getURL").cast(JSFunction.class).invoke(smartLib, new JSValue[]{
                        context.createJSString(manifestUrl),
                        context.createJSFunction(callback, method)
                });

                // Drains queued jobs so an async script path can still invoke the callback.
                QuickJSUtils.executePendingJobs(context);
            } catch (NoSuchMethodException | RuntimeException e) {
                e.printStackTrace();
                // The script failed before answering: the caller gets no URL.
                if ("".equals(result.get())) callback.callback("");
            }
        });

        // Blocks until the script has invoked the callback
        callback.waitCallback();
        return result.get();
    }

    /**
     * This method returns the current JS version.
     * This value depends on JS version used in SDK.
     * @return String
     */
    public String getVersion() {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            // Placeholder version returned when uninitialized.
            return "00.00.00";
        }

        final AtomicReference<String> result = new AtomicReference<>("");
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            String value = smartLib.getProperty("getVersion").cast(JSFunction.class).invoke(smartLib, new JSValue[]{}).cast(JSString.class).getString();
            result.set(value);
        });
        return result.get();
    }

    /**
     * Create a StreamingSession instance
     * Without options
     * @return Object
     */
    public StreamingSession createStreamingSession() {
        // Same as passing null options, which calls the script with no arguments.
        return createStreamingSession(null);
    }

    /**
     * Create a StreamingSession instance
     * With some options
     * @return Object
     */
    public StreamingSession createStreamingSession(StreamingSessionOptions options) {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            // Returns null before init, and also when the singleton callback did not run.
            return null;
        }
        final AtomicReference<StreamingSession> result = new AtomicReference<>(null);
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSObject jsStreamingSession;
            // Null options mean the script function gets no arguments rather than an undefined
            // one.
            if (options == null) {
                jsStreamingSession = smartLib.getProperty("createStreamingSession")
                        .cast(JSFunction.class)
                        .invoke(smartLib, new JSValue[]{})
                        .cast(JSObject.class);
            } else {
                jsStreamingSession = smartLib.getProperty("createStreamingSession")
                        .cast(JSFunction.class)
                        .invoke(smartLib, new JSValue[]{
                                options.getJSObject()
                        })
                        .cast(JSObject.class);
            }
            result.set(new StreamingSession(jsStreamingSession));
        });

        return result.get();
    }


    /**
     * This method is use to attach the player to SmartLib's instance.
     * @return void
     */
    public void attachPlayer(Object player) {
        this.attachPlayer(player, null);
    }

    /**
     * This method is use to attach the player to SmartLib's instance.
     * @return void
     */
    public void attachPlayer(Object player, Object field) {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return;
        }

        // This instance is creating a handler/JsPlayerAdapter and attach it the "player"
        PlayerAdapterHandler handler = CoreEngine.getInstance().getPlayerManager().attachPlayer(player, field);

        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue playerParameter;
            if (handler != null) {
                playerParameter = handler.getJSPlayerAdapter();
            } else {
                // Build a JSUndefined based on TypeScript undefined.
                playerParameter = jsContext.createJSUndefined();
            }

            // The script is always given undefined for field; the field argument only goes to the
            // player manager.
            JSValue fieldParameter = jsContext.createJSUndefined();

            smartLib.getProperty("attachPlayer")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            playerParameter,
                            fieldParameter
                    });
        });

        // Java-side attach runs only after the script has received the adapter.
        if (handler != null) {
            handler.attachPlayerFromSmartLibSingleton();
        }
        // Replaces any previous handler without detaching it.
        playerHandler = handler;

    }

    /**
     * This method is use to detach the player to SmartLib's instance.
     */
    public void detachPlayer() {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return;
        }

        AtomicBoolean result = new AtomicBoolean(false);

        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSValue value = smartLib.getProperty("detachPlayer").cast(JSFunction.class).invoke(smartLib, new JSValue[]{});
            // The script's boolean return decides whether the Java side is detached too.
            result.set(value.cast(JSBoolean.class).getBoolean());
        });

        if (result.get()) {
            // This will detach the java part of this communication
            if (playerHandler != null) {
                // Order matters: detach from the singleton first, then on the same thread, as the
                // comment below requires.
                playerHandler.detachPlayerFromSmartLibSingleton();
                /* call detachplayeronsamethread should be called after detachPlayerFromSmart method */
                playerHandler.detachPlayerOnSameThread();
                playerHandler = null;
            }
        }
    }

    /**
     * This method is use to set an option for SmartLib's instance.
     */
    public void setOption(int optionName, boolean optionValue) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue optionNameParameter;
            // Build a JSNumber based on TypeScript number.
            optionNameParameter = jsContext.createJSNumber(optionName);

            JSValue optionValueParameter;
            // Build a JSBoolean based on TypeScript boolean.
            optionValueParameter = jsContext.createJSBoolean(optionValue);

            smartLib.getProperty("setOption")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            optionNameParameter,
                            optionValueParameter
                    });
        });
    }

    /**
     * This method is use to set an option for SmartLib's instance.
     */
    public void setOption(int optionName, int optionValue) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue optionNameParameter;
            // Build a JSNumber based on TypeScript number.
            optionNameParameter = jsContext.createJSNumber(optionName);

            JSValue optionValueParameter;
            // Build a JSNumber based on TypeScript number.
            optionValueParameter = jsContext.createJSNumber(optionValue);

            smartLib.getProperty("setOption")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            optionNameParameter,
                            optionValueParameter
                    });
        });
    }

    /**
     * This method is use to set an option for SmartLib's instance.
     */
    public void setOption(int optionName, String optionValue) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue optionNameParameter;
            // Build a JSNumber based on TypeScript number.
            optionNameParameter = jsContext.createJSNumber(optionName);

            JSValue optionValueParameter;
            // Build a JSString based on TypeScript string.
            optionValueParameter = jsContext.createJSString(optionValue);

            smartLib.getProperty("setOption")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            optionNameParameter,
                            optionValueParameter
                    });
        });
    }

    /**
     * This method is use to stop current session report
     */
    public SessionReport stopStreamingSession() {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }
        final AtomicReference<SessionReport> result = new AtomicReference<>(null);
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue sessionReport = smartLib.getProperty("stopStreamingSession")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{});

            // A non-object return, such as undefined with no active session, leaves the result
            // null.
            if (sessionReport instanceof JSObject) {
                JSObject sessionReportObject = sessionReport.cast(JSObject.class);
                JSObject sessionReportObject2 = sessionReportObject.getProperty("sessionReport").cast(JSObject.class);
                result.set(new SessionReport(sessionReportObject2));
            }
            // Drains jobs the stop call queued before this returns.
            QuickJSUtils.executePendingJobs(jsContext);

        });
        return result.get();
    }

    /**
     * This method is use to stop current session report with stop streaming session code
     */
    public SessionReport stopStreamingSession(int code) {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }
        final AtomicReference<SessionReport> result = new AtomicReference<>(null);
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue sessionReport = smartLib.getProperty("stopStreamingSession")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSNumber(code)
                    });

            if (sessionReport instanceof JSObject) {
                JSObject sessionReportObject = sessionReport.cast(JSObject.class);
                JSObject sessionReportObject2 = sessionReportObject.getProperty("sessionReport").cast(JSObject.class);
                result.set(new SessionReport(sessionReportObject2));
            }
            QuickJSUtils.executePendingJobs(jsContext);

        });
        return result.get();
    }

    /**
     * This method is use to start current session report
     */
    public void startStreamingSession(String id, String token) {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return;
        }

        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("startStreamingSession")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSString(id),
                            jsContext.createJSString(token)
                    });
            // Drains jobs queued by the start call.
            QuickJSUtils.executePendingJobs(jsContext);

        });
    }

    /**
     * Releases the script instance and the Java side state.
     */
    private void releaseScript(JSObject smartLib) {
        smartLib.getProperty("release").cast(JSFunction.class).invoke(smartLib, new JSValue[]{});

        if (playerHandler != null) {
            playerHandler = null;
        }

        CoreMemory.getInstance().clearAll();
    }

    /**
     * This method is use to obtains a NanoCDNHostManager.
     */
    public NanoCDNHostManager getNanoCDNHostManager() {
        // Each call builds a new manager; none is cached.
        return new NanoCDNHostManager(CoreEngine.getInstance());
    }

    /**
     * This method is use to obtains a RequestManager.
     */
    public RequestManager getRequestManager() {
        return new RequestManager(CoreEngine.getInstance());
    }

    public interface NanoCDNReceiver {
        public void onNanoCDNFound(String host);
        public void onNanoCDNLost();
    }
    /**
     * Registers a receiver notified when a nanoCDN is found or lost
     */
    public void registerNanoCDNReceiver(NanoCDNReceiver nanoCDNReceiver) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            JSValue callback;
            if (nanoCDNReceiver != null) {
                callback = jsContext.createJSObject();
                try {
                    // If the reflection lookup fails, the object still goes to the script,
                    // possibly without both functions.
                    callback.cast(JSObject.class).setProperty("onNanoCDNFound", jsContext.createJSFunction(nanoCDNReceiver, Method.create(Void.class, NanoCDNReceiver.class.getMethod("onNanoCDNFound", String.class))));
                    callback.cast(JSObject.class).setProperty("onNanoCDNLost", jsContext.createJSFunction(nanoCDNReceiver, Method.create(Void.class, NanoCDNReceiver.class.getMethod("onNanoCDNLost"))));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            } else {
                callback = jsContext.createJSUndefined();
            }
            smartLib.getProperty("registerNanoCDNReceiver")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            callback
                    });
        });
    }

    /**
     * This clear all custom parameters
     */
    public void resetCustomParameters() {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> smartLib.getProperty("resetCustomParameters")
                .cast(JSFunction.class)
                .invoke(smartLib, new JSValue[]{}));
    }

    /**
     * This sets a custom parameter
     */
    public void setCustomParameter(String key, String value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("setCustomParameter")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSString(key),
                            jsContext.createJSString(value)
                    });
        });
    }

    /**
     * This sets a device type value
     */
    public void setDeviceType(String value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("setDeviceType")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSString(value)
                    });
        });
    }

    /**
     * This sets the force teardown option
     * (FORCE_TEARDOWN_DEFAULT, FORCE_TEARDOWN_DISABLED or FORCE_TEARDOWN_ENABLED).
     */
    public void setForceTeardown(int value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("setForceTeardown")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSNumber(value)
                    });
        });
    }

    /**
     * set nano CDN resolving retry delay
     * @param value delay to wait before retry.
     */
    public void setNanoCDNResolvingRetryDelay(long value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("setNanoCDNResolvingRetryDelay")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSNumber(value)
                    });
        });
    }

    /**
     * This sets the session UUID
     */
    public void setUUID(String value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("setUUID")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSString(value)
                    });
        });
    }

    /**
     * This sets the user agent value
     */
    public void setUserAgent(String value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
            com.hippo.quickjs.android.JSContext jsContext = CoreEngine.getInstance().getJSContext();

            smartLib.getProperty("setUserAgent")
                    .cast(JSFunction.class)
                    .invoke(smartLib, new JSValue[]{
                            jsContext.createJSString(value)
                    });
        });
    }

    /**
     * This method returns the current Session Report.
     */
    public SessionReport getSessionReport() {
        if (! CoreEngine.getInstance().isInitialized()) {
            LoggerManager.getInstance().warn("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        AtomicReference<SessionReport> sessionReportValue = new AtomicReference<>(null);
        CoreEngine.getInstance().getSingleton("SmartLib", (smartLib) -> {
          // Reads the script's session property rather than calling a function; a non-object
          // leaves the result null.
          JSValue sessionReport = smartLib.getProperty("session");
            if (sessionReport instanceof JSObject) {
                JSObject sessionReportObject = sessionReport.cast(JSObject.class);
                JSObject sessionReportObject2 = sessionReportObject.getProperty("sessionReport").cast(JSObject.class);
                sessionReportValue.set(new SessionReport(sessionReportObject2));
            }
        });
        return sessionReportValue.get();
    }

}
