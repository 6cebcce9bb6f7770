/*
 * Renders the content of one navigation destination, chosen by index, as a four-argument Kotlin
 * function called with an animated scope, a back stack entry, a composer and an int of flags.
 * invoke unboxes these and calls Content. Each branch turns a factory from a_2.d1 into one or two
 * view models taken from the current LocalViewModelStoreOwner. It then reads the present value of
 * their state flows and passes the controller, those states and wrapper objects around each view
 * model to a screen function. Only index 0 reads the back stack entry, taking the isRadio and
 * channelID arguments declared for LiveScreen.
 */
package app.factory;

import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.account.ChangePasswordPageState;
import app.account.ChangePasswordViewModel;
import app.account.EditProfileViewModel;
import app.account.PersonalInfoPageState;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import app.context.ContextFactory;
import kotlin.Unit;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import app.livechannel.LivePageState;
import app.livechannel.LiveChannelViewModel;
import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import app.presentation.dispatch.ScreenEventAdapter;
import app.profile.SplashPageState;
import app.profile.SplashViewModel;
import app.profile2.ProfilePageState;
import app.profile2.ProfileViewModel;
import app.result.ViewModelFactory;
import app.session.ViewModelResolver;
import app.settings.ProfileSettingsViewModel;
import app.settings.SettingsPageState;
import app.tv.ui.CategoriesDependencies;
import app.tv.ui.LiveChannelRepository;
import app.tv.ui.ShowRadioPageState;
import app.tv.ui.ShowTVPageState;
import app.utils.ComposeUtilsKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

// Defines the content of each route in the NavHost
public final class RouteContent extends Lambda implements Function4 {
    // Selects which screen this lambda renders
    public final int index;
    // `NavigatorHolder` object
    public final NavController navController;

    // Constructor
    public RouteContent(NavController navigatorHolder, int index) {
        // Arity 4 tells the Kotlin Lambda base class that this object takes four arguments, which
        // matches Function4.
        super(4);
        this.index = index;
        this.navController = navigatorHolder;
    }

    /**
     * Composer groups must stay balanced. Every startReplaceGroup in a branch is matched by
     * endReplaceGroup before the screen function runs, so an early return added between them would
     * leave the composition in an inconsistent state.
     */
    public final void Content(AnimatedContentScope $this$customComposer, NavBackStackEntry backStackEntry, Composer composerProvider, int composerProviderFlags) {
        switch (index) {
            case 0: {
                // Retrieve arguments from the `backStackEntry` object
                BaseBundle arguments = backStackEntry.getArguments();
                // A missing Bundle gives false here, and Bundle.getBoolean also returns false when
                // the key is absent.
                boolean isRadio = arguments != null ? arguments.getBoolean("isRadio") : false;

                // The arguments are fetched again for the string. When there is no Bundle or no
                // channelID entry, the id falls back to the empty string rather than null.
                BaseBundle arguments2 = backStackEntry.getArguments();
                String channelID = arguments2 != null ? arguments2.getString("channelID") : null;
                if (channelID == null) {
                    channelID = "";
                }

                // Create a ViewModel factory for the Live Channel screen
                composerProvider.startReplaceGroup(724674324);
                // The non-short-circuit | makes sure changed() runs for both values, so the
                // composer records isRadio and channelID on every composition even when the first
                // one already differs.
                boolean changedParam = (composerProvider.changed(isRadio)) | (composerProvider.changed(channelID));
                Object rememberedValue = composerProvider.rememberedValue();
                // A new supplier is built only on first composition, when nothing is stored yet,
                // or when either input changed. For example, moving from one channel id to another
                // with isRadio unchanged rebuilds it, while a recomposition with the same two
                // values reuses the stored one.
                if (changedParam || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new LiveChannelSupplier(channelID, isRadio, 0);
                    composerProvider.updateRememberedValue(rememberedValue);
                }
                composerProvider.endReplaceGroup();
                // Retrieve the `ViewModelFactory` object for the Live Channel screen
                final ViewModelFactory viewModelFactoryOwner = com.android.manifmerger.a_2.d1((Function0) rememberedValue);

                // Retrieve the ViewModel owner for the Live Channel screen
                Composer composer = composerProvider;
                composer.startReplaceGroup(1729797275);
                // A null owner means none was provided above this point in the composition, and
                // the lookup stops with IllegalStateException rather than going on without a
                // store.
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                // Owners that supply default creation extras pass them on; any other owner falls
                // back to CreationExtras.Empty.
                final CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // The class, owner, factory and extras go to ViewModelResolver.viewModel together
                // with the composer, and the result is cast to LiveChannelViewModel on the next
                // line.
                ViewModel liveChannelViewModel = ViewModelResolver.viewModel(
                        LiveChannelViewModel.class,
                        viewModelStoreOwner,
                        viewModelFactoryOwner,
                        defaultExtras,
                        composer
                );
                composer.endReplaceGroup();
                // Only the current value of stateFlowView is read, through getValue, and it is
                // passed on with a ScreenEventAdapter built from the same view model with index
                // 28.
                LiveChannelViewModel liveChannelViewModel1 = (LiveChannelViewModel) liveChannelViewModel;

                // Create the Live Channel screen
                com.android.manifmerger.a_2.x(
                        navController,
                        (LivePageState) liveChannelViewModel1.stateFlowView.getValue(),
                        new ScreenEventAdapter(liveChannelViewModel1, 28),
                        composer,
                        72,
                        0
                );
                return;
            }
            case 1: {
                // Retrieve the ViewModel for the TV part of the Show screen
                final ViewModelFactory showFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.CATEGORIES_DEPENDENCIES);
                Composer composer = composerProvider;
                // Each lookup, here and in every other branch, opens a group with the same key.
                // Because Compose matches groups by their position in the call order, these
                // lookups must keep their order from one composition to the next.
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel showViewModel = ViewModelResolver.viewModel(
                        CategoriesDependencies.class,
                        viewModelStoreOwner,
                        showFactory,
                        defaultExtras,
                        composer
                );
                composer.endReplaceGroup();
                CategoriesDependencies categoriesViewModel = (CategoriesDependencies) showViewModel;

                // Retrieve the ViewModel for the radio part of the Show screen
                final ViewModelFactory radioFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.LIVE_CHANNEL_REPOSITORY);
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner2 == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras2 = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner2).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel radioViewModel = ViewModelResolver.viewModel(
                        LiveChannelRepository.class,
                        viewModelStoreOwner2,
                        radioFactory,
                        defaultExtras2,
                        composer
                );
                composer.endReplaceGroup();
                // The TV state goes with a ScreenEventAdapter of index 29, and the radio state
                // goes with a ViewModelEventLambda of index 0, each built from the view model that
                // produced the state.
                LiveChannelRepository liveRepository = (LiveChannelRepository) radioViewModel;

                // Create the Show screen
                com.android.manifmerger.a_2.L(
                        navController,
                        (ShowTVPageState) categoriesViewModel.stateFlow.getValue(),
                        new ScreenEventAdapter(categoriesViewModel, 29),
                        (ShowRadioPageState) liveRepository.uiState.getValue(),
                        new ViewModelEventLambda(liveRepository, 0),
                        composer,
                        4168,
                        0
                );
                return;
            }
            case 2: {
                // Retrieve the ViewModel for the My Profile screen
                final ViewModelFactory profileFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.PROFILE);
                Composer composer = composerProvider;
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel profileViewModel = ViewModelResolver.viewModel(
                        ProfileViewModel.class,
                        viewModelStoreOwner,
                        profileFactory,
                        defaultExtras,
                        composer
                );
                composer.endReplaceGroup();
                // The cast expects the exact class requested above, and ProfileViewModel's uiState
                // value must be a ProfilePageState or the cast in the call below throws.
                ProfileViewModel profileViewModel1 = (ProfileViewModel) profileViewModel;

                // Create the My Profile screen
                com.android.manifmerger.a_2.E(
                        navController,
                        (ProfilePageState) profileViewModel1.uiState.getValue(),
                        new ViewModelEventLambda(profileViewModel1, 1),
                        composer,
                        72,
                        0
                );
                return;
            }
            case 3: {
                // Retrieve the ViewModel for the account details
                final ViewModelFactory accountFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.EDIT_PROFILE);
                Composer composer = composerProvider;
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel accountViewModel = ViewModelResolver.viewModel(
                        EditProfileViewModel.class,
                        viewModelStoreOwner,
                        accountFactory,
                        defaultExtras,
                        composer
                );
                composer.endReplaceGroup();
                EditProfileViewModel editProfileViewModel = (EditProfileViewModel) accountViewModel;

                // Retrieve the ViewModel for the password change
                final ViewModelFactory passwordFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.CHANGE_PASSWORD);
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner2 == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras2 = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner2).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel passwordViewModel = ViewModelResolver.viewModel(
                        ChangePasswordViewModel.class,
                        viewModelStoreOwner2,
                        passwordFactory,
                        defaultExtras2,
                        composer
                );
                composer.endReplaceGroup();
                // Both states are read once per composition and passed alongside their wrappers,
                // with index 2 for EditProfileViewModel and index 3 for ChangePasswordViewModel.
                ChangePasswordViewModel changePasswordViewModel = (ChangePasswordViewModel) passwordViewModel;

                // Create the My Account screen
                com.android.manifmerger.a_2.B(
                        navController,
                        (PersonalInfoPageState) editProfileViewModel.state.getValue(),
                        new ViewModelEventLambda(editProfileViewModel, 2),
                        (ChangePasswordPageState) changePasswordViewModel.uiState.getValue(),
                        new ViewModelEventLambda(changePasswordViewModel, 3),
                        composer,
                        72,
                        0
                );
                return;
            }
            case 4: {
                // Retrieve the ViewModel for the Settings screen
                final ViewModelFactory settingsFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.PROFILE_SETTINGS);
                Composer composer = composerProvider;
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel settingsViewModel = ViewModelResolver.viewModel(
                        ProfileSettingsViewModel.class,
                        viewModelStoreOwner,
                        settingsFactory,
                        defaultExtras,
                        composer
                );
                composer.endReplaceGroup();
                ProfileSettingsViewModel profileSettingsViewModel = (ProfileSettingsViewModel) settingsViewModel;

                // Create the Settings screen
                ContextFactory.settingsScreen(
                        navController,
                        (SettingsPageState) profileSettingsViewModel.uiState.getValue(),
                        new ViewModelEventLambda(profileSettingsViewModel, 4),
                        composer,
                        72,
                        0
                );
                return;
            }
            // Any index not matched above, negative values included, renders the Splash screen
            // through ComposeUtilsKt.splashScreen.
            default: {
                // Retrieve the ViewModel for the Splash screen
                final ViewModelFactory splashFactory = com.android.manifmerger.a_2.d1(ViewModelInitializers.SPLASH);
                Composer composer = composerProvider;
                composer.startReplaceGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                final CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel splashViewModel = ViewModelResolver.viewModel(
                        SplashViewModel.class,
                        viewModelStoreOwner,
                        splashFactory,
                        defaultExtras,
                        composer
                );
                composer.endReplaceGroup();
                SplashViewModel splashViewModel1 = (SplashViewModel) splashViewModel;

                // Create the Splash screen
                ComposeUtilsKt.splashScreen(
                        navController,
                        (SplashPageState) splashViewModel1.uiState.getValue(),
                        new ViewModelEventLambda(splashViewModel1, 5),
                        composer,
                        72,
                        0
                );
                return;
            }
        }
    }

    /**
     * The arguments arrive boxed. The fourth must be a Number, whose int value becomes the
     * composer flags, and the others are cast to their Compose and navigation types, so a wrong
     * type fails with ClassCastException.
     */
    @Override
    public Object invoke(Object block, Object page, Object source, Object isSaving) {
        // Delegates to `Content` and returns Unit
        Content(
                (AnimatedContentScope) block,
                (NavBackStackEntry) page,
                (Composer) source,
                ((Number) isSaving).intValue()
        );
        return Unit.INSTANCE;
    }
}
