package app.factory;

import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.carousel.CarouselViewModel;
import app.carousel.LoadMorePageState;
import app.cast.detail.CastDetailPageState;
import app.cast.detail.CastDetailViewModel;
import app.cast.ui.CustomComposerScope;
import app.country.ResetPasswordPageState;
import app.country.ResetPasswordViewModel;
import app.download.DownloadShowPageState;
import app.download.DownloadShowPageViewModel;
import app.download.ui.DownloadViewModel;
import app.download.ui.FullDownloadedVideoPageState;
import app.download3.DownloadManager;
import app.download3.MyDownloadVideosPageState;
import app.favorites.FavoritesViewModel;
import app.favorites.MyFavoritePageState;
import app.fullvideo.FullVideoPageState;
import app.fullvideo.FullVideoViewModel;
import app.history.ui.MyHistoryPageState;
import app.history.ui.WatchHistoryViewModel;
import app.home.HomePageState;
import app.home.HomeViewModel;
import app.login.LoginPageState;
import app.login.LoginViewModel;
import app.navigation.NavigatorHolder;
import app.navigation.ScreenState;
import app.otp.CaptureOtpState;
import app.otp.OtpViewModel;
import app.account2.AccountDeleteViewModel;
import app.account2.DeleteAccountPageState;
import app.presentation.dispatch.ScreenEventAdapter;
import app.playlist.video.MyPlaylistVideoPageState;
import app.playlist.video.MyPlaylistVideoPageViewModel;
import app.playlists.MyPlaylistPageState;
import app.playlists.PlaylistsViewModel;
import app.register.RegisterMobileState;
import app.register.RegisterMobileViewModel;
import app.auth.events.RegisterFormState;
import app.auth.events.RegisterViewModel;
import app.nordelor.NordeLorState;
import app.nordelor.ProfileViewModel;
import search.state.SearchPageState;
import search.state.SearchStateHolder;
import app.selectprofile.SelectSubProfileState;
import app.selectprofile.SelectSubProfileViewModel;
import app.showdetail.ShowDetailPageState;
import app.showdetail.ShowDetailViewModel;
import app.session.ViewModelResolver;
import app.ui.LiveChannelUiState;
import app.ui.LiveChannelViewModel;
import app.ui.clips.RadioDetailPageState;
import app.ui.clips.RadioShowDetailViewModel;
import app.result.ViewModelFactory;
import resetpassword.ResetPasswordOTPState;
import app.resetpassword.ResetPasswordOtpViewModel;

import app.functions.Factory;
import app.functions.FourArgItemContent;

import app.solnolio.SolnoLioDependencies;
import app.solnolio.SolnoLioState;

import app.content.ContentState;
import app.content.ContentViewModel;

import s0.ComposerCompanion;
import s0.ComposerProvider;
import s0.s_2;

import app.composables.SwitchComposables;

import app.contexts.ContextFactory;

import app.composeutils.ComposeUtilsKt;

import app.core.UnitValue;

import app.runtime.EmptyMarker;

import app.loadmore.CarouselArgsProvider;

import game.GameTokenPageState;
import game.GameTokenViewModel;

import app.providers.BooleanProvider;

// Content of a navigation destination; screenId selects which screen is composed.
public final class ScreenRouter extends mi.k_2 implements FourArgItemContent {
    /**
     * Fixed at construction; it decides which branch of render runs on every call, so one instance
     * always composes the same screen.
     */
    public final int screenId;
    public final NavigatorHolder navController;

    /**
     * The 4 passed to the superclass matches the four parameters taken by invoke.
     */
    public ScreenRouter(NavigatorHolder navController, int screenId) {
        super(4);
        this.screenId = screenId;
        this.navController = navController;
    }

    private final void showWalletScreen(CustomComposerScope scope, ScreenState it, ComposerProvider provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(it, "it");
        // This route takes no arguments, so a shared factory is used and no per-call factory is
        // remembered.
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(ProviderFactory.loginFactory);
        s_2 composer = (s_2) provider;
        // The group opened here is closed by t(false) after the view model is resolved; the Z and
        // t calls must stay paired or the composer's group structure is unbalanced.
        composer.Z(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        // A screen cannot get a view model without a store owner in scope, so composing it outside
        // one fails immediately with this message instead of later with a null.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Owners that expose default creation extras pass them on; any other owner gets the
        // j4.a_2.b extras instead.
        j4.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j4.a_2.b;
        ViewModel viewModel = ViewModelResolver.viewModel(LoginViewModel.class, owner, factory, extras, composer);
        composer.t(false);
        LoginViewModel loginViewModel = (LoginViewModel) viewModel;
        // The state is read once per composition from the current value; 72 and 0 are passed
        // through to the content call unchanged.
        SwitchComposables.showLoginContent(navController, (LoginPageState) loginViewModel.loginStateFlow.getValue(), new ScreenEventAdapter(loginViewModel, 1), composer, 72, 0);
    }

    /**
     * Despite its name this resolves a RegisterViewModel and shows the registration content;
     * render calls it for screenId 0.
     */
    private final void showOtpScreen(CustomComposerScope scope, ScreenState backStackEntry, ComposerProvider provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(backStackEntry, "backStackEntry");
        // arguments() is read again before each key rather than cached, so each lookup handles a
        // null bundle on its own.
        BaseBundle bundle = backStackEntry.arguments();
        String string;
        if (bundle == null || (string = bundle.getString("mobileNumber")) == null) {
            string = "";
        }
        BaseBundle bundle1 = backStackEntry.arguments();
        String string1;
        if (bundle1 == null || (string1 = bundle1.getString("phoneCode")) == null) {
            string1 = "";
        }
        BaseBundle bundle2 = backStackEntry.arguments();
        String string2;
        if (bundle2 == null || (string2 = bundle2.getString("otp")) == null) {
            string2 = "";
        }
        BaseBundle bundle3 = backStackEntry.arguments();
        String string3;
        if (bundle3 == null || (string3 = bundle3.getString("email")) == null) {
            string3 = "";
        }
        BaseBundle bundle4 = backStackEntry.arguments();
        boolean z1;
        if (bundle4 != null) {
            z1 = bundle4.getBoolean("isLoginWithMobileSelected");
        } else {
            z1 = false;
        }
        s_2 composer = (s_2) provider;
        composer.Z(-976209661);
        // Any change in one of the five arguments marks the remembered factory stale; the bitwise
        // OR makes every g and h call run so the composer records every value, not only the values
        // up to the first change.
        boolean z2 = composer.g(string1) | composer.g(string) | composer.g(string2) | composer.g(string3) | composer.h(z1);
        Object cached = composer.P();
        // The factory is rebuilt only when an argument changed or nothing was remembered yet, so
        // recomposition with the same arguments reuses the existing instance.
        if (z2 || cached == ComposerCompanion.Empty) {
            // The argument order here (phoneCode before mobileNumber) differs from the order the
            // values were read; changing it would hand the provider swapped values.
            cached = new RegistrationFormProvider(0, string1, string, string2, string3, z1);
            composer.l0(cached);
        }
        Factory factoryLambda = (Factory) cached;
        composer.t(false);
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
        composer.Z(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        j4.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j4.a_2.b;
        ViewModel viewModel = ViewModelResolver.viewModel(RegisterViewModel.class, owner, factory, extras, composer);
        composer.t(false);
        RegisterViewModel registerViewModel = (RegisterViewModel) viewModel;
        com.android.manifmerger.b_2.D(navController, (RegisterFormState) registerViewModel.formStateCopy.getValue(), new ScreenEventAdapter(registerViewModel, 2), composer, 72, 0);
    }

    /**
     * Resolves the ResetPasswordViewModel; render calls it for screenId 1.
     */
    private final void showFeatureScreen(CustomComposerScope scope, ScreenState it, ComposerProvider provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(it, "it");
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(ProviderFactory.forgotPasswordFactory);
        s_2 composer = (s_2) provider;
        composer.Z(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        j4.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j4.a_2.b;
        ViewModel viewModel = ViewModelResolver.viewModel(ResetPasswordViewModel.class, owner, factory, extras, composer);
        composer.t(false);
        ResetPasswordViewModel resetPasswordViewModel = (ResetPasswordViewModel) viewModel;
        ComposeUtilsKt.showResetPasswordContent(navController, (ResetPasswordPageState) resetPasswordViewModel.state.getValue(), new ScreenEventAdapter(resetPasswordViewModel, 3), composer, 72, 0);
    }

    /**
     * Despite its name this resolves a ResetPasswordOtpViewModel; render calls it for screenId 3.
     */
    private final void showLoginScreen(CustomComposerScope scope, ScreenState backStackEntry, ComposerProvider provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(backStackEntry, "backStackEntry");
        BaseBundle bundle = backStackEntry.arguments();
        String string;
        if (bundle == null || (string = bundle.getString("mobileNumber")) == null) {
            string = "";
        }
        BaseBundle bundle1 = backStackEntry.arguments();
        String string1;
        if (bundle1 == null || (string1 = bundle1.getString("phoneCode")) == null) {
            string1 = "";
        }
        BaseBundle bundle2 = backStackEntry.arguments();
        String string2;
        if (bundle2 == null || (string2 = bundle2.getString("email")) == null) {
            string2 = "";
        }
        BaseBundle bundle3 = backStackEntry.arguments();
        boolean z1;
        if (bundle3 != null) {
            z1 = bundle3.getBoolean("isLoginWithMobileSelected");
        } else {
            z1 = false;
        }
        s_2 composer = (s_2) provider;
        composer.Z(-976205810);
        boolean z2 = composer.g(string) | composer.g(string1) | composer.g(string2) | composer.h(z1);
        Object cached = composer.P();
        if (z2 || cached == ComposerCompanion.Empty) {
            // The trailing 0 selects this provider's variant; screenId 8 builds the same type with
            // 1 for the OTP screen.
            cached = new OtpFlowProvider(string, string1, string2, z1, 0);
            composer.l0(cached);
        }
        Factory factoryLambda = (Factory) cached;
        composer.t(false);
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
        composer.Z(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        j4.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j4.a_2.b;
        ViewModel viewModel = ViewModelResolver.viewModel(ResetPasswordOtpViewModel.class, owner, factory, extras, composer);
        composer.t(false);
        ResetPasswordOtpViewModel resetPasswordOtpViewModel = (ResetPasswordOtpViewModel) viewModel;
        ag.f0_2.y(navController, (ResetPasswordOTPState) resetPasswordOtpViewModel.uiState.getValue(), new ScreenEventAdapter(resetPasswordOtpViewModel, 4), composer, 72, 0);
    }

    /**
     * Resolves the SelectSubProfileViewModel with the edit-mode flag; render calls it for screenId
     * 4.
     */
    private final void showEditModeScreen(CustomComposerScope scope, ScreenState backStackEntry, ComposerProvider provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(backStackEntry, "backStackEntry");
        BaseBundle bundle = backStackEntry.arguments();
        boolean z1;
        if (bundle != null) {
            z1 = bundle.getBoolean("isEditModeOn");
        } else {
            z1 = false;
        }
        s_2 composer = (s_2) provider;
        composer.Z(-976204122);
        boolean h = composer.h(z1);
        Object cached = composer.P();
        if (h || cached == ComposerCompanion.Empty) {
            // The leading 1 selects the BooleanProvider variant; screenId 20 uses 2 with the
            // catch-up flag.
            cached = new BooleanProvider(1, z1);
            composer.l0(cached);
        }
        Factory factoryLambda = (Factory) cached;
        composer.t(false);
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
        composer.Z(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        j4.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j4.a_2.b;
        ViewModel viewModel = ViewModelResolver.viewModel(SelectSubProfileViewModel.class, owner, factory, extras, composer);
        composer.t(false);
        SelectSubProfileViewModel selectSubProfileViewModel = (SelectSubProfileViewModel) viewModel;
        ComposeUtilsKt.showSelectSubProfileContent(navController, (SelectSubProfileState) selectSubProfileViewModel.state.getValue(), new ScreenEventAdapter(selectSubProfileViewModel, 5), composer, 72, 0);
    }

    // Each branch reads its route arguments, obtains the screen's view model and composes the screen.
    public final void render(CustomComposerScope scope, ScreenState screenState, ComposerProvider provider, int i) {
        EmptyMarker empty = ComposerCompanion.Empty;
        int index = screenId;
        // Shared fallback for the single-string arguments; each branch overwrites it only when its
        // key is present, so an absent key leaves "".
        String argument = "";
        switch (index) {
            case 0:
                showOtpScreen(scope, screenState, provider);
                return;
            case 1:
                showFeatureScreen(scope, screenState, provider);
                return;
            case 2:
                showWalletScreen(scope, screenState, provider);
                return;
            case 3:
                showLoginScreen(scope, screenState, provider);
                return;
            case 4:
                showEditModeScreen(scope, screenState, provider);
                return;
            case 5:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle = screenState.arguments();
                if (bundle != null) {
                    String string = bundle.getString("selectedSubProfileStr");
                    if (string != null) {
                        argument = string;
                    }
                }
                BaseBundle bundle1 = screenState.arguments();
                boolean z1;
                if (bundle1 != null) {
                    z1 = bundle1.getBoolean("fromRegistration");
                } else {
                    z1 = false;
                }
                BaseBundle bundle2 = screenState.arguments();
                boolean z2;
                if (bundle2 != null) {
                    z2 = bundle2.getBoolean("isEditModeOn");
                } else {
                    z2 = false;
                }
                s_2 composer = (s_2) provider;
                composer.Z(-976202188);
                // The booleans and the profile string are all keys for the remembered factory; a
                // change in any one rebuilds it.
                boolean z3 = composer.h(z1) | composer.h(z2) | composer.g(argument);
                Object cached = composer.P();
                if (z3 || cached == empty) {
                    cached = new SubProfileDataProvider(argument, z1, z2);
                    composer.l0(cached);
                }
                Factory factoryLambda = (Factory) cached;
                composer.t(false);
                ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
                composer.Z(1729797275);
                ViewModelStoreOwner owner = k4.b_2.a(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel = ViewModelResolver.viewModel(ProfileViewModel.class, owner, factory, extras, composer);
                composer.t(false);
                ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
                ContextFactory.showProfileScreen(navController, (NordeLorState) profileViewModel.currentState.getValue(), new ScreenEventAdapter(profileViewModel, 6), composer, 72, 0);
                return;
            case 6:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // No view model is resolved here; the content is called with null state and
                // handler, and 8 and 6 are passed through for that call.
                ComposeUtilsKt.showSelectSubProfileContent(navController, null, null, provider, 8, 6);
                return;
            case 7:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory1 = com.android.manifmerger.a_2.d1(ProviderFactory.otpFactory);
                s_2 composer1 = (s_2) provider;
                composer1.Z(1729797275);
                ViewModelStoreOwner owner1 = k4.b_2.a(composer1);
                if (owner1 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras1 = owner1 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner1).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel1 = ViewModelResolver.viewModel(RegisterMobileViewModel.class, owner1, factory1, extras1, composer1);
                composer1.t(false);
                RegisterMobileViewModel registerMobileViewModel = (RegisterMobileViewModel) viewModel1;
                com.android.manifmerger.a_2.H(navController, (RegisterMobileState) registerMobileViewModel.state.getValue(), new ScreenEventAdapter(registerMobileViewModel, 7), composer1, 72, 0);
                return;
            case 8:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle3 = screenState.arguments();
                String string1;
                if (bundle3 == null || (string1 = bundle3.getString("mobileNumber")) == null) {
                    string1 = "";
                }
                BaseBundle bundle4 = screenState.arguments();
                String string2;
                if (bundle4 == null || (string2 = bundle4.getString("phoneCode")) == null) {
                    string2 = "";
                }
                BaseBundle bundle5 = screenState.arguments();
                if (bundle5 != null) {
                    String string3 = bundle5.getString("email");
                    if (string3 != null) {
                        argument = string3;
                    }
                }
                BaseBundle bundle6 = screenState.arguments();
                boolean z4;
                if (bundle6 != null) {
                    z4 = bundle6.getBoolean("isLoginWithMobileSelected");
                } else {
                    z4 = false;
                }
                s_2 composer2 = (s_2) provider;
                composer2.Z(-976211938);
                boolean z5 = composer2.g(string1) | composer2.g(string2) | composer2.g(argument) | composer2.h(z4);
                Object cached2 = composer2.P();
                if (z5 || cached2 == empty) {
                    cached2 = new OtpFlowProvider(string1, string2, argument, z4, 1);
                    composer2.l0(cached2);
                }
                Factory factoryLambda2 = (Factory) cached2;
                composer2.t(false);
                ViewModelFactory factory2 = com.android.manifmerger.a_2.d1(factoryLambda2);
                composer2.Z(1729797275);
                ViewModelStoreOwner owner2 = k4.b_2.a(composer2);
                if (owner2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras2 = owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel2 = ViewModelResolver.viewModel(OtpViewModel.class, owner2, factory2, extras2, composer2);
                composer2.t(false);
                OtpViewModel otpViewModel = (OtpViewModel) viewModel2;
                SwitchComposables.showOtpContent(navController, (CaptureOtpState) otpViewModel.stateHolder.getValue(), new ScreenEventAdapter(otpViewModel, 8), composer2, 72, 0);
                return;
            case 9:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory3 = com.android.manifmerger.a_2.d1(ProviderFactory.accountDeleteFactory);
                s_2 composer3 = (s_2) provider;
                composer3.Z(1729797275);
                ViewModelStoreOwner owner3 = k4.b_2.a(composer3);
                if (owner3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras3 = owner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner3).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel3 = ViewModelResolver.viewModel(AccountDeleteViewModel.class, owner3, factory3, extras3, composer3);
                composer3.t(false);
                AccountDeleteViewModel accountDeleteViewModel = (AccountDeleteViewModel) viewModel3;
                // The adapter tags are not equal to screenId; this branch passes 10 while screenId
                // 17 passes 9, so the tag must be kept per view model, not derived from the case.
                SwitchComposables.showDeleteAccountContent(navController, (DeleteAccountPageState) accountDeleteViewModel.uiState.getValue(), new ScreenEventAdapter(accountDeleteViewModel, 10), composer3, 72, 0);
                return;
            case 10:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory4 = com.android.manifmerger.a_2.d1(ProviderFactory.downloadStatusFactory);
                s_2 composer4 = (s_2) provider;
                composer4.Z(1729797275);
                ViewModelStoreOwner owner4 = k4.b_2.a(composer4);
                if (owner4 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras4 = owner4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner4).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel4 = ViewModelResolver.viewModel(DownloadShowPageViewModel.class, owner4, factory4, extras4, composer4);
                composer4.t(false);
                DownloadShowPageViewModel downloadShowPageViewModel = (DownloadShowPageViewModel) viewModel4;
                com.android.manifmerger.b_2.w(navController, (DownloadShowPageState) downloadShowPageViewModel.stateFlow.getValue(), new ScreenEventAdapter(downloadShowPageViewModel, 11), composer4, 72, 0);
                return;
            case 11:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle7 = screenState.arguments();
                if (bundle7 != null) {
                    String string4 = bundle7.getString("showID");
                    if (string4 != null) {
                        argument = string4;
                    }
                }
                s_2 composer5 = (s_2) provider;
                composer5.Z(724683938);
                boolean g = composer5.g(argument);
                Object cached3 = composer5.P();
                if (g || cached3 == empty) {
                    // The second argument selects the ViewModelSupplier variant: 0 here, 1 for
                    // downloadID, 2 playlistID, 3 videoID, 4 castID, 5 for screenId 27 and 6 for
                    // the default branch.
                    cached3 = new ViewModelSupplier(argument, 0);
                    composer5.l0(cached3);
                }
                Factory factoryLambda3 = (Factory) cached3;
                composer5.t(false);
                ViewModelFactory factory5 = com.android.manifmerger.a_2.d1(factoryLambda3);
                composer5.Z(1729797275);
                ViewModelStoreOwner owner5 = k4.b_2.a(composer5);
                if (owner5 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras5 = owner5 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner5).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel5 = ViewModelResolver.viewModel(DownloadManager.class, owner5, factory5, extras5, composer5);
                composer5.t(false);
                DownloadManager downloadManager = (DownloadManager) viewModel5;
                SwitchComposables.showMyDownloadVideosContent(navController, (MyDownloadVideosPageState) downloadManager.downloadState.getValue(), new ScreenEventAdapter(downloadManager, 12), composer5, 72, 0);
                return;
            case 12:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory6 = com.android.manifmerger.a_2.d1(ProviderFactory.downloadQuotaFactory);
                s_2 composer6 = (s_2) provider;
                composer6.Z(1729797275);
                ViewModelStoreOwner owner6 = k4.b_2.a(composer6);
                if (owner6 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras6 = owner6 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner6).getDefaultViewModelCreationExtras() : j4.a_2.b;
                // Same view model class as screenId 10 but with a different factory and adapter
                // tag 13.
                ViewModel viewModel6 = ViewModelResolver.viewModel(DownloadShowPageViewModel.class, owner6, factory6, extras6, composer6);
                composer6.t(false);
                DownloadShowPageViewModel downloadQuotaViewModel = (DownloadShowPageViewModel) viewModel6;
                com.android.manifmerger.b_2.w(navController, (DownloadShowPageState) downloadQuotaViewModel.stateFlow.getValue(), new ScreenEventAdapter(downloadQuotaViewModel, 13), composer6, 72, 0);
                return;
            case 13:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle8 = screenState.arguments();
                if (bundle8 != null) {
                    String string5 = bundle8.getString("downloadID");
                    if (string5 != null) {
                        argument = string5;
                    }
                }
                s_2 composer7 = (s_2) provider;
                composer7.Z(724685962);
                boolean g1 = composer7.g(argument);
                Object cached4 = composer7.P();
                if (g1 || cached4 == empty) {
                    cached4 = new ViewModelSupplier(argument, 1);
                    composer7.l0(cached4);
                }
                Factory factoryLambda4 = (Factory) cached4;
                composer7.t(false);
                ViewModelFactory factory7 = com.android.manifmerger.a_2.d1(factoryLambda4);
                composer7.Z(1729797275);
                ViewModelStoreOwner owner7 = k4.b_2.a(composer7);
                if (owner7 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras7 = owner7 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner7).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel7 = ViewModelResolver.viewModel(DownloadViewModel.class, owner7, factory7, extras7, composer7);
                composer7.t(false);
                DownloadViewModel downloadViewModel = (DownloadViewModel) viewModel7;
                SwitchComposables.showDownloadDetailContent(navController, (FullDownloadedVideoPageState) downloadViewModel.state.getValue(), new ScreenEventAdapter(downloadViewModel, 14), composer7, 72, 0);
                return;
            case 14:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory8 = com.android.manifmerger.a_2.d1(ProviderFactory.favoritesFactory);
                s_2 composer8 = (s_2) provider;
                composer8.Z(1729797275);
                ViewModelStoreOwner owner8 = k4.b_2.a(composer8);
                if (owner8 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras8 = owner8 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner8).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel8 = ViewModelResolver.viewModel(FavoritesViewModel.class, owner8, factory8, extras8, composer8);
                composer8.t(false);
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) viewModel8;
                com.android.manifmerger.b_2.x(navController, (MyFavoritePageState) favoritesViewModel.favoritesStateSnapshot.getValue(), new ScreenEventAdapter(favoritesViewModel, 15), composer8, 72, 0);
                return;
            case 15:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory9 = com.android.manifmerger.a_2.d1(ProviderFactory.historyFactory);
                s_2 composer9 = (s_2) provider;
                composer9.Z(1729797275);
                ViewModelStoreOwner owner9 = k4.b_2.a(composer9);
                if (owner9 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras9 = owner9 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner9).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel9 = ViewModelResolver.viewModel(WatchHistoryViewModel.class, owner9, factory9, extras9, composer9);
                composer9.t(false);
                WatchHistoryViewModel watchHistoryViewModel = (WatchHistoryViewModel) viewModel9;
                SwitchComposables.showHistoryContent(navController, (MyHistoryPageState) watchHistoryViewModel.uiState.getValue(), new ScreenEventAdapter(watchHistoryViewModel, 16), composer9, 72, 0);
                return;
            case 16:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory10 = com.android.manifmerger.a_2.d1(ProviderFactory.playlistFactory);
                s_2 composer10 = (s_2) provider;
                composer10.Z(1729797275);
                ViewModelStoreOwner owner10 = k4.b_2.a(composer10);
                if (owner10 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras10 = owner10 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner10).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel10 = ViewModelResolver.viewModel(PlaylistsViewModel.class, owner10, factory10, extras10, composer10);
                composer10.t(false);
                PlaylistsViewModel playlistsViewModel = (PlaylistsViewModel) viewModel10;
                com.android.manifmerger.b_2.y(navController, (MyPlaylistPageState) playlistsViewModel.state.getValue(), new ScreenEventAdapter(playlistsViewModel, 17), composer10, 72, 0);
                return;
            case 17:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory11 = com.android.manifmerger.a_2.d1(ProviderFactory.homeFactory);
                s_2 composer11 = (s_2) provider;
                composer11.Z(1729797275);
                ViewModelStoreOwner owner11 = k4.b_2.a(composer11);
                if (owner11 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras11 = owner11 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner11).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel11 = ViewModelResolver.viewModel(HomeViewModel.class, owner11, factory11, extras11, composer11);
                composer11.t(false);
                HomeViewModel homeViewModel = (HomeViewModel) viewModel11;
                com.android.manifmerger.a_2.s(navController, (HomePageState) homeViewModel.state.getValue(), new ScreenEventAdapter(homeViewModel, 9), composer11, 72, 0);
                return;
            case 18:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle9 = screenState.arguments();
                if (bundle9 != null) {
                    String string6 = bundle9.getString("playlistID");
                    if (string6 != null) {
                        argument = string6;
                    }
                }
                s_2 composer12 = (s_2) provider;
                composer12.Z(724689008);
                boolean g2 = composer12.g(argument);
                Object cached5 = composer12.P();
                if (g2 || cached5 == empty) {
                    cached5 = new ViewModelSupplier(argument, 2);
                    composer12.l0(cached5);
                }
                Factory factoryLambda5 = (Factory) cached5;
                composer12.t(false);
                ViewModelFactory factory12 = com.android.manifmerger.a_2.d1(factoryLambda5);
                composer12.Z(1729797275);
                ViewModelStoreOwner owner12 = k4.b_2.a(composer12);
                if (owner12 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras12 = owner12 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner12).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel12 = ViewModelResolver.viewModel(MyPlaylistVideoPageViewModel.class, owner12, factory12, extras12, composer12);
                composer12.t(false);
                MyPlaylistVideoPageViewModel myPlaylistVideoPageViewModel = (MyPlaylistVideoPageViewModel) viewModel12;
                ag.f0_2.r(navController, (MyPlaylistVideoPageState) myPlaylistVideoPageViewModel.state.getValue(), new ScreenEventAdapter(myPlaylistVideoPageViewModel, 19), composer12, 72, 0);
                return;
            case 19:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Like screenId 6, this composes content with null state and handler and resolves
                // no view model.
                com.android.manifmerger.b_2.y(navController, null, null, provider, 8, 6);
                return;
            case 20:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle10 = screenState.arguments();
                boolean z6;
                if (bundle10 != null) {
                    z6 = bundle10.getBoolean("isCatchup");
                } else {
                    z6 = false;
                }
                s_2 composer13 = (s_2) provider;
                composer13.Z(724690147);
                boolean h1 = composer13.h(z6);
                Object cached6 = composer13.P();
                if (h1 || cached6 == empty) {
                    cached6 = new BooleanProvider(2, z6);
                    composer13.l0(cached6);
                }
                Factory factoryLambda6 = (Factory) cached6;
                composer13.t(false);
                ViewModelFactory factory13 = com.android.manifmerger.a_2.d1(factoryLambda6);
                composer13.Z(1729797275);
                ViewModelStoreOwner owner13 = k4.b_2.a(composer13);
                if (owner13 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras13 = owner13 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner13).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel13 = ViewModelResolver.viewModel(SearchStateHolder.class, owner13, factory13, extras13, composer13);
                composer13.t(false);
                SearchStateHolder searchStateHolder = (SearchStateHolder) viewModel13;
                com.android.manifmerger.b_2.G(navController, (SearchPageState) searchStateHolder.searchState.getValue(), new ScreenEventAdapter(searchStateHolder, 20), composer13, 72, 0);
                return;
            case 21:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle11 = screenState.arguments();
                String string7;
                if (bundle11 == null || (string7 = bundle11.getString("showID")) == null) {
                    string7 = "";
                }
                BaseBundle bundle12 = screenState.arguments();
                if (bundle12 != null) {
                    String string8 = bundle12.getString("seasonID");
                    if (string8 != null) {
                        argument = string8;
                    }
                }
                s_2 composer14 = (s_2) provider;
                composer14.Z(724691320);
                boolean z7 = composer14.g(string7) | composer14.g(argument);
                Object cached7 = composer14.P();
                if (z7 || cached7 == empty) {
                    // The trailing 0 selects the supplier variant; screenId 24 uses 1 with the
                    // same showID and seasonID pair.
                    cached7 = new ShowViewModelSupplier(string7, argument, 0);
                    composer14.l0(cached7);
                }
                Factory factoryLambda7 = (Factory) cached7;
                composer14.t(false);
                ViewModelFactory factory14 = com.android.manifmerger.a_2.d1(factoryLambda7);
                composer14.Z(1729797275);
                ViewModelStoreOwner owner14 = k4.b_2.a(composer14);
                if (owner14 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras14 = owner14 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner14).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel14 = ViewModelResolver.viewModel(ShowDetailViewModel.class, owner14, factory14, extras14, composer14);
                composer14.t(false);
                ShowDetailViewModel showDetailViewModel = (ShowDetailViewModel) viewModel14;
                SwitchComposables.showShowDetailContent(navController, (ShowDetailPageState) showDetailViewModel.state.getValue(), new ScreenEventAdapter(showDetailViewModel, 21), composer14, 72, 0);
                return;
            case 22:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle13 = screenState.arguments();
                if (bundle13 != null) {
                    String string9 = bundle13.getString("videoID");
                    if (string9 != null) {
                        argument = string9;
                    }
                }
                s_2 composer15 = (s_2) provider;
                composer15.Z(724693882);
                boolean g3 = composer15.g(argument);
                Object cached8 = composer15.P();
                if (g3 || cached8 == empty) {
                    cached8 = new ViewModelSupplier(argument, 3);
                    composer15.l0(cached8);
                }
                Factory factoryLambda8 = (Factory) cached8;
                composer15.t(false);
                ViewModelFactory factory15 = com.android.manifmerger.a_2.d1(factoryLambda8);
                composer15.Z(1729797275);
                ViewModelStoreOwner owner15 = k4.b_2.a(composer15);
                if (owner15 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras15 = owner15 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner15).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel15 = ViewModelResolver.viewModel(FullVideoViewModel.class, owner15, factory15, extras15, composer15);
                composer15.t(false);
                FullVideoViewModel fullVideoViewModel = (FullVideoViewModel) viewModel15;
                ContextFactory.showFullVideoScreen(navController, (FullVideoPageState) fullVideoViewModel.state.getValue(), new ScreenEventAdapter(fullVideoViewModel, 22), composer15, 72, 0);
                return;
            case 23:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory16 = com.android.manifmerger.a_2.d1(ProviderFactory.liveChannelFactory);
                s_2 composer16 = (s_2) provider;
                composer16.Z(1729797275);
                ViewModelStoreOwner owner16 = k4.b_2.a(composer16);
                if (owner16 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras16 = owner16 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner16).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel16 = ViewModelResolver.viewModel(LiveChannelViewModel.class, owner16, factory16, extras16, composer16);
                composer16.t(false);
                LiveChannelViewModel liveChannelViewModel = (LiveChannelViewModel) viewModel16;
                ContextFactory.showLiveChannelScreen(navController, (LiveChannelUiState) liveChannelViewModel.stateFlow.getValue(), new ScreenEventAdapter(liveChannelViewModel, 18), composer16, 72, 0);
                return;
            case 24:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle14 = screenState.arguments();
                String string10;
                if (bundle14 == null || (string10 = bundle14.getString("showID")) == null) {
                    string10 = "";
                }
                BaseBundle bundle15 = screenState.arguments();
                if (bundle15 != null) {
                    String string11 = bundle15.getString("seasonID");
                    if (string11 != null) {
                        argument = string11;
                    }
                }
                s_2 composer17 = (s_2) provider;
                composer17.Z(724696119);
                boolean z8 = composer17.g(string10) | composer17.g(argument);
                Object cached9 = composer17.P();
                if (z8 || cached9 == empty) {
                    cached9 = new ShowViewModelSupplier(string10, argument, 1);
                    composer17.l0(cached9);
                }
                Factory factoryLambda9 = (Factory) cached9;
                composer17.t(false);
                ViewModelFactory factory17 = com.android.manifmerger.a_2.d1(factoryLambda9);
                composer17.Z(1729797275);
                ViewModelStoreOwner owner17 = k4.b_2.a(composer17);
                if (owner17 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras17 = owner17 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner17).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel17 = ViewModelResolver.viewModel(RadioShowDetailViewModel.class, owner17, factory17, extras17, composer17);
                composer17.t(false);
                RadioShowDetailViewModel radioShowDetailViewModel = (RadioShowDetailViewModel) viewModel17;
                com.android.manifmerger.a_2.F(navController, (RadioDetailPageState) radioShowDetailViewModel.state.getValue(), new ScreenEventAdapter(radioShowDetailViewModel, 23), composer17, 72, 0);
                return;
            case 25:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle16 = screenState.arguments();
                if (bundle16 != null) {
                    String string12 = bundle16.getString("castID");
                    if (string12 != null) {
                        argument = string12;
                    }
                }
                s_2 composer18 = (s_2) provider;
                composer18.Z(724697345);
                boolean g4 = composer18.g(argument);
                Object cached10 = composer18.P();
                if (g4 || cached10 == empty) {
                    cached10 = new ViewModelSupplier(argument, 4);
                    composer18.l0(cached10);
                }
                Factory factoryLambda10 = (Factory) cached10;
                composer18.t(false);
                ViewModelFactory factory18 = com.android.manifmerger.a_2.d1(factoryLambda10);
                composer18.Z(1729797275);
                ViewModelStoreOwner owner18 = k4.b_2.a(composer18);
                if (owner18 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras18 = owner18 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner18).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel18 = ViewModelResolver.viewModel(CastDetailViewModel.class, owner18, factory18, extras18, composer18);
                composer18.t(false);
                CastDetailViewModel castDetailViewModel = (CastDetailViewModel) viewModel18;
                ContextFactory.showCastDetailScreen(navController, (CastDetailPageState) castDetailViewModel.detailState.getValue(), new ScreenEventAdapter(castDetailViewModel, 24), composer18, 72, 0);
                return;
            case 26:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle17 = screenState.arguments();
                String string13;
                if (bundle17 == null || (string13 = bundle17.getString("blockID")) == null) {
                    string13 = "";
                }
                BaseBundle bundle18 = screenState.arguments();
                String string14;
                if (bundle18 == null || (string14 = bundle18.getString("api")) == null) {
                    string14 = "";
                }
                BaseBundle bundle19 = screenState.arguments();
                String string15;
                if (bundle19 == null || (string15 = bundle19.getString("title")) == null) {
                    string15 = "";
                }
                BaseBundle bundle20 = screenState.arguments();
                String string16;
                if (bundle20 == null || (string16 = bundle20.getString("carouselType")) == null) {
                    string16 = "";
                }
                BaseBundle bundle21 = screenState.arguments();
                if (bundle21 != null) {
                    String string17 = bundle21.getString("imageRatio");
                    if (string17 != null) {
                        argument = string17;
                    }
                }
                s_2 composer19 = (s_2) provider;
                composer19.Z(724699334);
                // All five carousel arguments key the remembered factory; a change in any one
                // rebuilds it.
                boolean z9 = composer19.g(string13) | composer19.g(string14) | composer19.g(string15) | composer19.g(string16) | composer19.g(argument);
                Object cached11 = composer19.P();
                if (z9 || cached11 == empty) {
                    cached11 = new CarouselArgsProvider(string13, string14, string15, string16, argument);
                    composer19.l0(cached11);
                }
                Factory factoryLambda11 = (Factory) cached11;
                composer19.t(false);
                ViewModelFactory factory19 = com.android.manifmerger.a_2.d1(factoryLambda11);
                composer19.Z(1729797275);
                ViewModelStoreOwner owner19 = k4.b_2.a(composer19);
                if (owner19 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras19 = owner19 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner19).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel19 = ViewModelResolver.viewModel(CarouselViewModel.class, owner19, factory19, extras19, composer19);
                composer19.t(false);
                CarouselViewModel carouselViewModel = (CarouselViewModel) viewModel19;
                com.android.manifmerger.a_2.y(navController, (LoadMorePageState) carouselViewModel.pageState.getValue(), new ScreenEventAdapter(carouselViewModel, 25), composer19, 72, 0);
                return;
            case 27:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle22 = screenState.arguments();
                if (bundle22 != null) {
                    String string18 = bundle22.getString("url");
                    if (string18 != null) {
                        argument = string18;
                    }
                }
                s_2 composer20 = (s_2) provider;
                composer20.Z(724700378);
                boolean g5 = composer20.g(argument);
                Object cached12 = composer20.P();
                if (g5 || cached12 == empty) {
                    cached12 = new ViewModelSupplier(argument, 5);
                    composer20.l0(cached12);
                }
                Factory factoryLambda12 = (Factory) cached12;
                composer20.t(false);
                ViewModelFactory factory20 = com.android.manifmerger.a_2.d1(factoryLambda12);
                composer20.Z(1729797275);
                ViewModelStoreOwner owner20 = k4.b_2.a(composer20);
                if (owner20 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras20 = owner20 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner20).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel20 = ViewModelResolver.viewModel(ContentViewModel.class, owner20, factory20, extras20, composer20);
                composer20.t(false);
                // This content call takes no event handler, only the current content state.
                ContentState contentState = (ContentState) ((ContentViewModel) viewModel20).contentState.getValue();
                ComposeUtilsKt.showContentScreen(navController, contentState, composer20, 72, 0);
                return;
            case 28:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                ViewModelFactory factory21 = com.android.manifmerger.a_2.d1(ProviderFactory.solnoLioFactory);
                s_2 composer21 = (s_2) provider;
                composer21.Z(1729797275);
                ViewModelStoreOwner owner21 = k4.b_2.a(composer21);
                if (owner21 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras21 = owner21 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner21).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel21 = ViewModelResolver.viewModel(SolnoLioDependencies.class, owner21, factory21, extras21, composer21);
                composer21.t(false);
                SolnoLioDependencies solnoLioDependencies = (SolnoLioDependencies) viewModel21;
                // Unlike the other branches this passes 8 rather than 72 to the content call.
                com.android.manifmerger.b_2.L(navController, (SolnoLioState) solnoLioDependencies.solnoLioState.getValue(), new ScreenEventAdapter(solnoLioDependencies, 26), composer21, 8, 0);
                return;
            // Every screenId not listed above, including negatives and ids above 28, composes the
            // game screen; it reads "url" like screenId 27 but uses supplier variant 6.
            default:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle23 = screenState.arguments();
                if (bundle23 != null) {
                    String string19 = bundle23.getString("url");
                    if (string19 != null) {
                        argument = string19;
                    }
                }
                s_2 composer22 = (s_2) provider;
                composer22.Z(724701759);
                boolean g6 = composer22.g(argument);
                Object cached13 = composer22.P();
                if (g6 || cached13 == empty) {
                    cached13 = new ViewModelSupplier(argument, 6);
                    composer22.l0(cached13);
                }
                Factory factoryLambda13 = (Factory) cached13;
                composer22.t(false);
                ViewModelFactory factory22 = com.android.manifmerger.a_2.d1(factoryLambda13);
                composer22.Z(1729797275);
                ViewModelStoreOwner owner22 = k4.b_2.a(composer22);
                if (owner22 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                j4.b_2 extras22 = owner22 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner22).getDefaultViewModelCreationExtras() : j4.a_2.b;
                ViewModel viewModel22 = ViewModelResolver.viewModel(GameTokenViewModel.class, owner22, factory22, extras22, composer22);
                composer22.t(false);
                GameTokenViewModel gameTokenViewModel = (GameTokenViewModel) viewModel22;
                ContextFactory.showGameScreen(navController, (GameTokenPageState) gameTokenViewModel.state.getValue(), new ScreenEventAdapter(gameTokenViewModel, 27), composer22, 72, 0);
                return;
        }
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object provider, Object index) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (screenId) {
            case 0:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 1:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 2:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 3:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 4:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 5:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 6:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 7:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 8:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 9:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 10:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 11:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 12:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 13:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 14:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 15:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 16:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 17:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 18:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 19:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 20:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 21:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 22:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 23:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 24:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 25:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 26:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 27:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            case 28:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
            default:
                render((CustomComposerScope) scope, (ScreenState) backStackEntry, (ComposerProvider) provider, ((Number) index).intValue());
                return unit;
        }
    }
}
