/*
 * Process-wide holder, set in onCreate, for the application instance, the device's
 * Settings.Secure.ANDROID_ID and lazily created preference and crypto managers. The static
 * accessors read mInstance, so they rely on onCreate having run first.
 */
package com.jalranor;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.jalranor.common.MyPreferenceManager;
import com.jalranor.security.CryptoManager;
import com.jalranor.utils.UtilMethods;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private MyPreferenceManager pref;
    private CryptoManager cryptoManager = null;
    public static String deviceID = "";

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onTerminate() {
        UtilMethods.LogMethod("CastInstance_myapp_", "onTerminate");

        super.onTerminate();
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        // Prefers the application context and falls back to the application object itself only if
        // that is null.
        return mInstance.getApplicationContext() == null ? mInstance : mInstance.getApplicationContext();
    }

    /**
     * Created on first call and reused afterwards.
     */
    public MyPreferenceManager getPrefManager() {
        if (pref == null) {
            pref = new MyPreferenceManager(this);
        }
        return pref;
    }

    public CryptoManager getCryptoManager() {
        if (cryptoManager == null) {
            cryptoManager = new CryptoManager();
        }
        return cryptoManager;
    }

    /**
     * Returns "tablet" or "mobile" based on the isTablet check against the application instance.
     */
    public static String getDeviceType() {
        return UtilMethods.isTablet(mInstance) ? "tablet" : "mobile";
    }

}
