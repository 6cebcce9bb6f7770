/*
 * Composes one navigation destination chosen by a fixed integer: invoke forwards the navigation
 * scope, back stack entry and Composer to render, which switches on screenId over cases 0 to 28
 * plus a default. Most branches follow one pipeline: read route arguments from the entry's bundle
 * (an empty string or false when absent), remember a Function0 keyed on them, pass it to
 * com.android.manifmerger.a_2.d1 for a ViewModelFactory, get a ViewModelStoreOwner from k4.b_2.a,
 * pick creation extras and resolve the screen's view model class through ViewModelResolver. The
 * view model's current state and a ScreenEventAdapter wrapping it then go, with the shared
 * navController, to the screen's composable. On the normal path each group opened with
 * startReplaceableGroup is closed before the next opens, and a missing owner stops composition
 * with an IllegalStateException.
 */
package app.factory;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.carousel.CarouselViewModel;
import app.carousel.LoadMorePageState;
import app.cast.detail.CastDetailPageState;
import app.cast.detail.CastDetailViewModel;
import androidx.compose.animation.AnimatedContentScope;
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
import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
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
import app.auth.events.RegisterFormState;
import app.auth.events.RegisterViewModel;
import app.nordelor.NordeLorState;
import app.nordelor.ProfileViewModel;
import search.state.SearchPageState;
import search.state.SearchStateHolder;
import app.selectprofile.SelectSubProfileState;
import app.showdetail.ShowDetailPageState;
import app.showdetail.ShowDetailViewModel;
import app.session.ViewModelResolver;
import app.ui.LiveChannelViewModel;
import app.ui.clips.RadioDetailPageState;
import app.ui.clips.RadioShowDetailViewModel;
import app.result.ViewModelFactory;
import resetpassword.ResetPasswordOTPState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import app.solnolio.SolnoLioDependencies;
import app.solnolio.SolnoLioPageState;

import app.content.ContentState;
import app.content.ContentViewModel;

import androidx.compose.runtime.Composer;

import app.composables.SwitchComposables;

import app.contexts.ContextFactory;

import app.composeutils.ComposeUtilsKt;

import kotlin.Unit;


import app.loadmore.CarouselArgsProvider;

import game.GameTokenPageState;
import game.GameTokenViewModel;

import app.providers.BooleanProvider;

// Content of a navigation destination; screenId selects which screen is composed.
public final class ScreenRouter extends Lambda implements Function4 {
    /**
     * Fixed at construction. render maps 0 through 28 to particular screens and sends every other
     * value, negative ones included, to its default branch, so 29 and 40 both compose the game
     * token screen.
     */
    public final int screenId;
    /**
     * Handed unchanged as the first argument to each screen composable this class calls, including
     * the two that resolve no view model, so all destinations navigate through one controller.
     */
    public final NavController navController;

    /**
     * Takes the controller first and the screen number second. If the route does not supply the
     * keys the chosen branch reads, those values fall back to empty strings and false rather than
     * failing, so the number must match the route it is attached to.
     */
    public ScreenRouter(NavController navController, int screenId) {
        // Kotlin's Lambda takes the arity; 4 matches the four parameters of Function4.invoke.
        super(4);
        this.screenId = screenId;
        this.navController = navController;
    }

    /**
     * Composes the login screen for screenId 2. LoginViewModel is resolved with the shared
     * ProviderFactory.loginFactory, and its loginStateFlow value goes to
     * SwitchComposables.showLoginContent. No route argument is read, so no remembered group
     * precedes the lookup.
     */
    private final void showWalletScreen(AnimatedContentScope scope, NavBackStackEntry it, Composer provider) {
        // The receiver and the entry are handed with their labels to ag.f0_2.N before anything
        // else. "$this$customComposer" is Kotlin's naming form for a lambda receiver, and the same
        // pair of calls opens every screen method and every inline branch of render.
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(it, "it");
        // A static factory value is enough because nothing in this lookup depends on the back
        // stack entry. The argument-reading screens instead remember a new Function0 whenever
        // their arguments change.
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(ProviderFactory.loginFactory);
        Composer composer = (Composer) provider;
        // Wraps only the view model lookup in a replaceable group, which is closed before the
        // screen composable runs so the composable's own groups sit outside it. The same key opens
        // the lookup group in every branch of this class.
        composer.startReplaceableGroup(1729797275);
        // k4.b_2.a is given the composer, and its result is typed ViewModelStoreOwner. A null
        // result is the only case checked.
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        // A null owner stops composition of this screen with an IllegalStateException naming
        // LocalViewModelStoreOwner. Nothing after it runs, the screen composable included.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // An owner implementing HasDefaultViewModelProviderFactory contributes its default
        // creation extras. Any other owner yields CreationExtras.Empty.INSTANCE, so the lookup
        // always receives an extras object rather than null.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The class literal picks which view model type ViewModelResolver returns. The result is
        // typed only as ViewModel, so the cast that follows must name the same class.
        ViewModel viewModel = ViewModelResolver.viewModel(LoginViewModel.class, owner, factory, extras, composer);
        composer.endReplaceableGroup();
        LoginViewModel loginViewModel = (LoginViewModel) viewModel;
        // The state is read with getValue during this composition and passed on as a value.
        // ScreenEventAdapter wraps the same view model instance whose state is shown, built here
        // with 1.
        SwitchComposables.showLoginContent(navController, (LoginPageState) loginViewModel.loginStateFlow.getValue(), new ScreenEventAdapter(loginViewModel, 1), composer, 72, 0);
    }

    /**
     * Composes the registration form for screenId 0. Five route arguments feed a remembered
     * RegistrationFormProvider, which becomes the factory for app.auth.events.RegisterViewModel,
     * and that view model's formState value is passed to com.android.manifmerger.b_2.D.
     */
    private final void showOtpScreen(AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(backStackEntry, "backStackEntry");
        // getArguments is called again for each key, and a null bundle and a missing key both
        // leave an empty string. For a route carrying only phoneCode "91", mobileNumber, otp and
        // email all become "" and the screen still composes.
        BaseBundle bundle = backStackEntry.getArguments();
        String string;
        if (bundle == null || (string = bundle.getString("mobileNumber")) == null) {
            string = "";
        }
        BaseBundle bundle1 = backStackEntry.getArguments();
        String string1;
        if (bundle1 == null || (string1 = bundle1.getString("phoneCode")) == null) {
            string1 = "";
        }
        BaseBundle bundle2 = backStackEntry.getArguments();
        String string2;
        if (bundle2 == null || (string2 = bundle2.getString("otp")) == null) {
            string2 = "";
        }
        BaseBundle bundle3 = backStackEntry.getArguments();
        String string3;
        if (bundle3 == null || (string3 = bundle3.getString("email")) == null) {
            string3 = "";
        }
        // BaseBundle.getBoolean gives false for an absent key, so the flag is false both when the
        // bundle is missing and when it lacks isLoginWithMobileSelected.
        BaseBundle bundle4 = backStackEntry.getArguments();
        boolean z1;
        if (bundle4 != null) {
            z1 = bundle4.getBoolean("isLoginWithMobileSelected");
        } else {
            z1 = false;
        }
        Composer composer = (Composer) provider;
        // This group holds only the remembered provider and is kept apart from the lookup group
        // that follows. Its key differs from the keys the other screens use for their provider
        // groups.
        composer.startReplaceableGroup(-976209661);
        // The changed calls are joined with | rather than || so every one runs. Each compares
        // against, and stores, the value at its own slot, so a short-circuit would leave later
        // slots stale. Their order must also stay the same between compositions.
        boolean z2 = composer.changed(string1) | composer.changed(string) | composer.changed(string2) | composer.changed(string3) | composer.changed(z1);
        // On the first composition rememberedValue returns the Empty sentinel. Later compositions
        // get back the provider stored just below.
        Object cached = composer.rememberedValue();
        // Example: on the first pass cached is Empty, so a provider is built. A recomposition with
        // identical arguments finds every changed call false and reuses it. If otp changes from
        // "1234" to "5678", z2 becomes true and a new provider replaces the old one.
        if (z2 || cached == Composer.Companion.getEmpty()) {
            // The constructor receives phoneCode (string1) before mobileNumber (string), the
            // reverse of the read order, then otp, email and the flag, all after a leading 0.
            cached = new RegistrationFormProvider(0, string1, string, string2, string3, z1);
            composer.updateRememberedValue(cached);
        }
        // The remembered object is cast to Function0, so the provider class must implement it or
        // this cast throws ClassCastException.
        Function0 factoryLambda = (Function0) cached;
        composer.endReplaceableGroup();
        // The remembered Function0 goes to com.android.manifmerger.a_2.d1, whose result is typed
        // ViewModelFactory and feeds the lookup.
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Resolves app.auth.events.RegisterViewModel, not the app.register class of the same
        // simple name that screenId 7 uses.
        ViewModel viewModel = ViewModelResolver.viewModel(RegisterViewModel.class, owner, factory, extras, composer);
        composer.endReplaceableGroup();
        RegisterViewModel registerViewModel = (RegisterViewModel) viewModel;
        // formState is read once per composition here, and the adapter is built with 2.
        com.android.manifmerger.b_2.D(navController, (RegisterFormState) registerViewModel.formState.getValue(), new ScreenEventAdapter(registerViewModel, 2), composer, 72, 0);
    }

    /**
     * Composes the reset-password screen for screenId 1. It uses the shared
     * ProviderFactory.forgotPasswordFactory, resolves app.country.ResetPasswordViewModel and
     * passes its state value to ComposeUtilsKt.showResetPasswordContent.
     */
    private final void showFeatureScreen(AnimatedContentScope scope, NavBackStackEntry it, Composer provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(it, "it");
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(ProviderFactory.forgotPasswordFactory);
        Composer composer = (Composer) provider;
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // This ResetPasswordViewModel is the imported app.country class. The screenId 3 method
        // resolves the resetpassword package class, so the two screens keep separate view model
        // types.
        ViewModel viewModel = ViewModelResolver.viewModel(ResetPasswordViewModel.class, owner, factory, extras, composer);
        composer.endReplaceableGroup();
        ResetPasswordViewModel resetPasswordViewModel = (ResetPasswordViewModel) viewModel;
        // The state is read at composition time, and the adapter wraps the same view model with 3.
        ComposeUtilsKt.showResetPasswordContent(navController, (ResetPasswordPageState) resetPasswordViewModel.state.getValue(), new ScreenEventAdapter(resetPasswordViewModel, 3), composer, 72, 0);
    }

    /**
     * Composes the reset-password OTP screen for screenId 3. mobileNumber, phoneCode, email and
     * isLoginWithMobileSelected are read, remembered in an OtpFlowProvider and used to resolve
     * resetpassword.ResetPasswordViewModel, whose uiState value goes to ag.f0_2.y.
     */
    private final void showLoginScreen(AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(backStackEntry, "backStackEntry");
        // Unlike the registration form, no otp key is read here. Each string falls back to "" when
        // the bundle or the key is missing.
        BaseBundle bundle = backStackEntry.getArguments();
        String string;
        if (bundle == null || (string = bundle.getString("mobileNumber")) == null) {
            string = "";
        }
        BaseBundle bundle1 = backStackEntry.getArguments();
        String string1;
        if (bundle1 == null || (string1 = bundle1.getString("phoneCode")) == null) {
            string1 = "";
        }
        BaseBundle bundle2 = backStackEntry.getArguments();
        String string2;
        if (bundle2 == null || (string2 = bundle2.getString("email")) == null) {
            string2 = "";
        }
        BaseBundle bundle3 = backStackEntry.getArguments();
        boolean z1;
        if (bundle3 != null) {
            z1 = bundle3.getBoolean("isLoginWithMobileSelected");
        } else {
            z1 = false;
        }
        Composer composer = (Composer) provider;
        composer.startReplaceableGroup(-976205810);
        // Four changed calls are joined with | so all four update their slots. They follow the
        // same order in which the values are passed to OtpFlowProvider.
        boolean z2 = composer.changed(string) | composer.changed(string1) | composer.changed(string2) | composer.changed(z1);
        Object cached = composer.rememberedValue();
        if (z2 || cached == Composer.Companion.getEmpty()) {
            // OtpFlowProvider takes mobileNumber, phoneCode, email, the flag and then 0. render's
            // OTP capture branch builds the same class from the same four keys in that order, but
            // with 1.
            cached = new OtpFlowProvider(string, string1, string2, z1, 0);
            composer.updateRememberedValue(cached);
        }
        Function0 factoryLambda = (Function0) cached;
        composer.endReplaceableGroup();
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // This name is fully qualified because the simple name ResetPasswordViewModel is imported
        // from app.country; this is the resetpassword package class.
        ViewModel viewModel = ViewModelResolver.viewModel(resetpassword.ResetPasswordViewModel.class, owner, factory, extras, composer);
        composer.endReplaceableGroup();
        resetpassword.ResetPasswordViewModel resetPasswordOtpViewModel = (resetpassword.ResetPasswordViewModel) viewModel;
        // uiState is cast to ResetPasswordOTPState, and a value of any other type would throw
        // ClassCastException at this cast.
        ag.f0_2.y(navController, (ResetPasswordOTPState) resetPasswordOtpViewModel.uiState.getValue(), new ScreenEventAdapter(resetPasswordOtpViewModel, 4), composer, 72, 0);
    }

    /**
     * Resolves the sub-profile choice's ProfileViewModel with the edit-mode flag; render calls it for screenId
     * 4.
     */
    private final void showEditModeScreen(AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer provider) {
        ag.f0_2.N(scope, "$this$customComposer");
        ag.f0_2.N(backStackEntry, "backStackEntry");
        // Only isEditModeOn is read. A missing bundle or key leaves it false, so false is what the
        // provider receives by default.
        BaseBundle bundle = backStackEntry.getArguments();
        boolean z1;
        if (bundle != null) {
            z1 = bundle.getBoolean("isEditModeOn");
        } else {
            z1 = false;
        }
        Composer composer = (Composer) provider;
        composer.startReplaceableGroup(-976204122);
        // There is a single changed call, so the provider is rebuilt only when the flag flips or
        // nothing has been remembered yet.
        boolean h = composer.changed(z1);
        Object cached = composer.rememberedValue();
        if (h || cached == Composer.Companion.getEmpty()) {
            // BooleanProvider is built with 1 here. render's search branch builds the same class
            // with 2 and its own flag.
            cached = new BooleanProvider(1, z1);
            composer.updateRememberedValue(cached);
        }
        Function0 factoryLambda = (Function0) cached;
        composer.endReplaceableGroup();
        ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner owner = k4.b_2.a(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // This name is fully qualified because the imported ProfileViewModel is the app.nordelor
        // class that screenId 5 uses.
        ViewModel viewModel = ViewModelResolver.viewModel(app.selectprofile.ProfileViewModel.class, owner, factory, extras, composer);
        composer.endReplaceableGroup();
        app.selectprofile.ProfileViewModel selectSubProfileViewModel = (app.selectprofile.ProfileViewModel) viewModel;
        // screenId 6 also calls showSelectSubProfileContent, but with a null state and a null
        // adapter. Here it gets the live state and an adapter built with 5.
        ComposeUtilsKt.showSelectSubProfileContent(navController, (SelectSubProfileState) selectSubProfileViewModel.state.getValue(), new ScreenEventAdapter(selectSubProfileViewModel, 5), composer, 72, 0);
    }

    // Each branch reads its route arguments, obtains the screen's view model and composes the screen.
    public final void render(AnimatedContentScope scope, NavBackStackEntry screenState, Composer provider, int i) {
        // The Empty sentinel is fetched once and compared by identity in every argument-reading
        // inline branch below. The delegated screen methods fetch it themselves.
        Object empty = Composer.Companion.getEmpty();
        int index = screenId;
        // Several branches share this holder for one string argument (selectedSubProfileStr,
        // email, showID, seasonID, downloadID, url and others). It starts as "", so an absent key
        // leaves it empty, and one call runs exactly one branch and returns, so a value stored
        // here never reaches another branch.
        String argument = "";
        // Cases 0 to 4 call the private screen methods, 6 and 19 compose without a view model, and
        // the rest do the lookup inline. Adding a screen means a new case here and constructing
        // ScreenRouter with that number.
        switch (index) {
            // 0 composes the registration form, 1 the reset-password screen, 2 login, 3 the
            // reset-password OTP screen and 4 sub-profile selection with the edit flag.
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
                // Profile screen: reads selectedSubProfileStr, fromRegistration and isEditModeOn,
                // remembers a SubProfileDataProvider over them and resolves
                // app.nordelor.ProfileViewModel.
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // selectedSubProfileStr lands in argument and stays "" when absent; the two flags
                // read below default to false.
                BaseBundle bundle = screenState.getArguments();
                if (bundle != null) {
                    String string = bundle.getString("selectedSubProfileStr");
                    if (string != null) {
                        argument = string;
                    }
                }
                BaseBundle bundle1 = screenState.getArguments();
                boolean z1;
                if (bundle1 != null) {
                    z1 = bundle1.getBoolean("fromRegistration");
                } else {
                    z1 = false;
                }
                BaseBundle bundle2 = screenState.getArguments();
                boolean z2;
                if (bundle2 != null) {
                    z2 = bundle2.getBoolean("isEditModeOn");
                } else {
                    z2 = false;
                }
                Composer composer = (Composer) provider;
                composer.startReplaceableGroup(-976202188);
                // changed runs in the order fromRegistration, isEditModeOn, selectedSubProfileStr,
                // while the constructor takes the string first. The check order only has to stay
                // the same across compositions; it need not match the constructor.
                boolean z3 = composer.changed(z1) | composer.changed(z2) | composer.changed(argument);
                Object cached = composer.rememberedValue();
                if (z3 || cached == empty) {
                    // Example: selectedSubProfileStr "kids" with fromRegistration true builds
                    // SubProfileDataProvider("kids", true, false). Recomposing with the same
                    // values reuses it, while isEditModeOn turning true builds a new one.
                    cached = new SubProfileDataProvider(argument, z1, z2);
                    composer.updateRememberedValue(cached);
                }
                Function0 factoryLambda = (Function0) cached;
                composer.endReplaceableGroup();
                ViewModelFactory factory = com.android.manifmerger.a_2.d1(factoryLambda);
                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner = k4.b_2.a(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // ProfileViewModel here is the imported app.nordelor class, unlike the fully
                // qualified selectprofile class that screenId 4 uses.
                ViewModel viewModel = ViewModelResolver.viewModel(ProfileViewModel.class, owner, factory, extras, composer);
                composer.endReplaceableGroup();
                ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
                // The state is read as NordeLorState and shown through
                // ContextFactory.showProfileScreen with an adapter built with 6.
                ContextFactory.showProfileScreen(navController, (NordeLorState) profileViewModel.state.getValue(), new ScreenEventAdapter(profileViewModel, 6), composer, 72, 0);
                return;
            case 6:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // No view model is resolved. The selection composable gets null for both state and
                // adapter, with 8 and 6 where the view-model screens pass 72 and 0, and provider
                // is passed without the Composer cast the other branches make.
                ComposeUtilsKt.showSelectSubProfileContent(navController, null, null, provider, 8, 6);
                return;
            case 7:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Registration by mobile: no route argument is read, so the shared
                // ProviderFactory.otpFactory is used directly and no remembered group is opened.
                ViewModelFactory factory1 = com.android.manifmerger.a_2.d1(ProviderFactory.otpFactory);
                Composer composer1 = (Composer) provider;
                composer1.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner1 = k4.b_2.a(composer1);
                if (owner1 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras1 = owner1 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner1).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // app.register.RegisterViewModel is a different class from the app.auth.events one
                // that screenId 0 uses, and the result is cast to the app.register type.
                ViewModel viewModel1 = ViewModelResolver.viewModel(app.register.RegisterViewModel.class, owner1, factory1, extras1, composer1);
                composer1.endReplaceableGroup();
                app.register.RegisterViewModel registerMobileViewModel = (app.register.RegisterViewModel) viewModel1;
                // The state is read as RegisterMobileState and passed to
                // com.android.manifmerger.a_2.H with an adapter built with 7.
                com.android.manifmerger.a_2.H(navController, (RegisterMobileState) registerMobileViewModel.state.getValue(), new ScreenEventAdapter(registerMobileViewModel, 7), composer1, 72, 0);
                return;
            case 8:
                // OTP capture reads the same four keys as the screenId 3 method. They are
                // remembered in an OtpFlowProvider built with 1 and used to resolve OtpViewModel.
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle3 = screenState.getArguments();
                String string1;
                if (bundle3 == null || (string1 = bundle3.getString("mobileNumber")) == null) {
                    string1 = "";
                }
                BaseBundle bundle4 = screenState.getArguments();
                String string2;
                if (bundle4 == null || (string2 = bundle4.getString("phoneCode")) == null) {
                    string2 = "";
                }
                // email goes into argument rather than its own variable. With no email key it
                // stays "" while mobileNumber and phoneCode keep their values.
                BaseBundle bundle5 = screenState.getArguments();
                if (bundle5 != null) {
                    String string3 = bundle5.getString("email");
                    if (string3 != null) {
                        argument = string3;
                    }
                }
                BaseBundle bundle6 = screenState.getArguments();
                boolean z4;
                if (bundle6 != null) {
                    z4 = bundle6.getBoolean("isLoginWithMobileSelected");
                } else {
                    z4 = false;
                }
                Composer composer2 = (Composer) provider;
                composer2.startReplaceableGroup(-976211938);
                // Each of the four changed calls runs because of |, so changing only
                // isLoginWithMobileSelected from false to true is enough to rebuild the provider.
                boolean z5 = composer2.changed(string1) | composer2.changed(string2) | composer2.changed(argument) | composer2.changed(z4);
                Object cached2 = composer2.rememberedValue();
                if (z5 || cached2 == empty) {
                    cached2 = new OtpFlowProvider(string1, string2, argument, z4, 1);
                    composer2.updateRememberedValue(cached2);
                }
                Function0 factoryLambda2 = (Function0) cached2;
                composer2.endReplaceableGroup();
                ViewModelFactory factory2 = com.android.manifmerger.a_2.d1(factoryLambda2);
                composer2.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner2 = k4.b_2.a(composer2);
                if (owner2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras2 = owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // OtpViewModel's uiState is cast to CaptureOtpState for
                // SwitchComposables.showOtpContent, and the adapter gets 8.
                ViewModel viewModel2 = ViewModelResolver.viewModel(OtpViewModel.class, owner2, factory2, extras2, composer2);
                composer2.endReplaceableGroup();
                OtpViewModel otpViewModel = (OtpViewModel) viewModel2;
                SwitchComposables.showOtpContent(navController, (CaptureOtpState) otpViewModel.uiState.getValue(), new ScreenEventAdapter(otpViewModel, 8), composer2, 72, 0);
                return;
            case 9:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Account deletion uses the shared ProviderFactory.accountDeleteFactory, and
                // nothing is read from the entry.
                ViewModelFactory factory3 = com.android.manifmerger.a_2.d1(ProviderFactory.accountDeleteFactory);
                Composer composer3 = (Composer) provider;
                composer3.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner3 = k4.b_2.a(composer3);
                if (owner3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras3 = owner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel3 = ViewModelResolver.viewModel(AccountDeleteViewModel.class, owner3, factory3, extras3, composer3);
                composer3.endReplaceableGroup();
                AccountDeleteViewModel accountDeleteViewModel = (AccountDeleteViewModel) viewModel3;
                // The adapter is built with 10 while the home branch uses 9, so adapter integers
                // do not follow screenId and must be checked branch by branch when a screen is
                // added.
                SwitchComposables.showDeleteAccountContent(navController, (DeleteAccountPageState) accountDeleteViewModel.uiState.getValue(), new ScreenEventAdapter(accountDeleteViewModel, 10), composer3, 72, 0);
                return;
            case 10:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Downloads overview: DownloadShowPageViewModel comes from the shared
                // ProviderFactory.downloadStatusFactory.
                ViewModelFactory factory4 = com.android.manifmerger.a_2.d1(ProviderFactory.downloadStatusFactory);
                Composer composer4 = (Composer) provider;
                composer4.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner4 = k4.b_2.a(composer4);
                if (owner4 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras4 = owner4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner4).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel4 = ViewModelResolver.viewModel(DownloadShowPageViewModel.class, owner4, factory4, extras4, composer4);
                composer4.endReplaceableGroup();
                DownloadShowPageViewModel downloadShowPageViewModel = (DownloadShowPageViewModel) viewModel4;
                // stateFlow is read as DownloadShowPageState for com.android.manifmerger.b_2.w.
                // screenId 12 calls the same composable with the same view model class, but from
                // another factory.
                com.android.manifmerger.b_2.w(navController, (DownloadShowPageState) downloadShowPageViewModel.stateFlow.getValue(), new ScreenEventAdapter(downloadShowPageViewModel, 11), composer4, 72, 0);
                return;
            case 11:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // Reads showID into argument. A missing key leaves "" and the supplier is still
                // built with it.
                BaseBundle bundle7 = screenState.getArguments();
                if (bundle7 != null) {
                    String string4 = bundle7.getString("showID");
                    if (string4 != null) {
                        argument = string4;
                    }
                }
                Composer composer5 = (Composer) provider;
                composer5.startReplaceableGroup(724683938);
                boolean g = composer5.changed(argument);
                Object cached3 = composer5.rememberedValue();
                if (g || cached3 == empty) {
                    // ViewModelSupplier is used by several screens with a different integer each
                    // time: 0 here, then 1 to 6 for downloadID, playlistID, videoID, castID and
                    // the two url branches.
                    cached3 = new ViewModelSupplier(argument, 0);
                    composer5.updateRememberedValue(cached3);
                }
                Function0 factoryLambda3 = (Function0) cached3;
                composer5.endReplaceableGroup();
                ViewModelFactory factory5 = com.android.manifmerger.a_2.d1(factoryLambda3);
                composer5.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner5 = k4.b_2.a(composer5);
                if (owner5 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras5 = owner5 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner5).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // DownloadManager is resolved as this screen's view model, and its downloadState
                // is read as MyDownloadVideosPageState.
                ViewModel viewModel5 = ViewModelResolver.viewModel(DownloadManager.class, owner5, factory5, extras5, composer5);
                composer5.endReplaceableGroup();
                DownloadManager downloadManager = (DownloadManager) viewModel5;
                SwitchComposables.showMyDownloadVideosContent(navController, (MyDownloadVideosPageState) downloadManager.downloadState.getValue(), new ScreenEventAdapter(downloadManager, 12), composer5, 72, 0);
                return;
            case 12:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Uses the same view model class and composable as screenId 10, but creates it
                // from ProviderFactory.downloadQuotaFactory and pairs it with adapter 13 instead
                // of 11.
                ViewModelFactory factory6 = com.android.manifmerger.a_2.d1(ProviderFactory.downloadQuotaFactory);
                Composer composer6 = (Composer) provider;
                composer6.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner6 = k4.b_2.a(composer6);
                if (owner6 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras6 = owner6 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner6).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel6 = ViewModelResolver.viewModel(DownloadShowPageViewModel.class, owner6, factory6, extras6, composer6);
                composer6.endReplaceableGroup();
                DownloadShowPageViewModel downloadQuotaViewModel = (DownloadShowPageViewModel) viewModel6;
                com.android.manifmerger.b_2.w(navController, (DownloadShowPageState) downloadQuotaViewModel.stateFlow.getValue(), new ScreenEventAdapter(downloadQuotaViewModel, 13), composer6, 72, 0);
                return;
            case 13:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // downloadID is the only remembered argument. A change from "d1" to "d2" makes
                // changed return true and rebuilds the supplier built with 1.
                BaseBundle bundle8 = screenState.getArguments();
                if (bundle8 != null) {
                    String string5 = bundle8.getString("downloadID");
                    if (string5 != null) {
                        argument = string5;
                    }
                }
                Composer composer7 = (Composer) provider;
                composer7.startReplaceableGroup(724685962);
                boolean g1 = composer7.changed(argument);
                Object cached4 = composer7.rememberedValue();
                if (g1 || cached4 == empty) {
                    cached4 = new ViewModelSupplier(argument, 1);
                    composer7.updateRememberedValue(cached4);
                }
                Function0 factoryLambda4 = (Function0) cached4;
                composer7.endReplaceableGroup();
                ViewModelFactory factory7 = com.android.manifmerger.a_2.d1(factoryLambda4);
                composer7.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner7 = k4.b_2.a(composer7);
                if (owner7 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras7 = owner7 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner7).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // DownloadViewModel's state is read as FullDownloadedVideoPageState for
                // SwitchComposables.showDownloadDetailContent, with adapter 14.
                ViewModel viewModel7 = ViewModelResolver.viewModel(DownloadViewModel.class, owner7, factory7, extras7, composer7);
                composer7.endReplaceableGroup();
                DownloadViewModel downloadViewModel = (DownloadViewModel) viewModel7;
                SwitchComposables.showDownloadDetailContent(navController, (FullDownloadedVideoPageState) downloadViewModel.state.getValue(), new ScreenEventAdapter(downloadViewModel, 14), composer7, 72, 0);
                return;
            case 14:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Favorites come from the shared ProviderFactory.favoritesFactory. This view model
                // exposes favoritesStateSnapshot, which is cast to MyFavoritePageState.
                ViewModelFactory factory8 = com.android.manifmerger.a_2.d1(ProviderFactory.favoritesFactory);
                Composer composer8 = (Composer) provider;
                composer8.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner8 = k4.b_2.a(composer8);
                if (owner8 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras8 = owner8 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner8).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel8 = ViewModelResolver.viewModel(FavoritesViewModel.class, owner8, factory8, extras8, composer8);
                composer8.endReplaceableGroup();
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) viewModel8;
                // The state is passed to com.android.manifmerger.b_2.x with adapter 15.
                com.android.manifmerger.b_2.x(navController, (MyFavoritePageState) favoritesViewModel.favoritesStateSnapshot.getValue(), new ScreenEventAdapter(favoritesViewModel, 15), composer8, 72, 0);
                return;
            case 15:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Watch history comes from ProviderFactory.historyFactory.
                // WatchHistoryViewModel.uiState is shown by SwitchComposables.showHistoryContent
                // with adapter 16.
                ViewModelFactory factory9 = com.android.manifmerger.a_2.d1(ProviderFactory.historyFactory);
                Composer composer9 = (Composer) provider;
                composer9.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner9 = k4.b_2.a(composer9);
                if (owner9 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras9 = owner9 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner9).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel9 = ViewModelResolver.viewModel(WatchHistoryViewModel.class, owner9, factory9, extras9, composer9);
                composer9.endReplaceableGroup();
                WatchHistoryViewModel watchHistoryViewModel = (WatchHistoryViewModel) viewModel9;
                SwitchComposables.showHistoryContent(navController, (MyHistoryPageState) watchHistoryViewModel.uiState.getValue(), new ScreenEventAdapter(watchHistoryViewModel, 16), composer9, 72, 0);
                return;
            case 16:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Playlists come from ProviderFactory.playlistFactory. PlaylistsViewModel.state
                // goes to com.android.manifmerger.b_2.y as MyPlaylistPageState, with adapter 17.
                ViewModelFactory factory10 = com.android.manifmerger.a_2.d1(ProviderFactory.playlistFactory);
                Composer composer10 = (Composer) provider;
                composer10.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner10 = k4.b_2.a(composer10);
                if (owner10 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras10 = owner10 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner10).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel10 = ViewModelResolver.viewModel(PlaylistsViewModel.class, owner10, factory10, extras10, composer10);
                composer10.endReplaceableGroup();
                PlaylistsViewModel playlistsViewModel = (PlaylistsViewModel) viewModel10;
                com.android.manifmerger.b_2.y(navController, (MyPlaylistPageState) playlistsViewModel.state.getValue(), new ScreenEventAdapter(playlistsViewModel, 17), composer10, 72, 0);
                return;
            case 17:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Home comes from ProviderFactory.homeFactory. HomeViewModel.state is passed to
                // com.android.manifmerger.a_2.s with adapter 9.
                ViewModelFactory factory11 = com.android.manifmerger.a_2.d1(ProviderFactory.homeFactory);
                Composer composer11 = (Composer) provider;
                composer11.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner11 = k4.b_2.a(composer11);
                if (owner11 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras11 = owner11 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner11).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel11 = ViewModelResolver.viewModel(HomeViewModel.class, owner11, factory11, extras11, composer11);
                composer11.endReplaceableGroup();
                HomeViewModel homeViewModel = (HomeViewModel) viewModel11;
                com.android.manifmerger.a_2.s(navController, (HomePageState) homeViewModel.state.getValue(), new ScreenEventAdapter(homeViewModel, 9), composer11, 72, 0);
                return;
            case 18:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // playlistID selects the playlist, and a ViewModelSupplier built with 2 backs
                // MyPlaylistVideoPageViewModel.
                BaseBundle bundle9 = screenState.getArguments();
                if (bundle9 != null) {
                    String string6 = bundle9.getString("playlistID");
                    if (string6 != null) {
                        argument = string6;
                    }
                }
                Composer composer12 = (Composer) provider;
                composer12.startReplaceableGroup(724689008);
                boolean g2 = composer12.changed(argument);
                Object cached5 = composer12.rememberedValue();
                if (g2 || cached5 == empty) {
                    cached5 = new ViewModelSupplier(argument, 2);
                    composer12.updateRememberedValue(cached5);
                }
                Function0 factoryLambda5 = (Function0) cached5;
                composer12.endReplaceableGroup();
                ViewModelFactory factory12 = com.android.manifmerger.a_2.d1(factoryLambda5);
                composer12.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner12 = k4.b_2.a(composer12);
                if (owner12 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras12 = owner12 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner12).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel12 = ViewModelResolver.viewModel(MyPlaylistVideoPageViewModel.class, owner12, factory12, extras12, composer12);
                composer12.endReplaceableGroup();
                MyPlaylistVideoPageViewModel myPlaylistVideoPageViewModel = (MyPlaylistVideoPageViewModel) viewModel12;
                // The state is cast to MyPlaylistVideoPageState and shown by ag.f0_2.r with
                // adapter 19.
                ag.f0_2.r(navController, (MyPlaylistVideoPageState) myPlaylistVideoPageViewModel.state.getValue(), new ScreenEventAdapter(myPlaylistVideoPageViewModel, 19), composer12, 72, 0);
                return;
            case 19:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // The help screen is composed directly, as in screenId 6: no view model lookup, a
                // null state and adapter, and 8 and 6 as the last two arguments.
                app.content.ContentScreenKt.HelpScreen(navController, null, null, provider, 8, 6);
                return;
            case 20:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // isCatchup is the search screen's only argument and defaults to false when
                // absent.
                BaseBundle bundle10 = screenState.getArguments();
                boolean z6;
                if (bundle10 != null) {
                    z6 = bundle10.getBoolean("isCatchup");
                } else {
                    z6 = false;
                }
                Composer composer13 = (Composer) provider;
                composer13.startReplaceableGroup(724690147);
                boolean h1 = composer13.changed(z6);
                Object cached6 = composer13.rememberedValue();
                if (h1 || cached6 == empty) {
                    // This is the same BooleanProvider class as screenId 4 but built with 2. Its
                    // Function0 feeds the factory for SearchStateHolder.
                    cached6 = new BooleanProvider(2, z6);
                    composer13.updateRememberedValue(cached6);
                }
                Function0 factoryLambda6 = (Function0) cached6;
                composer13.endReplaceableGroup();
                ViewModelFactory factory13 = com.android.manifmerger.a_2.d1(factoryLambda6);
                composer13.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner13 = k4.b_2.a(composer13);
                if (owner13 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras13 = owner13 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner13).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel13 = ViewModelResolver.viewModel(SearchStateHolder.class, owner13, factory13, extras13, composer13);
                composer13.endReplaceableGroup();
                SearchStateHolder searchStateHolder = (SearchStateHolder) viewModel13;
                // searchState is read as SearchPageState for com.android.manifmerger.b_2.G with
                // adapter 20.
                com.android.manifmerger.b_2.G(navController, (SearchPageState) searchStateHolder.searchState.getValue(), new ScreenEventAdapter(searchStateHolder, 20), composer13, 72, 0);
                return;
            case 21:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // Show detail: showID goes into string7 and seasonID into argument, and both are
                // "" when missing.
                BaseBundle bundle11 = screenState.getArguments();
                String string7;
                if (bundle11 == null || (string7 = bundle11.getString("showID")) == null) {
                    string7 = "";
                }
                BaseBundle bundle12 = screenState.getArguments();
                if (bundle12 != null) {
                    String string8 = bundle12.getString("seasonID");
                    if (string8 != null) {
                        argument = string8;
                    }
                }
                Composer composer14 = (Composer) provider;
                composer14.startReplaceableGroup(724691320);
                // A change to either ID rebuilds the supplier. For showID "s1" with no seasonID
                // the provider is ShowViewModelSupplier("s1", "", 0).
                boolean z7 = composer14.changed(string7) | composer14.changed(argument);
                Object cached7 = composer14.rememberedValue();
                if (z7 || cached7 == empty) {
                    cached7 = new ShowViewModelSupplier(string7, argument, 0);
                    composer14.updateRememberedValue(cached7);
                }
                Function0 factoryLambda7 = (Function0) cached7;
                composer14.endReplaceableGroup();
                ViewModelFactory factory14 = com.android.manifmerger.a_2.d1(factoryLambda7);
                composer14.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner14 = k4.b_2.a(composer14);
                if (owner14 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras14 = owner14 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner14).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // ShowDetailViewModel's state goes to SwitchComposables.showShowDetailContent with
                // adapter 21.
                ViewModel viewModel14 = ViewModelResolver.viewModel(ShowDetailViewModel.class, owner14, factory14, extras14, composer14);
                composer14.endReplaceableGroup();
                ShowDetailViewModel showDetailViewModel = (ShowDetailViewModel) viewModel14;
                SwitchComposables.showShowDetailContent(navController, (ShowDetailPageState) showDetailViewModel.state.getValue(), new ScreenEventAdapter(showDetailViewModel, 21), composer14, 72, 0);
                return;
            case 22:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle13 = screenState.getArguments();
                if (bundle13 != null) {
                    // Only videoID is read. A supplier built with 3 backs FullVideoViewModel,
                    // whose state ContextFactory.showFullVideoScreen shows with adapter 22.
                    String string9 = bundle13.getString("videoID");
                    if (string9 != null) {
                        argument = string9;
                    }
                }
                Composer composer15 = (Composer) provider;
                composer15.startReplaceableGroup(724693882);
                boolean g3 = composer15.changed(argument);
                Object cached8 = composer15.rememberedValue();
                if (g3 || cached8 == empty) {
                    cached8 = new ViewModelSupplier(argument, 3);
                    composer15.updateRememberedValue(cached8);
                }
                Function0 factoryLambda8 = (Function0) cached8;
                composer15.endReplaceableGroup();
                ViewModelFactory factory15 = com.android.manifmerger.a_2.d1(factoryLambda8);
                composer15.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner15 = k4.b_2.a(composer15);
                if (owner15 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras15 = owner15 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner15).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel15 = ViewModelResolver.viewModel(FullVideoViewModel.class, owner15, factory15, extras15, composer15);
                composer15.endReplaceableGroup();
                FullVideoViewModel fullVideoViewModel = (FullVideoViewModel) viewModel15;
                ContextFactory.showFullVideoScreen(navController, (FullVideoPageState) fullVideoViewModel.state.getValue(), new ScreenEventAdapter(fullVideoViewModel, 22), composer15, 72, 0);
                return;
            case 23:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // Live channel comes from ProviderFactory.liveChannelFactory, and no arguments are
                // read.
                ViewModelFactory factory16 = com.android.manifmerger.a_2.d1(ProviderFactory.liveChannelFactory);
                Composer composer16 = (Composer) provider;
                composer16.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner16 = k4.b_2.a(composer16);
                if (owner16 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras16 = owner16 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner16).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel16 = ViewModelResolver.viewModel(LiveChannelViewModel.class, owner16, factory16, extras16, composer16);
                composer16.endReplaceableGroup();
                LiveChannelViewModel liveChannelViewModel = (LiveChannelViewModel) viewModel16;
                // stateFlow is cast to app.ui.CatchupPageState, named in full because it is not
                // imported, and the adapter gets 18.
                ContextFactory.showLiveChannelScreen(navController, (app.ui.CatchupPageState) liveChannelViewModel.stateFlow.getValue(), new ScreenEventAdapter(liveChannelViewModel, 18), composer16, 72, 0);
                return;
            case 24:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // Radio show detail reads the same showID and seasonID keys as screenId 21. Only
                // the ShowViewModelSupplier tag 1 and the RadioShowDetailViewModel class tell the
                // two apart.
                BaseBundle bundle14 = screenState.getArguments();
                String string10;
                if (bundle14 == null || (string10 = bundle14.getString("showID")) == null) {
                    string10 = "";
                }
                BaseBundle bundle15 = screenState.getArguments();
                if (bundle15 != null) {
                    String string11 = bundle15.getString("seasonID");
                    if (string11 != null) {
                        argument = string11;
                    }
                }
                Composer composer17 = (Composer) provider;
                composer17.startReplaceableGroup(724696119);
                boolean z8 = composer17.changed(string10) | composer17.changed(argument);
                Object cached9 = composer17.rememberedValue();
                if (z8 || cached9 == empty) {
                    cached9 = new ShowViewModelSupplier(string10, argument, 1);
                    composer17.updateRememberedValue(cached9);
                }
                Function0 factoryLambda9 = (Function0) cached9;
                composer17.endReplaceableGroup();
                ViewModelFactory factory17 = com.android.manifmerger.a_2.d1(factoryLambda9);
                composer17.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner17 = k4.b_2.a(composer17);
                if (owner17 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras17 = owner17 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner17).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel17 = ViewModelResolver.viewModel(RadioShowDetailViewModel.class, owner17, factory17, extras17, composer17);
                composer17.endReplaceableGroup();
                RadioShowDetailViewModel radioShowDetailViewModel = (RadioShowDetailViewModel) viewModel17;
                // RadioDetailPageState goes to com.android.manifmerger.a_2.F with adapter 23.
                com.android.manifmerger.a_2.F(navController, (RadioDetailPageState) radioShowDetailViewModel.state.getValue(), new ScreenEventAdapter(radioShowDetailViewModel, 23), composer17, 72, 0);
                return;
            case 25:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle16 = screenState.getArguments();
                if (bundle16 != null) {
                    // castID goes into argument, and the supplier is built with 4.
                    String string12 = bundle16.getString("castID");
                    if (string12 != null) {
                        argument = string12;
                    }
                }
                Composer composer18 = (Composer) provider;
                composer18.startReplaceableGroup(724697345);
                boolean g4 = composer18.changed(argument);
                Object cached10 = composer18.rememberedValue();
                if (g4 || cached10 == empty) {
                    cached10 = new ViewModelSupplier(argument, 4);
                    composer18.updateRememberedValue(cached10);
                }
                Function0 factoryLambda10 = (Function0) cached10;
                composer18.endReplaceableGroup();
                ViewModelFactory factory18 = com.android.manifmerger.a_2.d1(factoryLambda10);
                composer18.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner18 = k4.b_2.a(composer18);
                if (owner18 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras18 = owner18 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner18).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel18 = ViewModelResolver.viewModel(CastDetailViewModel.class, owner18, factory18, extras18, composer18);
                composer18.endReplaceableGroup();
                CastDetailViewModel castDetailViewModel = (CastDetailViewModel) viewModel18;
                // CastDetailViewModel exposes detailState rather than state. It is read as
                // CastDetailPageState for ContextFactory.showCastDetailScreen, with adapter 24.
                ContextFactory.showCastDetailScreen(navController, (CastDetailPageState) castDetailViewModel.detailState.getValue(), new ScreenEventAdapter(castDetailViewModel, 24), composer18, 72, 0);
                return;
            case 26:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                // Carousel page: five strings are read, blockID, api, title, carouselType and
                // imageRatio, the last held in argument, and each is "" when absent.
                BaseBundle bundle17 = screenState.getArguments();
                String string13;
                if (bundle17 == null || (string13 = bundle17.getString("blockID")) == null) {
                    string13 = "";
                }
                BaseBundle bundle18 = screenState.getArguments();
                String string14;
                if (bundle18 == null || (string14 = bundle18.getString("api")) == null) {
                    string14 = "";
                }
                BaseBundle bundle19 = screenState.getArguments();
                String string15;
                if (bundle19 == null || (string15 = bundle19.getString("title")) == null) {
                    string15 = "";
                }
                BaseBundle bundle20 = screenState.getArguments();
                String string16;
                if (bundle20 == null || (string16 = bundle20.getString("carouselType")) == null) {
                    string16 = "";
                }
                BaseBundle bundle21 = screenState.getArguments();
                if (bundle21 != null) {
                    String string17 = bundle21.getString("imageRatio");
                    if (string17 != null) {
                        argument = string17;
                    }
                }
                Composer composer19 = (Composer) provider;
                composer19.startReplaceableGroup(724699334);
                // All five changed calls run. Example: blockID "b7", api "/rail", title "Top",
                // carouselType "row" and no imageRatio give CarouselArgsProvider("b7", "/rail",
                // "Top", "row", ""), which is rebuilt when any of the five differs on a later
                // composition.
                boolean z9 = composer19.changed(string13) | composer19.changed(string14) | composer19.changed(string15) | composer19.changed(string16) | composer19.changed(argument);
                Object cached11 = composer19.rememberedValue();
                if (z9 || cached11 == empty) {
                    cached11 = new CarouselArgsProvider(string13, string14, string15, string16, argument);
                    composer19.updateRememberedValue(cached11);
                }
                Function0 factoryLambda11 = (Function0) cached11;
                composer19.endReplaceableGroup();
                ViewModelFactory factory19 = com.android.manifmerger.a_2.d1(factoryLambda11);
                composer19.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner19 = k4.b_2.a(composer19);
                if (owner19 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras19 = owner19 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner19).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel19 = ViewModelResolver.viewModel(CarouselViewModel.class, owner19, factory19, extras19, composer19);
                composer19.endReplaceableGroup();
                CarouselViewModel carouselViewModel = (CarouselViewModel) viewModel19;
                // pageState is read as LoadMorePageState for com.android.manifmerger.a_2.y with
                // adapter 25.
                com.android.manifmerger.a_2.y(navController, (LoadMorePageState) carouselViewModel.pageState.getValue(), new ScreenEventAdapter(carouselViewModel, 25), composer19, 72, 0);
                return;
            case 27:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle22 = screenState.getArguments();
                if (bundle22 != null) {
                    // url goes into argument, and a supplier built with 5 backs ContentViewModel.
                    String string18 = bundle22.getString("url");
                    if (string18 != null) {
                        argument = string18;
                    }
                }
                Composer composer20 = (Composer) provider;
                composer20.startReplaceableGroup(724700378);
                boolean g5 = composer20.changed(argument);
                Object cached12 = composer20.rememberedValue();
                if (g5 || cached12 == empty) {
                    cached12 = new ViewModelSupplier(argument, 5);
                    composer20.updateRememberedValue(cached12);
                }
                Function0 factoryLambda12 = (Function0) cached12;
                composer20.endReplaceableGroup();
                ViewModelFactory factory20 = com.android.manifmerger.a_2.d1(factoryLambda12);
                composer20.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner20 = k4.b_2.a(composer20);
                if (owner20 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras20 = owner20 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner20).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel20 = ViewModelResolver.viewModel(ContentViewModel.class, owner20, factory20, extras20, composer20);
                composer20.endReplaceableGroup();
                // Only contentState is passed on. showContentScreen is given no
                // ScreenEventAdapter, so this screen receives its state but no handle to the view
                // model.
                ContentState contentState = (ContentState) ((ContentViewModel) viewModel20).contentState.getValue();
                ComposeUtilsKt.showContentScreen(navController, contentState, composer20, 72, 0);
                return;
            case 28:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "it");
                // SolnoLioDependencies is resolved as a view model from
                // ProviderFactory.solnoLioFactory, and no arguments are read.
                ViewModelFactory factory21 = com.android.manifmerger.a_2.d1(ProviderFactory.solnoLioFactory);
                Composer composer21 = (Composer) provider;
                composer21.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner21 = k4.b_2.a(composer21);
                if (owner21 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras21 = owner21 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner21).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel21 = ViewModelResolver.viewModel(SolnoLioDependencies.class, owner21, factory21, extras21, composer21);
                composer21.endReplaceableGroup();
                SolnoLioDependencies solnoLioDependencies = (SolnoLioDependencies) viewModel21;
                // solnoLioState goes to com.android.manifmerger.b_2.L with adapter 26. This call
                // passes 8 where the other view-model screens pass 72.
                com.android.manifmerger.b_2.L(navController, (SolnoLioPageState) solnoLioDependencies.solnoLioState.getValue(), new ScreenEventAdapter(solnoLioDependencies, 26), composer21, 8, 0);
                return;
            // Covers 29 and every value outside 0 to 28, so an unexpected screenId composes the
            // game token screen rather than throwing.
            default:
                ag.f0_2.N(scope, "$this$customComposer");
                ag.f0_2.N(screenState, "backStackEntry");
                BaseBundle bundle23 = screenState.getArguments();
                if (bundle23 != null) {
                    // Reads url as screenId 27 does, but the supplier tag 6 and GameTokenViewModel
                    // turn the same key into a different screen.
                    String string19 = bundle23.getString("url");
                    if (string19 != null) {
                        argument = string19;
                    }
                }
                Composer composer22 = (Composer) provider;
                composer22.startReplaceableGroup(724701759);
                boolean g6 = composer22.changed(argument);
                Object cached13 = composer22.rememberedValue();
                if (g6 || cached13 == empty) {
                    cached13 = new ViewModelSupplier(argument, 6);
                    composer22.updateRememberedValue(cached13);
                }
                Function0 factoryLambda13 = (Function0) cached13;
                composer22.endReplaceableGroup();
                ViewModelFactory factory22 = com.android.manifmerger.a_2.d1(factoryLambda13);
                composer22.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner22 = k4.b_2.a(composer22);
                if (owner22 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras22 = owner22 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner22).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel22 = ViewModelResolver.viewModel(GameTokenViewModel.class, owner22, factory22, extras22, composer22);
                composer22.endReplaceableGroup();
                GameTokenViewModel gameTokenViewModel = (GameTokenViewModel) viewModel22;
                // GameTokenPageState is shown by ContextFactory.showGameScreen with adapter 27.
                ContextFactory.showGameScreen(navController, (GameTokenPageState) gameTokenViewModel.state.getValue(), new ScreenEventAdapter(gameTokenViewModel, 27), composer22, 72, 0);
                return;
        }
    }

    /**
     * This is the Function4 entry point: it casts its untyped arguments, runs render and returns
     * Unit.INSTANCE. Each case, default included, makes the same call, so this switch leaves
     * behaviour unchanged and all routing on screenId happens in render.
     */
    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object provider, Object index) {
        // Function4 must return an Object, so the Unit singleton stands for no result.
        Unit unit = Unit.INSTANCE;
        switch (screenId) {
            case 0:
                // The casts throw ClassCastException when called with other types. The fourth
                // argument is unboxed through Number, so a null there throws NullPointerException
                // before render runs.
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 1:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 2:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 3:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 4:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 5:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 6:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 7:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 8:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 9:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 10:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 11:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 12:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 13:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 14:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 15:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 16:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 17:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 18:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 19:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 20:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 21:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 22:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 23:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 24:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 25:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 26:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 27:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            case 28:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
            default:
                render((AnimatedContentScope) scope, (NavBackStackEntry) backStackEntry, (Composer) provider, ((Number) index).intValue());
                return unit;
        }
    }
}
