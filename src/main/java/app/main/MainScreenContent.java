/*
 * Composable body for the main activity, made of three nested variants. Any variant other than 0
 * or 1 applies AppTheme and renders variant 1. Variant 1 fills the screen with a
 * background-coloured surface and renders variant 0, which does the real work. Variant 0 resolves
 * AnalyticsViewModel and ChannelViewModel from the current ViewModelStoreOwner, stores the
 * ChannelViewModel in activity.audioController, launches the audio and notification-permission
 * effects, and then provides the controller to ScreenContentLambda.
 */
package app.main;

import androidx.activity.result.ActivityResultLauncher;

import activityresultcompose.LauncherRemember;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;

import channel.ChannelViewModel;

import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import core.LocalProviders;

import app.factory.LiveChannelSupplier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.compose.material3.ColorScheme;
import material.ColorLocals;
import material.Surfaces;

import com.google.android.gms.common.GoogleApiAvailability;

import app.result.ViewModelFactory;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

import app.ui.screens.ScreenContentLambda;

import theme.AppTheme;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.session.ViewModelResolver;

public final class MainScreenContent extends Lambda implements Function2 {
    /**
     * Selects the branch of Content. Instances made inside this class use 0 and 1, while the
     * outermost value comes from whoever constructs it.
     */
    public final int variant;
    public final MainActivity activity;
    /**
     * Passed unchanged to each nested variant, and used as one of the keys for the remembered
     * supplier.
     */
    public final String route;

    public MainScreenContent(MainActivity activity, String route,int variant) {
        super(2);
        this.variant = variant;
        this.activity = activity;
        this.route = route;
    }

    public final void Content(Composer composer, int changed) {
        switch(this.variant){
            case 0 : {
                // If bits 0, 1 and 3 of changed, masked, give 2, the inputs are reported as
                // unchanged. When the composer is also skipping, the group is closed without
                // running the body. The other two variants use the same test.
                if ((changed & 11) == 2) {
                    Composer skipState = composer;
                    if (skipState.getSkipping()) {
                        skipState.skipToGroupEnd();
                        return;
                    }
                }
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                int isGooglePlayServicesAvailable = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                boolean playServicesAvailable;
                // A result of 0 from isGooglePlayServicesAvailable means success, and any other
                // code is treated as unavailable.
                if (availability.isGooglePlayServicesAvailable(activity.activity, isGooglePlayServicesAvailable) == 0) {
                    playServicesAvailable = true;
                } else {
                    playServicesAvailable = false;
                }

                Composer composerState = composer;
                composerState.startReplaceableGroup(-242135777);
                // The non-short-circuit OR makes sure both changed calls run, so both inputs are
                // recorded with the composer on every pass.
                boolean inputsChanged = composerState.changed(playServicesAvailable) | composerState.changed(route);
                Object remembered = composerState.rememberedValue();
                // A new LiveChannelSupplier is built only when Play services availability or the
                // route changed, or when nothing has been remembered yet. Otherwise the earlier
                // instance is reused.
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new LiveChannelSupplier(route, playServicesAvailable, 1);
                    composerState.updateRememberedValue(remembered);
                }

                Function0 supplier = (Function0) remembered;
                composerState.endReplaceableGroup();
                ViewModelFactory viewModelFactory = com.android.manifmerger.a_2.d1(supplier);
                composerState.startReplaceableGroup(1729797275);
                // Without a ViewModelStoreOwner in the composition no view model can be scoped, so
                // the body throws IllegalStateException.
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerState, 6);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                // Owners that have a default factory supply their own creation extras. All other
                // owners fall back to CreationExtras.Empty.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel loaded = ViewModelResolver.viewModel(AnalyticsViewModel.class, owner, viewModelFactory, extras, composerState);
                composerState.endReplaceableGroup();
                AnalyticsViewModel viewModel = (AnalyticsViewModel) loaded;

                // The channel view model is resolved the same way, but its factory is built from
                // MainViewModelProvider instead of the route-dependent supplier.
                ViewModelFactory audioFactory = com.android.manifmerger.a_2.d1(MainViewModelProvider.INSTANCE);
                composerState.startReplaceableGroup(1729797275);
                ViewModelStoreOwner audioOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerState, 6);
                if (audioOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras audioExtras = audioOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) audioOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel audioLoaded = ViewModelResolver.viewModel(ChannelViewModel.class, audioOwner, audioFactory, audioExtras, composerState);
                composerState.endReplaceableGroup();

                ChannelViewModel mainAudioPlayer = (ChannelViewModel) audioLoaded;
                // The resolved controller is written to the activity before the observers below
                // are created, because they read activity.audioController rather than this local.
                MutableState isPlayerPrepared = (activity.audioController = mainAudioPlayer).isPlayerPrepared;
                // The prepared flag is passed as the first argument, or null when the controller
                // exposes no prepared state.
                ComposerUtils.launchedEffect(isPlayerPrepared != null ? (Boolean) isPlayerPrepared.getValue() : null, new AudioPlayerObserver(this.activity, viewModel, null), composerState);

                ChannelViewModel audioController = activity.audioController;
                MutableState isMediaStopped;
                Boolean stopped;
                // A missing controller or stop state gives a null first argument instead of a
                // Boolean.
                if (audioController != null && (isMediaStopped = audioController.isMediaStopped) != null) {
                    stopped = (Boolean) isMediaStopped.getValue();
                } else {
                    stopped = null;
                }
                ComposerUtils.launchedEffect(stopped, new AudioStopObserver(this.activity, viewModel, null), composerState);

                // The launcher's result callback is RemoteConfigConfigurator.INSTANCE, whose mode
                // 0 does nothing with the grant result.
                ActivityResultLauncher permissionLauncher = LauncherRemember.rememberLauncher(new ActivityResultContracts.RequestPermission(), RemoteConfigConfigurator.INSTANCE, composerState, 56);
                // The first argument is the constant Unit.INSTANCE, unlike the two audio effects,
                // whose arguments follow the player state.
                ComposerUtils.launchedEffect(Unit.INSTANCE, new NotificationPermissionRequest(permissionLauncher, null), composerState);
                // Content below gets the controller through AppTheme.localAudioController, and
                // gets the view model, route and activity directly through ScreenContentLambda.
                LocalProviders.provide(AppTheme.localAudioController.provides(this.activity.audioController), ComposerUtils.composableLambda(composerState, -1930190260, new ScreenContentLambda(9, viewModel, route, activity)), composerState, 56);
                return;
            }
            case 1 : {
                if ((changed & 11) == 2) {
                    Composer skipState = composer;
                    if (skipState.getSkipping()) {
                        skipState.skipToGroupEnd();
                        return;
                    }
                }
                Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                CompositionLocal localColor = ColorLocals.localAppColors;
                // Colours come from the app's own composition local, and the surface takes its
                // background colour from it.
                ColorScheme colors = (ColorScheme) composer.consume(localColor);
                Surfaces.surface(fillMaxSize, null, ColorLocals.background(colors), 0L, 0.0F, 0.0F, ComposerUtils.composableLambda(composer, 380002060, new MainScreenContent(this.activity,this.route,0)), composer, 12582918, 122);
                return;
            }
            default: {
                if ((changed & 11) == 2) {
                    Composer skipState = composer;
                    if (skipState.getSkipping()) {
                        skipState.skipToGroupEnd();
                        return;
                    }
                }

                // Wraps variant 1 in the app theme, and variant 1 in turn wraps variant 0.
                AppTheme.theme(false, false, ComposerUtils.composableLambda(composer, 1276818801, new MainScreenContent(this.activity,this.route,1)), composer, 384, 3);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        // Every variant calls Content the same way, because the branch on variant happens inside
        // Content.
        Unit unit = Unit.INSTANCE;
        switch(this.variant){
            case 0: {
                this.Content((Composer) value1, ((Number) value2).intValue());
                return unit;
            }
            case 1: {
                this.Content((Composer) value1, ((Number) value2).intValue());
                return unit;
            }
            default: {
                this.Content((Composer) value1, ((Number) value2).intValue());
                return unit;
            }
        }

    }

}
