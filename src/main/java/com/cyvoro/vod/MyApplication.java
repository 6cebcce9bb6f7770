package com.cyvoro.vod;

import core.AppComponent;

import runtime.NullChecks;

import android.app.Application;
import android.provider.Settings;

import datastore.DataStores;

import com.cyvoro.vod.di.AppModule;

import java.lang.ref.WeakReference;

import reflect.PropertyRef;
import reflect.ReflectionSupport;

import app.profile.di.ServiceLocator;

import viewmodel.AudioPlayerViewModel;

import store.PreferenceStore;

import delegate.DataStoreDelegate;

import refs.ContextHolder;

/**
 * Application entry that fills static singletons used elsewhere; they stay null until onCreate
 * runs.
 */
public final class MyApplication extends Application {
    public static AppModule appModule;
    public static ServiceLocator serviceLocator;
    public static MyApplication instance;
    public static String androidId;
    public static final AudioPlayerViewModel[] properties;
    public static final AppComponent component;
    public static String apiKey;
    public static String apiSecret;
    public final DataStoreDelegate dataStore = DataStores.preferences("SABCDataStore", null, 14);

    static {
        // One delegated property descriptor, used as the key when reading the data store delegate.
        AudioPlayerViewModel[] props = new AudioPlayerViewModel[1];
        PropertyRef ref = new PropertyRef(MyApplication.class);
        props[0] = ReflectionSupport.factory.toProperty(ref);
        properties = props;
        component = new AppComponent();
        apiKey = "YOUR_API_KEY";
        apiSecret = "YOUR_API_SECRET";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        component.getClass();
        // Set first so code reached from the constructors below can already see the instance.
        instance = this;
        AudioPlayerViewModel property = properties[0];
        // Preference store must exist before AppModule, which receives it.
        PreferenceStore preferences = (PreferenceStore) dataStore.getValue(this, property);
        appModule = new AppModule(this, preferences);
        serviceLocator = new ServiceLocator(this);
        String string = Settings.Secure.getString(getContentResolver(), "android_id");
        // Android ID is required; a null from the settings provider throws here.
        NullChecks.checkValue(string, "getString(...)");
        androidId = string;
        ContextHolder holder = new ContextHolder(this);
        new WeakReference<>(holder);
        // Held weakly so the static reference does not keep the application alive.
        ContextHolder.contextRef = new WeakReference<>(this);
    }
}
