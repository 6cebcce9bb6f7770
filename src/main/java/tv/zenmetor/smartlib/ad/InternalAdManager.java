/*
 * Chooses a PAL manager for one of two SDK versions by probing for the SDK's classes, hands its
 * setters to the script engine, and turns its callback-based nonce generation into one request
 * that callers wait on. initOnSameThread tries the newer SDK first. init then loads the older one
 * only if no manager is set yet, registers a callback that forwards each result into the current
 * sessionRequest, and gives the script-side ad manager an object with bound setters.
 * generateAdPalSession shares sessionRequest with that callback and with RequestResetThread, which
 * can keep one request alive for three seconds so that close calls read the same request. release
 * undoes both loads, so init and initOnSameThread can run again.
 */
package tv.zenmetor.smartlib.ad;

import android.content.Context;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.ad.pal.AdPalManager;
import tv.zenmetor.smartlib.ad.pal.AdPalManager16_3_4;
import tv.zenmetor.smartlib.ad.pal.AdPalManager17_1_0;
import tv.zenmetor.smartlib.ad.pal.AdPalSession;
import tv.zenmetor.smartlib.ad.pal.AdPalSessionRequest;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class InternalAdManager {

    public CoreEngine coreEngine;
    public Context appContext;
    public JSObject jsAdManager;
    public AdPalManager palManager;
    /**
     * The single request in flight or kept for reuse; null means the next generateAdPalSession
     * starts a new generation. It is written by generateAdPalSession, the SDK callback and
     * RequestResetThread.
     */
    public AdPalSessionRequest sessionRequest;
    /**
     * The latest reset thread; generateAdPalSession cancels it before reading sessionRequest.
     */
    public RequestResetThread requestResetThread;
    /**
     * Set after the first initOnSameThread whether or not the newer SDK was found, so the probe
     * runs once until release clears it.
     */
    public boolean palSdk17Loaded = false;
    /**
     * Set only when init reaches its end; while it is true, init returns at once.
     */
    public boolean palManagerLoaded = false;

    public JSContext jsContext;

    /**
     * Falls back to the given context when getApplicationContext returns null.
     */
    public InternalAdManager(Context context, CoreEngine coreEngine) {
        if (context.getApplicationContext() != null) {
            this.appContext = context.getApplicationContext();
        } else {
            this.appContext = context;
        }

        this.coreEngine = coreEngine;
    }

    /**
     * Returns a nonce session from the PAL manager, or null when no manager is set. With
     * keepForReuse true the request stays for three seconds, so a second call within that time
     * reads from the same request instead of starting a new generation. With false the request is
     * dropped, so the next call starts a new one.
     */
    public AdPalSession generateAdPalSession(boolean keepForReuse) {
        if (palManager != null) {
            // Runs under the lock that RequestResetThread.run also takes, so a reset that has not
            // yet checked its flag sees it cleared and leaves sessionRequest in place.
            synchronized (this) {
                RequestResetThread resetThread = this.requestResetThread;
                if (resetThread != null) {
                    resetThread.resetPending = false;
                    resetThread.interrupt();
                }
            }

            // The request exists before generation is asked for, so the callback, which may fire
            // on another thread, has a request to fill in.
            if (sessionRequest == null) {
                sessionRequest = new AdPalSessionRequest();
                palManager.generateAdPalSession();
            }

            // On generation failure the callback hands null to the request instead of a session.
            AdPalSession session = sessionRequest.awaitSession();

            if (keepForReuse) {
                // Each kept request gets its own reset thread; a later call cancels it at the top
                // of this method.
                requestResetThread = new RequestResetThread();
                requestResetThread.start();
            } else {
                sessionRequest = null;
            }

            return session;
        }

        return null;
    }

    /**
     * Registers the callback and the script bindings for whichever manager is set. If the older
     * SDK is also absent, palManager stays null, registerPalManagerCallback throws, and the outer
     * catch logs it. palManagerLoaded then stays false, so a later init tries again.
     */
    public void init() {
        if (palManagerLoaded) {
            return;
        }

        coreEngine.getCoreExecutor();

        jsContext = coreEngine.getJSContext();

        try {
            // Skipped when initOnSameThread has already set the newer manager, so in that order
            // the newer SDK wins when both are present.
            if (palManager == null) {
                try {
                    tryLoad16_3_4();
                    LoggerManager.getInstance().info("BpkAdMgr", "PAL SDK 16.3.4 loaded");
                } catch (Exception e) {
                    LoggerManager.getInstance().info("BpkAdMgr", "PAL SDK not loaded (" + e.getMessage() + ", " + e.getCause() + ")");
                }
            }

            // The callback reads sessionRequest when a result arrives, so a result that lands
            // after a reset is only logged.
            palManager.registerPalManagerCallback(new AdPalManager.AdPalManagerCallback() {
                @Override
                public void onPalSessionGeneration(AdPalSession session) {
                    AdPalSessionRequest request = InternalAdManager.this.sessionRequest;
                    if (request != null) {
                        request.setSession(session);
                    } else {
                        LoggerManager.getInstance().info("BpkAdMgr", "Received a nonce success while the request has been reset");
                    }
                }

                @Override
                public void onPalSessionGenerationFailure(Exception error) {
                    AdPalSessionRequest request = InternalAdManager.this.sessionRequest;
                    if (request != null) {
                        request.setSession(null);
                    } else {
                        LoggerManager.getInstance().info("BpkAdMgr", "Received a nonce failure while the request has been reset");
                    }
                }
            });

            jsAdManager = coreEngine.getCoreSingleton().getInstance("SmartLib").getProperty("internalAdManager").cast(JSObject.class);

            JSObject jsPalManager = QuickJSUtils.create(jsContext, "smartlib.AdPalManager");

            try {
                // Each property is bound to palManager through the setter declared on
                // AdPalManager, so calls from script dispatch to the subclass override. If a
                // setter is not found, the stack trace is printed and the properties after it stay
                // unbound.
                jsPalManager.setProperty("setDescriptionURL", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setDescriptionURL", String.class))));
                jsPalManager.setProperty("setOmidPartner", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setOmidPartner", String.class, String.class))));
                jsPalManager.setProperty("setOmidVersion", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setOmidVersion", String.class))));
                jsPalManager.setProperty("setPlayerType", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setPlayerType", String.class))));
                jsPalManager.setProperty("setPlayerVersion", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setPlayerVersion", String.class))));
                jsPalManager.setProperty("setPpid", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setPpid", String.class))));
                jsPalManager.setProperty("setVideoPlayerHeight", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setVideoPlayerHeight", int.class))));
                jsPalManager.setProperty("setVideoPlayerWidth", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setVideoPlayerWidth", int.class))));
                jsPalManager.setProperty("setWillAdAutoPlay", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setWillAdAutoPlay", boolean.class))));
                jsPalManager.setProperty("setWillAdPlayMuted", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("setWillAdPlayMuted", boolean.class))));
                jsPalManager.setProperty("reset", jsContext.createJSFunction(palManager, Method.create(Void.class, AdPalManager.class.getMethod("reset"))));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            // Reached only after the callback is registered, so the script never gets a manager
            // whose results have nowhere to go.
            jsAdManager.getProperty("setPalManager")
                    .cast(JSFunction.class)
                    .invoke(jsAdManager, new JSValue[]{jsPalManager});

            palManagerLoaded = true;

            LoggerManager.getInstance().info("BpkAdMgr", "PAL manager loaded");
        } catch (Exception e) {
            LoggerManager.getInstance().info("BpkAdMgr", "PAL manager not loaded (" + e.getMessage() + ", " + e.getCause() + ")");
        }
    }

    /**
     * Probes for the newer SDK and, on success, replaces palManager with the newer manager.
     */
    public void initOnSameThread() {
        if (palSdk17Loaded) {
            return;
        }

        try {
            tryLoad17_1_0();
            LoggerManager.getInstance().info("BpkAdMgr", "PAL SDK 17.1.0 loaded");
        } catch (Exception e) {
            LoggerManager.getInstance().info("BpkAdMgr", "PAL SDK 17.1.0 not present (" + e.getMessage() + ", " + e.getCause() + ")");
        }

        palSdk17Loaded = true;
    }

    /**
     * Does nothing unless init completed. It clears both flags, so init and initOnSameThread can
     * load a manager again.
     */
    public void release() {
        if (palManagerLoaded) {
            palManager.reset();
            palManager.release();
            palManager = null;
            sessionRequest = null;
            palManagerLoaded = false;
            palSdk17Loaded = false;
        }
    }

    /**
     * Settings given before a manager exists are not stored anywhere and are lost.
     */
    public void setConsentSettings(Object consentSettings) {
        AdPalManager manager = this.palManager;
        if (manager != null) {
            manager.setConsentSettings(consentSettings);
        }
    }

    public void tryLoad16_3_4() throws ClassNotFoundException {
        LoggerManager.getInstance().info("BpkAdMgr", "Trying to load PAL SDK 16.3.4...");
        // Class.forName throws for the first class that is absent, so palManager is set only when
        // all three classes are present.
        Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator");
        Class.forName("com.google.ads.interactivemedia.pal.NonceGeneratorException");
        Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator$NonceGeneratorCallback");

        palManager = new AdPalManager16_3_4(this.appContext);
    }

    public void tryLoad17_1_0() throws ClassNotFoundException {
        LoggerManager.getInstance().info("BpkAdMgr", "Trying to load PAL SDK 17.1.0...");

        // As with the older SDK, palManager changes only when all four classes resolve.
        Class.forName("com.google.ads.interactivemedia.pal.ConsentSettings");
        Class.forName("com.google.ads.interactivemedia.pal.NonceLoader");
        Class.forName("com.google.ads.interactivemedia.pal.NonceRequest");
        Class.forName("com.google.ads.interactivemedia.pal.NonceManager");

        palManager = new AdPalManager17_1_0(this.appContext);
    }

    public AdPalManager getPalManager() {
        return this.palManager;
    }

    /**
     * Clears the pending session request after a short delay, unless cancelled meanwhile,
     * so that the last session can be reused until then.
     */
    public class RequestResetThread extends Thread {

        /**
         * generateAdPalSession clears this under the outer lock before the interrupt, and run
         * reads it under the same lock, so a cancel is always seen.
         */
        public boolean resetPending = true;

        @Override
        public void run() {
            try {
                // An interrupt ends the wait early; the flag alone decides whether the reset still
                // happens.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // ignored
            }

            synchronized (InternalAdManager.this) {
                if (resetPending) {
                    sessionRequest = null;
                }
            }
        }

    }

}
