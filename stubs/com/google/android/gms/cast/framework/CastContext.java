/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One per process. Its options come from the OptionsProvider named by the manifest's
 * OPTIONS_PROVIDER_CLASS_NAME meta-data, as the real framework reads them.
 */
public class CastContext {

    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> castStateListeners = new ArrayList<>();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    /**
     * Takes a lock but never checks the thread, whereas the Cast SDK throws IllegalStateException
     * when this is called off the main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            try {
                ApplicationInfo info = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                String providerName = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
                if (providerName == null) {
                    throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_CLASS_NAME_KEY);
                }
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
                instance = new CastContext(provider.getCastOptions(appContext));
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Always CastState.NO_DEVICES_AVAILABLE: no device is ever found.
     */
    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    /**
     * Volume keys go to the receiver only during a session; with none they are not handled here.
     */
    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return sessionManager.getCurrentCastSession() != null;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
        listener.onCastStateChanged(getCastState());
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }
}
