/*
 * Drives the older PAL SDK entirely through reflection, so this class loads even when the SDK is
 * absent. A NonceGenerator is built once in the constructor. Option setters, reset and
 * generateAdPalSession look up methods on it by name and invoke them. Results come back through a
 * dynamic proxy of the SDK's callback interface, one per registered callback, which turns each
 * nonce into an AdPalSession for that callback.
 */
package tv.zenmetor.smartlib.ad.pal;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class AdPalManager16_3_4 extends AdPalManager {

    public static String TAG = "BpkAdPalManager16.3.4";

    public Object nonceGenerator;
    public Object callbackProxy;
    public Class nonceGeneratorClass;
    public Class nonceCallbackClass;
    /**
     * Maps each registered callback to its proxy, so unregister can pass the SDK the same object
     * and generateAdPalSession can report local failures to every callback.
     */
    private final Map<AdPalManagerCallback, Object> callbackProxies = new HashMap<>();

    public AdPalManager16_3_4(Context context) {
        super(context);

        // If construction fails, nonceGenerator stays null. Every later call then throws
        // NullPointerException inside its own try block and prints it; generateAdPalSession also
        // reports it to the callbacks.
        try {
            nonceGeneratorClass = Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator");

            Constructor nonceGeneratorConstructor = nonceGeneratorClass.getConstructor(Context.class);
            nonceGenerator = nonceGeneratorConstructor.newInstance(context);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // Either the class or its Context constructor could not be found by name, as happens
            // when code shrinking removes or renames them.
            LoggerManager.getInstance().warn(TAG, "Please add \"-keep class com.google.ads.interactivemedia.pal.** { *; }\" to your proguard rules.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void generateAdPalSession() {
        try {
            // getDeclaredMethod looks only at methods declared by the generator's own runtime
            // class.
            Method generateNonceMethod = nonceGenerator.getClass().getDeclaredMethod("generateNonce");
            generateNonceMethod.invoke(nonceGenerator);
        } catch (Exception e) {
            e.printStackTrace();
            // The SDK never answers a call that did not reach it, so the failure is reported here.
            for (AdPalManagerCallback callback : callbackProxies.keySet()) {
                callback.onPalSessionGenerationFailure(e);
            }
        }
    }

    /**
     * Dispatches SDK callback methods by name: onNonceGeneration gets the nonce string in args[0],
     * and onNonceGenerationFailure gets the exception. Any other method returns null without
     * reaching the callback.
     */
    private Object handleNonceEvent(AdPalManagerCallback callback, Object proxy, Method method, Object[] args) {
        if (method.getName().equals("onNonceGeneration")) {
            String nonce = (String) args[0];
            callback.onPalSessionGeneration(new AdPalSession(this, nonce));
        } else if (method.getName().equals("onNonceGenerationFailure")) {
            callback.onPalSessionGenerationFailure((Exception) args[0]);
        }

        return null;
    }

    @Override
    public void registerPalManagerCallback(AdPalManagerCallback callback) {
        try {
            nonceCallbackClass = Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator$NonceGeneratorCallback");

            // Each registration builds a new proxy; callbackProxy holds only the latest one, while
            // the map keeps one per callback.
            callbackProxy = Proxy.newProxyInstance(
                    nonceCallbackClass.getClassLoader(),
                    new Class[]{nonceCallbackClass},
                    (proxy, method, args) -> handleNonceEvent(callback, proxy, method, args)
            );
            // Recorded before the generator is reached, so a missing generator still reports
            // generation failures to this callback.
            callbackProxies.put(callback, callbackProxy);
            Method registerMethod = nonceGenerator.getClass().getDeclaredMethod("registerNonceGeneratorCallback", nonceCallbackClass);
            registerMethod.invoke(nonceGenerator, callbackProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterPalManagerCallback(AdPalManagerCallback callback) {
        try {
            // Relies on nonceCallbackClass and the proxy recorded for this callback by register;
            // before that, the lookup fails and is only logged.
            Method unregisterMethod = nonceGenerator.getClass().getDeclaredMethod("unregisterNonceGeneratorCallback", nonceCallbackClass);
            // remove returns the recorded proxy, or null for a callback that was never registered.
            unregisterMethod.invoke(nonceGenerator, callbackProxies.remove(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        try {
            Method resetMethod = nonceGenerator.getClass().getDeclaredMethod("reset");
            resetMethod.invoke(nonceGenerator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Nothing to release for this SDK version
    }

    /**
     * Looks the key up as a one-String method on the generator; any lookup or invocation error is
     * printed and the option is left unset.
     */
    @Override
    public void setValue(String method, String value) {
        try {
            Method setterMethod = nonceGenerator.getClass().getDeclaredMethod(method, String.class);
            setterMethod.invoke(nonceGenerator, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setValue(String method, String value1, String value2) {
        try {
            Method setterMethod = nonceGenerator.getClass().getDeclaredMethod(method, String.class, String.class);
            setterMethod.invoke(nonceGenerator, value1, value2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key names the SDK method itself: setVideoPlayerHeight(720) arrives as
     * setValue("setVideoPlayerHeight", 720) and invokes the generator's setVideoPlayerHeight(int)
     * with 720.
     */
    @Override
    public void setValue(String method, int value) {
        try {
            Method setterMethod = nonceGenerator.getClass().getDeclaredMethod(method, int.class);
            setterMethod.invoke(nonceGenerator, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setValue(String method, boolean value) {
        try {
            Method setterMethod = nonceGenerator.getClass().getDeclaredMethod(method, boolean.class);
            setterMethod.invoke(nonceGenerator, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
