/*
 * Holds the main screen's observable flags (loading, refreshing, error, offline) and user
 * settings, and starts its work as soon as it is built. The constructor gets the default
 * RemoteConfig from the AppInstance, builds ConfigSettings, sets isLoading to true, then starts a
 * ConfigTask on the config's executor and a MainInitJob that receives this model. refresh starts a
 * MainRefreshJob on the same model, and getUserSettings reads back whatever is stored in
 * userSettingsState.
 */
package tv.cyvoro.vodView.pages.main;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import appcore.AppInstance;

import com.bumptech.glide.c_2;

import configfetch.FetchDefaults;

import coroutines.CoroutineLauncher;

import home.ConfigSettingsInitializer;
import home.MainInitJob;
import home.MainRefreshJob;

import privimex.abdelbasset.mangolibrary.CustomObjects.UserSettings;

import remoteconfig.ConfigSettingsBuilder;
import remoteconfig.ConfigTask;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;

import runtime.MutableStateValue;
import runtime.StatePolicy;

import settings.ConfigSettings;

public final class MainScreenViewModel extends ViewModel {
    public final Application application;

    public final MutableStateValue isLoading;

    public final MutableStateValue isRefreshing;

    public final MutableStateValue hasError;

    public final MutableStateValue isOffline;

    public final MutableStateValue userSettingsState;

    public final RemoteConfig remoteConfig;

    public MainScreenViewModel(Application application) {
        super();
        this.application = application;
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.isRefreshing = c_2.n0(false, StatePolicy.DEFAULT);
        this.hasError = c_2.n0(false, StatePolicy.DEFAULT);
        this.isOffline = c_2.n0(false, StatePolicy.DEFAULT);
        this.userSettingsState = c_2.n0(null, StatePolicy.DEFAULT);
        AppInstance firebaseApp = AppInstance.getInstance();
        firebaseApp.ensureActive();
        RemoteConfig config = ((RemoteConfigComponent) firebaseApp.components.get(RemoteConfigComponent.class)).getDefault();
        this.remoteConfig = config;
        ConfigSettingsInitializer configure = ConfigSettingsInitializer.INSTANCE;
        ConfigSettingsBuilder builder = new ConfigSettingsBuilder();
        // The default interval is set first, so ConfigSettingsInitializer can still override it
        // when it is invoked on the same builder.
        builder.fetchInterval = FetchDefaults.DEFAULT_FETCH_INTERVAL;
        configure.invoke(builder);
        ConfigSettings settings = new ConfigSettings(builder);
        // isLoading is raised before either task is started, so the flag is already true by the
        // time the config fetch and the init job begin.
        this.isLoading.setValue(true);
        CoroutineLauncher.runAsync(new ConfigTask(0, config, settings), this.remoteConfig.executor);
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new MainInitJob(this, null), 3);
    }

    public static final void refresh(MainScreenViewModel model) {
        CoroutineLauncher.launch(t0_2.h(model), null, 0, new MainRefreshJob(model, null), 3);
    }

    /**
     * Returns null while the state holds null, and the unchecked cast throws ClassCastException if
     * the state holds any other type.
     */
    public final UserSettings getUserSettings() {
        return (UserSettings) this.userSettingsState.getValue();
    }
}
