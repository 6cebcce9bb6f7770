/*
 * Drives the newer PAL SDK, where a nonce comes from a NonceLoader built with consent settings.
 * The option setters only store values in nullable fields. generateAdPalSession copies the fields
 * that are set into a NonceRequest through its builder, asks the loader for a task, and attaches
 * success and failure listener proxies. The success path reads the nonce from the returned nonce
 * manager and gives every registered callback an AdPalSession built with that manager, so
 * sendAdClick, sendAdImpression and sendTouch can later act on it. setConsentSettings must run
 * before generation, since it creates the loader.
 */
package tv.zenmetor.smartlib.ad.pal;

import android.content.Context;
import android.view.MotionEvent;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class AdPalManager17_1_0 extends AdPalManager {

    /**
     * Every result and failure goes to each callback in this list, in the order they were
     * registered.
     */
    public final ArrayList<AdPalManagerCallback> callbacks;
    /**
     * Resolved by name in the constructor; if a lookup fails, that class and the ones after it
     * stay null, and later reflective calls on them fail.
     */
    public Class consentSettingsClass;
    public Class nonceLoaderClass;
    public Class nonceRequestClass;
    public Class onSuccessListenerClass;
    public Class onFailureListenerClass;
    public Context context;
    /**
     * Created and replaced only by setConsentSettings; null until then.
     */
    public Object nonceLoader;

    /**
     * Each option is null until its setter runs, and null options are not passed to the request
     * builder. Values carry over from one request to the next, since nothing here clears them.
     */
    public String descriptionUrl;
    public String omidPartnerName;
    public String omidPartnerVersion;
    public String omidVersion;
    public String playerType;
    public String playerVersion;
    public String ppid;
    public Integer videoPlayerHeight;
    public Integer videoPlayerWidth;
    public Boolean willAdAutoPlay;
    public Boolean willAdPlayMuted;

    public AdPalManager17_1_0(Context context) {
        super(context);

        this.context = context;
        this.callbacks = new ArrayList<>();

        this.descriptionUrl = null;
        this.omidPartnerName = null;
        this.omidPartnerVersion = null;
        this.omidVersion = null;
        this.playerType = null;
        this.playerVersion = null;
        this.ppid = null;
        this.videoPlayerHeight = null;
        this.videoPlayerWidth = null;
        this.willAdAutoPlay = null;
        this.willAdPlayMuted = null;

        try {
            consentSettingsClass = Class.forName("com.google.ads.interactivemedia.pal.ConsentSettings");
            nonceLoaderClass = Class.forName("com.google.ads.interactivemedia.pal.NonceLoader");
            nonceRequestClass = Class.forName("com.google.ads.interactivemedia.pal.NonceRequest");
            onSuccessListenerClass = OnSuccessListener.class;
            onFailureListenerClass = OnFailureListener.class;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void generateAdPalSession() {
        // Only warns: execution continues, and a null nonceLoader then fails inside the try block,
        // which reports the error to the callbacks.
        if (mConsentSettings == null || nonceLoader == null) {
            LoggerManager.getInstance().warn("BpkAdPalManager17.1.0", "Cannot generate a nonce, please set a ConsentSettings through AdManager.getInstance().setConsentSettings(...)");
        }

        try {
            Method nonceRequestMethod = nonceRequestClass.getMethod("builder");
            Object builder = nonceRequestMethod.invoke(nonceRequestClass);

            // Option names here are the builder's method names, which differ from the setter
            // names: descriptionURL rather than setDescriptionURL.
            setStringOption(builder, "descriptionURL", descriptionUrl);
            setStringOption(builder, "omidVersion", omidVersion);
            setStringOption(builder, "omidPartnerName", omidPartnerName);
            setStringOption(builder, "omidPartnerVersion", omidPartnerVersion);
            setStringOption(builder, "playerType", playerType);
            setStringOption(builder, "playerVersion", playerVersion);
            setStringOption(builder, "ppid", ppid);
            // Height and width are passed boxed, because setIntegerOption looks up a builder
            // method taking Integer.
            setIntegerOption(builder, "videoPlayerHeight", videoPlayerHeight);
            setIntegerOption(builder, "videoPlayerWidth", videoPlayerWidth);
            setBooleanOption(builder, "willAdAutoPlay", willAdAutoPlay);
            setBooleanOption(builder, "willAdPlayMuted", willAdPlayMuted);

            Method buildMethod = builder.getClass().getMethod("build");
            Object request = buildMethod.invoke(builder);

            // Runs on the loader made by setConsentSettings; the returned task reports later
            // through the listeners added below.
            Method loaderMethod = nonceLoaderClass.getMethod("loadNonceManager", nonceRequestClass);
            Object task = loaderMethod.invoke(nonceLoader, request);

            // Each generation gets its own pair of listener proxies, and both broadcast to the
            // whole callbacks list.
            Object onSuccessProxy = Proxy.newProxyInstance(
                    onSuccessListenerClass.getClassLoader(),
                    new Class[]{onSuccessListenerClass},
                    (proxy, method, args) -> handleNonceSuccess(proxy, method, args)
            );

            Object onFailureProxy = Proxy.newProxyInstance(
                    onFailureListenerClass.getClassLoader(),
                    new Class[]{ onFailureListenerClass },
                    (proxy, method, args) -> handleNonceFailure(proxy, method, args)
            );

            Method addOnSuccessMethod = task.getClass().getMethod("addOnSuccessListener", onSuccessListenerClass);
            addOnSuccessMethod.invoke(task, onSuccessProxy);

            Method addOnFailureMethod = task.getClass().getMethod("addOnFailureListener", onFailureListenerClass);
            addOnFailureMethod.invoke(task, onFailureProxy);
        } catch (Exception e) {
            // Any error while building or sending the request is reported here to every callback.
            e.printStackTrace();
            for (AdPalManagerCallback callback : callbacks) {
                callback.onPalSessionGenerationFailure(e);
            }
        }
    }

    /**
     * Forwards args[0] to each callback only when the SDK's onFailure passes an Exception; any
     * other method name or argument is ignored.
     */
    private Object handleNonceFailure(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("onFailure")) {
            if (args[0] instanceof Exception) {
                for (AdPalManagerCallback callback : callbacks) {
                    callback.onPalSessionGenerationFailure((Exception) args[0]);
                }
            }
        }

        return null;
    }

    /**
     * On onSuccess, args[0] is the nonce manager; its getNonce result and the manager itself go
     * into a new AdPalSession for each callback. If reading the nonce throws, the error is only
     * printed and no callback is told.
     */
    private Object handleNonceSuccess(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("onSuccess")) {
            try {
                Object nonceManager = args[0];

                Method nonceMethod = nonceManager.getClass().getMethod("getNonce");
                String nonce = (String) nonceMethod.invoke(nonceManager);

                for (AdPalManagerCallback callback : callbacks) {
                    callback.onPalSessionGeneration(new AdPalSession(this, nonce, nonceManager));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void registerPalManagerCallback(AdPalManagerCallback callback) {
        LoggerManager.getInstance().info("BpkAdPalManager17.1.0", "Registering nonce generator callback");

        // A callback added twice is called twice per result, and unregister removes only one copy.
        callbacks.add(callback);
    }

    @Override
    public void unregisterPalManagerCallback(AdPalManagerCallback callback) {
        LoggerManager.getInstance().info("BpkAdPalManager17.1.0", "Unregistering nonce generator callback");

        callbacks.remove(callback);
    }

    @Override
    public void reset() {
        // Nothing to do.
    }

    @Override
    public void release() {
        // Callbacks are cleared first, so a result that lands after release reaches nobody.
        callbacks.clear();

        if (nonceLoader != null) {
            try {
                Method nonceLoaderMethod = nonceLoaderClass.getMethod("release");
                nonceLoaderMethod.invoke(nonceLoader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * nonceManager is the manager that a successful generation passed to AdPalSession; for null,
     * this returns without any call.
     */
    @Override
    public void sendAdClick(Object nonceManager) {
        if (nonceManager == null) {
            return;
        }

        try {
            Method nonceMethod = nonceManager.getClass().getMethod("sendAdClick");
            nonceMethod.invoke(nonceManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAdImpression(Object nonceManager) {
        if (nonceManager == null) {
            return;
        }

        try {
            Method nonceMethod = nonceManager.getClass().getMethod("sendAdImpression");
            nonceMethod.invoke(nonceManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendTouch(Object nonceManager, MotionEvent motionEvent) {
        if (nonceManager == null) {
            return;
        }

        try {
            Method nonceMethod = nonceManager.getClass().getMethod("sendTouch", MotionEvent.class);
            nonceMethod.invoke(nonceManager, motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConsentSettings(Object consentSettings) {
        // Stores the settings through the base class first, because the new loader is built from
        // mConsentSettings. An earlier loader is released before it is replaced.
        super.setConsentSettings(consentSettings);

        try {
            if (nonceLoader != null) {
                Method nonceLoaderMethod = nonceLoaderClass.getMethod("release");
                nonceLoaderMethod.invoke(nonceLoader);
            }

            Constructor contextConstructor = nonceLoaderClass.getConstructor(Context.class, consentSettingsClass);
            nonceLoader = contextConstructor.newInstance(context, mConsentSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These setters override the base routing and only store the value, which takes effect at the
     * next generateAdPalSession.
     */
    @Override
    public void setDescriptionURL(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    @Override
    public void setOmidPartner(String name, String version) {
        this.omidPartnerName = name;
        this.omidPartnerVersion = version;
    }

    @Override
    public void setOmidVersion(String omidVersion) {
        this.omidVersion = omidVersion;
    }

    @Override
    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    @Override
    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    @Override
    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    @Override
    public void setVideoPlayerHeight(int videoPlayerHeight) {
        this.videoPlayerHeight = videoPlayerHeight;
    }

    @Override
    public void setVideoPlayerWidth(int videoPlayerWidth) {
        this.videoPlayerWidth = videoPlayerWidth;
    }

    @Override
    public void setWillAdAutoPlay(boolean willAdAutoPlay) {
        this.willAdAutoPlay = willAdAutoPlay;
    }

    @Override
    public void setWillAdPlayMuted(boolean willAdPlayMuted) {
        this.willAdPlayMuted = willAdPlayMuted;
    }

    /**
     * Never reached through the setters, which are all overridden above; calls made directly to
     * setValue have no effect.
     */
    @Override
    public void setValue(String method, String value) {
        // Nothing to do.
    }

    @Override
    public void setValue(String method, String value1, String value2) {
        // Nothing to do.
    }

    @Override
    public void setValue(String method, int value) {
        // Nothing to do.
    }

    @Override
    public void setValue(String method, boolean value) {
        // Nothing to do.
    }

    /**
     * Skips null so an unset option leaves the builder untouched. Otherwise it looks up a public
     * builder method named by option that takes a String; for example (builder, "ppid", "x") calls
     * builder.ppid("x"). Errors are printed and the option is dropped.
     */
    public final void setStringOption(Object builder, String option, String value) {
        if (value == null) {
            return;
        }

        try {
            Method methodToInvoke = builder.getClass().getMethod(option, String.class);
            methodToInvoke.invoke(builder, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setStringOption, with the lookup keyed on the Integer parameter type.
     */
    public final void setIntegerOption(Object builder, String option, Integer value) {
        if (value == null) {
            return;
        }

        try {
            Method methodToInvoke = builder.getClass().getMethod(option, Integer.class);
            methodToInvoke.invoke(builder, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern keyed on Boolean; a willAdAutoPlay of true becomes
     * builder.willAdAutoPlay(Boolean.TRUE).
     */
    public final void setBooleanOption(Object builder, String option, Boolean value) {
        if (value == null) {
            return;
        }

        try {
            Method methodToInvoke = builder.getClass().getMethod(option, Boolean.class);
            methodToInvoke.invoke(builder, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
