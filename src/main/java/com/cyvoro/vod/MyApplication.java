/*
 * Sets up process-wide static handles when the app process starts, so other code can reach them
 * without a Context. onCreate stores the instance, reads the preferences store through the Kotlin
 * delegate, builds an AppModule with it, builds a ServiceLocator, reads the device's ANDROID_ID
 * and keeps a weak reference to itself. Every static field except properties, Companion, apiKey
 * and apiSecret stays null until onCreate has run.
 */
package com.cyvoro.vod;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import com.cyvoro.vod.di.AppModule;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.profile.di.ServiceLocator;

import java.util.Collections;

public class MyApplication extends Application {
    public static AppModule appModule;
    public static ServiceLocator serviceLocator;
    public static MyApplication instance;
    public static String androidId;
    /**
     * Holds the property reference for dataStore, which the delegate's getValue needs as its
     * second argument.
     */
    public static final KProperty<?>[] properties;
    public static final Companion Companion;
    public static String apiKey;
    public static String apiSecret;
    /** The one preferences store of the app, "SABCDataStore", with no migrations. */
    public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore(
            "SABCDataStore", null, context -> Collections.emptyList(),
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));

    /**
     * A weak reference does not keep the Context reachable on its own.
     */
    public static WeakReference<Context> contextRef;

    public static final class Companion {
    }

    static {
        KProperty<?>[] props = new KProperty<?>[1];
        // The reference names the dataStore property and its getter signature, so the Kotlin
        // runtime can describe the delegated property.
        PropertyReference1Impl ref = new PropertyReference1Impl(MyApplication.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        props[0] = Reflection.property1(ref);
        properties = props;
        Companion = new Companion();
        apiKey = "YOUR_API_KEY";
        apiSecret = "YOUR_API_SECRET";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.getClass();
        instance = this;
        KProperty<?> property = properties[0];
        // The delegate creates the store on first read and returns that same store for later reads
        // in this process; AppModule is built only after this call.
        DataStore<Preferences> preferences = dataStore.getValue(this, property);
        appModule = new AppModule(this, preferences);
        serviceLocator = new ServiceLocator(this);
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null; this check throws a NullPointerException in
        // that case, so androidId is never set to null here.
        Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
        androidId = id;
        contextRef = new WeakReference<>(this);
    }
}
