package app.navhost

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.account.ChangePasswordPageState
import app.account.ChangePasswordViewModel
import app.account.EditProfileViewModel
import app.account.PersonalInfoPageState
import app.account.showMyAccountScreen
import app.account2.AccountDeleteViewModel
import app.account2.DeleteAccountPageState
import app.account2.showDeleteAccountContent
import app.carousel.CarouselViewModel
import app.carousel.LoadMorePageState
import app.carousel.LoadMoreScreen
import app.cast.detail.CastDetailPageState
import app.cast.detail.CastDetailViewModel
import app.cast.detail.showCastDetailScreen
import app.content.ContentViewModel
import app.content.HelpScreen
import app.content.showContentScreen
import app.download.DownloadShowPageState
import app.download.DownloadShowPageViewModel
import app.download.showDownloadShowsContent
import app.download.ui.DownloadViewModel
import app.download.ui.FullDownloadedVideoPageState
import app.download.ui.showDownloadDetailContent
import app.download3.DownloadManager
import app.download3.showMyDownloadVideosContent
import app.favorites.FavoritesViewModel
import app.favorites.MyFavoritePageState
import app.favorites.showFavoritesContent
import app.favorites.onEvent
import app.fullvideo.FullVideoViewModel
import app.fullvideo.showFullVideoScreen
import app.history.ui.MyHistoryPageState
import app.history.ui.WatchHistoryViewModel
import app.history.ui.showHistoryContent
import app.history.ui.onEvent
import app.home.HomeScreen
import app.home.HomeViewModel
import app.livechannel.LiveChannelViewModel
import app.login.LoginPageState
import app.login.LoginViewModel
import app.login.showLoginContent
import app.profile.SplashViewModel
import app.profile.splashScreen
import app.auth.events.RegisterFormState
import app.auth.events.showRegisterFormContent
import app.country.ResetPasswordPageState
import app.country.ResetPasswordViewModel
import app.country.showResetPasswordContent
import app.otp.CaptureOtpState
import app.otp.OtpViewModel
import app.otp.showOtpContent
import app.register.RegisterMobileScreen
import app.register.RegisterMobileState
import resetpassword.showResetPasswordOtpContent
import app.selectprofile.ProfileViewModel as SelectSubProfileViewModel
import app.selectprofile.SelectSubProfileState
import app.selectprofile.showSelectSubProfileContent
import app.userdata.SearchViewModel
import app.userdata.UiState
import androidx.navigation.navDeepLink
import app.livechannel.showLiveScreen
import app.playlist.video.MyPlaylistVideoPageState
import app.playlist.video.MyPlaylistVideoPageViewModel
import app.playlist.video.MyPlaylistVideoScreen
import app.playlist.video.onEvent
import app.playlists.MyPlaylistPageState
import app.playlists.PlaylistsViewModel
import app.playlists.showPlaylistsContent
import app.playlists.onEvent
import app.profile2.ProfilePageState
import app.profile2.ProfileViewModel
import app.profile2.showMyProfileScreen
import app.settings.ProfileSettingsViewModel
import app.settings.SettingsPageState
import app.settings.settingsScreen
import app.showdetail.ShowDetailViewModel
import app.showdetail.showShowDetailContent
import app.tv.ui.CategoriesDependencies
import app.tv.ui.ShowScreen
import app.ui.clips.RadioShowDetailViewModel
import app.ui.clips.showRadioDetailScreen
import channel.ChannelViewModel
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity
import game.GameTokenViewModel
import game.showGameScreen
import search.state.SearchScreen
import search.state.SearchStateHolder
import tv.cyvoro.vod.R

/**
 * The main program's start, as MainActivity sets it: the theme, a full-size surface, the audio
 * controller (ChannelViewModel, kept on the activity so that onDestroy stops it) and the NavHost.
 * A deep-link route starts the host on the main graph and opens the route; otherwise it starts on
 * the splash.
 */
object MainStart {
    /** The NavHost's controller while a main screen shows (weakly held), for the start's checks. */
    @JvmStatic
    var navController: java.lang.ref.WeakReference<NavHostController>? = null
        internal set

    @JvmStatic
    fun content(activity: MainActivity, route: String?): @Composable () -> Unit = {
        theme.theme(darkTheme = false) {
            Surface(Modifier.fillMaxSize()) {
                val audio: ChannelViewModel = routerViewModel { ChannelViewModel(MyApplication.serviceLocator) }
                activity.audioController = audio
                androidx.compose.runtime.CompositionLocalProvider(theme.localAudioController provides audio) {
                    NavigationHost(if (route != null) "NavigationStartFromMain" else START_ROUTE, route)
                }
            }
        }
    }
}

/** The splash's route, where the host starts without a deep link. */
internal const val START_ROUTE = "SplashScreen"

/** A view model from the nearest store (the back stack entry), made by [create] the first time. */
@Composable
inline fun <reified T : ViewModel> routerViewModel(noinline create: () -> T): T =
    viewModel(factory = com.android.manifmerger.a_2.d1(create))

/** The bottom navigation's tabs: label, route it opens, and the routes that show it selected. */
private class Tab(val label: Int, val route: String, val pattern: String)

private val tabs = listOf(
    Tab(R.string.g22_tab_home, "HomeScreen", "HomeScreen"),
    Tab(R.string.g22_tab_live, "LiveScreen/false/" + LIVE_FIRST, "LiveScreen/{isRadio}/{channelID}"),
    Tab(R.string.g22_tab_shows, "ShowScreen", "ShowScreen"),
    Tab(R.string.g22_tab_profile, "MyProfileScreen", "MyProfileScreen"),
)

/** The live tab opens the live screen on no chosen channel: its view model starts on the first. */
internal const val LIVE_FIRST = "-"

/**
 * The NavHost with every route of the main program (NavHostLambda's graph: the same routes and
 * arguments), in the main graph NavigationStartFromMain, with the bottom navigation under the
 * tabs' screens; [pendingRoute] (a deep link) is opened once the graph is set.
 */
@Composable
fun NavigationHost(startDestination: String, pendingRoute: String?) {
    val nav = rememberNavController()
    val main = routerViewModel { SearchViewModel(m.provideGetUserDataUseCase()) }
    MainStart.navController = java.lang.ref.WeakReference(nav)
    val entry by nav.currentBackStackEntryAsState()
    val current = entry?.destination?.route
    Column(Modifier.fillMaxSize()) {
        NavHost(nav, startDestination, Modifier.weight(1f)) {
            authRoutes(nav)
            navigation(startDestination = "HomeScreen", route = "NavigationStartFromMain") { mainRoutes(nav) }
        }
        if (tabs.any { it.pattern == current }) {
            NavigationBar {
                for (tab in tabs) {
                    NavigationBarItem(
                        selected = tab.pattern == current,
                        onClick = {
                            // my profile needs a signed-in user: without one the tab opens the sign-in
                            val signedOut = tab.route == "MyProfileScreen" && (main.state.value as UiState).profile == null
                            nav.navigate(if (signedOut) "NavigationStartFromLogin" else tab.route) { popUpTo("HomeScreen"); launchSingleTop = true }
                        },
                        icon = { Icon(rememberVectorPainter(ImageVector.Builder(defaultWidth = 1.dp, defaultHeight = 1.dp, viewportWidth = 1f, viewportHeight = 1f).build()), null) },
                        label = { Text(stringResource(tab.label)) },
                    )
                }
            }
        }
    }
    if (pendingRoute != null) {
        LaunchedEffect(pendingRoute) { nav.navigate(pendingRoute) { launchSingleTop = true } }
    }
}

private fun string(name: String, nullable: Boolean = true, default: String? = "") = navArgument(name) {
    type = NavType.StringType
    nullable.let { if (it) this.nullable = true }
    if (default != null) defaultValue = default
}

private fun bool(name: String) = navArgument(name) { type = NavType.BoolType; defaultValue = false }

private fun NavBackStackEntry.arg(name: String): String = arguments?.getString(name).orEmpty()

private fun NavGraphBuilder.route(path: String, args: List<NamedNavArgument> = emptyList(), content: @Composable (NavBackStackEntry) -> Unit) =
    composable(path, args) { content(it) }

private val m get() = MyApplication.appModule

/**
 * The splash and the sign-in (RouteContent's default case, ScreenRouter case 2): the splash leaves
 * for NavigationStartFromMain (or the sub-profile choice); "Sign in" (my profile, dialogs) opens
 * NavigationStartFromLogin, the sign-in.
 */
private fun NavGraphBuilder.authRoutes(nav: NavHostController) {
    route("SplashScreen") {
        val vm = routerViewModel {
            SplashViewModel(m.provideSettingsUseCase(), m.provideCountryListUseCase(), m.provideProvinceListUseCase(),
                m.provideGetUserDataUseCase(), m.provideGetMainProfileDetailUseCase(), m.provideGetSubProfileDataUseCase(),
                m.provideFetchEthnicGroupUseCase(), m.provideAppVersionUseCase())
        }
        splashScreen(nav, vm.uiState.value, vm::onEvent)
    }
    route("NavigationStartFromLogin") {
        val vm = routerViewModel {
            LoginViewModel(m.provideValidateMobileNumberUseCase(), m.provideEmailUseCase(), m.provideGetCountryListUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideLoginUseCase(), m.provideLoginWithEmailUseCase())
        }
        showLoginContent(nav, vm.loginStateFlow.value as LoginPageState, vm::onEvent)
    }
    route("RegistrationWithMobileScreen") {
        val vm = routerViewModel {
            app.register.RegisterViewModel(m.provideValidateMobileNumberUseCase(), m.provideEmailUseCase(), m.provideGetCountryListUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideSendOTPUseCase(), m.provideSendOTPEmailUseCase())
        }
        RegisterMobileScreen(nav, vm.state.value as RegisterMobileState, vm::onEvent)
    }
    route("RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}",
        listOf(string("mobileNumber"), string("phoneCode"), string("email"), string("isLoginWithMobileSelected"))) { e ->
        val vm = routerViewModel {
            OtpViewModel(e.arg("mobileNumber"), e.arg("phoneCode"), e.arg("email"), e.arg("isLoginWithMobileSelected").toBoolean(),
                m.provideValidateOTPUseCase(), m.provideCheckOTPUseCase(), m.provideCheckOTPEmailUseCase(), m.provideSendOTPUseCase(),
                m.provideSendOTPEmailUseCase())
        }
        showOtpContent(nav, vm.uiState.value as CaptureOtpState, vm::onEvent)
    }
    route("RegistrationWithFormScreen/{mobile}/{phoneCode}/{otp}/{email}/{isLoginWithMobileSelected}",
        listOf(string("mobile"), string("phoneCode"), string("otp"), string("email"), string("isLoginWithMobileSelected"))) { e ->
        val vm = routerViewModel {
            app.auth.events.RegisterViewModel(e.arg("phoneCode"), e.arg("mobile"), e.arg("otp"), e.arg("email"), e.arg("isLoginWithMobileSelected").toBoolean(),
                m.provideValidateNameUseCase(), m.provideValidateLastnameUseCase(), m.provideValidateBirthDateUseCase(),
                m.provideValidateGenderUseCase(), m.provideValidateCountryUseCase(), m.provideValidateEthnicGroupUseCase(),
                m.provideValidateProvinceUseCase(), m.provideEmailUseCase(), m.providePasswordUseCase(), m.provideConfirmPasswordUseCase(),
                m.provideGetCountryListUseCase(), m.provideGetCountryCodeUseCase(), m.provideGetProvinceListUseCase(), m.provideRegisterUseCase(),
                m.provideRegisterWithEmailUseCase(), m.provideGetEthnicGroupUseCase())
        }
        showRegisterFormContent(nav, vm.formState.value as RegisterFormState, vm::onEvent)
    }
    route("ResetPasswordScreen") {
        val vm = routerViewModel {
            ResetPasswordViewModel(m.provideValidateMobileNumberUseCase(), m.provideEmailUseCase(), m.provideGetCountryListUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideForgotPasswordUseCase(), m.provideForgotPasswordSendCodeUseCase())
        }
        showResetPasswordContent(nav, vm.state.value as ResetPasswordPageState, vm::onEvent)
    }
    route("ResetPasswordOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}",
        listOf(string("mobileNumber"), string("phoneCode"), string("email"), string("isLoginWithMobileSelected"))) { e ->
        val vm = routerViewModel {
            resetpassword.ResetPasswordViewModel(e.arg("mobileNumber"), e.arg("phoneCode"), e.arg("email"), e.arg("isLoginWithMobileSelected").toBoolean(),
                m.provideValidateOTPUseCase(), m.providePasswordUseCase(), m.provideConfirmPasswordUseCase(), m.provideForgotPasswordUseCase(),
                m.provideResetPasswordUseCase(), m.provideForgotPasswordSendCodeUseCase())
        }
        showResetPasswordOtpContent(nav, vm.uiState.value, vm::onEvent)
    }
    // the splash opens it as NavigationStartFromLogin/SelectSubProfile/false (NavRouteBuilder's deep link 8)
    composable("SelectSubProfile/{isEditModeOn}", listOf(navArgument("isEditModeOn") { type = NavType.BoolType }),
        listOf(navDeepLink { uriPattern = "android-app://androidx.navigation/NavigationStartFromLogin/SelectSubProfile/{isEditModeOn}" })) { e ->
        val isEditModeOn = e.arguments?.getBoolean("isEditModeOn") ?: false
        val vm = routerViewModel {
            SelectSubProfileViewModel(isEditModeOn, m.provideGetUserDataUseCase(), m.provideGetMainProfileDetailUseCase(), m.provideGetTokenForProfileUseCase(),
                m.provideSetPlaybackQualityUseCase(), m.provideLogoutUseCase())
        }
        showSelectSubProfileContent(nav, vm.state.value as SelectSubProfileState, vm::onEvent)
    }
}

/** The routes of NavHostLambda's graph whose screens are in the build, each built as ScreenRouter/RouteContent build it. */
private fun NavGraphBuilder.mainRoutes(nav: NavHostController) {

    route("HomeScreen") {
        val vm = routerViewModel {
            HomeViewModel(m.provideMangoAnalyticsUseCase(), m.provideHomeBannerUseCase(), m.provideBlockListUseCase(), m.provideDynamicApiUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideGetUserDataUseCase(), m.provideGetCountryCodeUseCase(), m.provideAddRemoveFavoriteUseCase(),
                m.provideShareUseCase(), m.provideHomepageDialogUseCase(), m.provideHomeAnnouncementDialogStatusUseCase(),
                m.provideHomeAnnouncementDialogItemAddRemoveUseCase(), m.provideCastoolaAdsUseCase())
        }
        HomeScreen(nav, vm.state.value, vm::onEvent)
    }
    route("LiveScreen/{isRadio}/{channelID}", listOf(bool("isRadio"), string("channelID"))) { e ->
        val isRadio = e.arguments?.getBoolean("isRadio") ?: false
        val channelID = e.arg("channelID").let { if (it == LIVE_FIRST) "" else it }
        val vm = routerViewModel {
            LiveChannelViewModel(m.provideMangoAnalyticsUseCase(), isRadio, channelID, m.provideLiveChannelUseCase(),
                m.provideLiveChannelDetailUseCase(), m.provideLiveChannelEpgUseCase(), m.provideGetCountryCodeUseCase(),
                m.provideCheckGeoBlockUseCase(), m.provideCheckDigitalRightsUseCase(), m.provideShareUseCase(),
                m.provideGetUserDataUseCase(), m.provideGetSubProfileDataUseCase(), m.provideAddLiveEventReminderUseCase(),
                m.provideRemoveLiveEventReminderUseCase(), m.provideShowDetailUseCase(), m.provideGetWatermarkImageUseCase(),
                m.provideGetWatermarkPositionUseCase(), m.provideGetPlaybackQualityUseCase(), m.provideLiveChannelsGroupUseCase())
        }
        showLiveScreen(nav, vm.stateFlowView.value, vm::onEvent)
    }
    route("ShowScreen") {
        val vm = routerViewModel { CategoriesDependencies(m.provideCategoriesUseCase(), m.provideShowByGenreUseCase(), m.provideGetSubProfileDataUseCase()) }
        ShowScreen(nav, vm.stateFlow.value, vm::onEvent)
    }
    route("MyProfileScreen") {
        val vm = routerViewModel {
            ProfileViewModel(m.provideGetUserDataUseCase(), m.provideGetSubProfileDataUseCase(), m.provideGetTokenForProfileUseCase(), m.provideLogoutUseCase())
        }
        showMyProfileScreen(nav, vm.uiState.value as ProfilePageState, vm::onEvent)
    }
    route("MyAccountScreen") {
        val details = routerViewModel {
            EditProfileViewModel(m.provideValidateNameUseCase(), m.provideValidateLastnameUseCase(), m.provideValidateBirthDateUseCase(),
                m.provideValidateGenderUseCase(), m.provideValidateCountryUseCase(), m.provideValidateProvinceUseCase(),
                m.provideEmailUseCase(), m.provideValidateMobileNumberUseCase(), m.provideValidateEthnicGroupUseCase(),
                m.provideGetUserDataUseCase(), m.provideGetMainProfileDetailUseCase(), m.provideGetProvinceListUseCase(),
                m.provideGetCountryListUseCase(), m.provideGetCountryCodeUseCase(), m.provideUpdateMainAccountUseCase(),
                m.provideSendOTPUseCase(), m.provideSendOTPEmailUseCase(), m.provideGetEthnicGroupUseCase())
        }
        val password = routerViewModel {
            ChangePasswordViewModel(m.providePasswordUseCase(), m.provideConfirmPasswordUseCase(), m.provideGetUserDataUseCase(), m.provideChangePasswordUseCase())
        }
        showMyAccountScreen(nav, details.state.value as PersonalInfoPageState, details::onEvent,
            password.uiState.value as ChangePasswordPageState, password::onEvent)
    }
    route("SettingsScreen") {
        val vm = routerViewModel {
            ProfileSettingsViewModel(m.provideSetDownloadWifiOnlyUseCase(), m.provideSetDownloadQualityUseCase(),
                m.provideGetDownloadHighQualityUseCase(), m.provideGetDownloadWifiOnlyUseCase(), m.provideSetPlaybackQualityUseCase(),
                m.provideGetPlaybackQualityUseCase(), m.provideGetSubProfileDataUseCase(), m.provideGetNextEpisodePercentageUseCase())
        }
        settingsScreen(nav, vm.uiState.value as SettingsPageState, vm::onEvent)
    }
    route("DeleteAccountScreen") {
        val vm = routerViewModel {
            AccountDeleteViewModel(m.provideGetUserDataUseCase(), m.provideDeleteMainAccountUseCase(), m.provideAccountDeleteReasonUseCase())
        }
        showDeleteAccountContent(nav, vm.uiState.value as DeleteAccountPageState, vm::onEvent)
    }
    route("MyDownloadShowScreen") {
        val vm = routerViewModel {
            DownloadShowPageViewModel(m.provideGetSubProfileDataUseCase(), m.provideGetAllDownloadVideoUseCase(),
                m.provideGetDownloadQuotaUseCase(), m.provideActiveDownloadUseCase())
        }
        showDownloadShowsContent(nav, vm.stateFlow.value as DownloadShowPageState, vm::onEvent)
    }
    route("MyDownloadVideoScreen/{showID}", listOf(string("showID"))) { e ->
        val showID = e.arg("showID")
        val vm = routerViewModel {
            DownloadManager(showID, m.provideGetSubProfileDataUseCase(), m.provideGetDownloadVideoListByShowIDUseCase(),
                m.provideStartWorkManagerUseCase(), m.provideGetDownloadModelByStatusUseCase(), m.provideDownloadCancelUseCase())
        }
        showMyDownloadVideosContent(nav, vm.downloadState.value, vm::onEvent)
    }
    route("FullDownloadedVideoScreen/{downloadID}", listOf(string("downloadID"))) { e ->
        val downloadID = e.arg("downloadID")
        val vm = routerViewModel { DownloadViewModel(downloadID, m.provideGetDownloadModelByIDUseCase()) }
        showDownloadDetailContent(nav, vm.state.value as FullDownloadedVideoPageState)
    }
    route("MyFavoritesScreen") {
        val vm = routerViewModel {
            FavoritesViewModel(m.provideGetSubProfileDataUseCase(), m.provideFavoriteShowsUseCase(), m.provideAddRemoveFavoriteUseCase())
        }
        showFavoritesContent(nav, vm.favoritesStateSnapshot.value as MyFavoritePageState) { vm.onEvent(it) }
    }
    route("MyHistoryScreen") {
        val vm = routerViewModel {
            WatchHistoryViewModel(m.provideGetSubProfileDataUseCase(), m.provideWatchHistoryUseCase(), m.provideRemoveWatchHistoryUseCase())
        }
        showHistoryContent(nav, vm.uiState.value as MyHistoryPageState) { vm.onEvent(it) }
    }
    route("MyPlaylistScreen") {
        val vm = routerViewModel {
            PlaylistsViewModel(m.provideGetSubProfileDataUseCase(), m.provideFetchAllPlaylistUseCase(), m.provideDeletePlaylistUseCase(),
                m.provideEditPlaylistUseCase(), m.provideShareUseCase())
        }
        showPlaylistsContent(nav, vm.uiState.value as MyPlaylistPageState) { vm.onEvent(it) }
    }
    route("MyPlaylistVideoScreen/{playlistID}", listOf(string("playlistID"))) { e ->
        val playlistID = e.arg("playlistID")
        val vm = routerViewModel {
            MyPlaylistVideoPageViewModel(playlistID, m.provideGetSubProfileDataUseCase(), m.providePlaylistDetailUseCase(), m.provideRemoveItemFromPlaylistUseCase())
        }
        MyPlaylistVideoScreen(nav, vm.state.value as MyPlaylistVideoPageState) { vm.onEvent(it) }
    }
    route("HelpScreen") { HelpScreen(nav) }
    route("SearchScreen/{isCatchup}", listOf(bool("isCatchup"))) { e ->
        val isCatchup = e.arguments?.getBoolean("isCatchup") ?: false
        val vm = routerViewModel { SearchStateHolder(isCatchup, m.provideSearchUseCase(), m.provideGetCountryCodeUseCase()) }
        SearchScreen(nav, vm.searchState.value, vm::onEvent)
    }
    route("ShowDetailScreen/{showID}/{seasonID}", listOf(string("showID"), string("seasonID"))) { e ->
        val showID = e.arg("showID")
        val seasonID = e.arg("seasonID")
        val vm = routerViewModel {
            ShowDetailViewModel(showID, seasonID, m.provideMangoAnalyticsUseCase(), m.provideShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideAddRemoveFavoriteUseCase(), m.provideGetDownloadWifiOnlyUseCase(),
                m.provideCheckNetworkConnectionUseCase(), m.provideGetUserDataUseCase(), m.provideDownloadRequestUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideCheckGeoBlockUseCase(), m.provideStartDownloadUseCase(),
                m.provideGetDownloadHighQualityUseCase(), m.provideGetDownloadModelByMediaIdUseCase(),
                m.provideGetDownloadVideoListByShowIDUseCase(), m.provideStartWorkManagerUseCase(),
                m.provideGetDownloadModelByStatusUseCase(), m.provideDownloadCancelUseCase(), m.provideShareUseCase(),
                m.provideCreatePlaylistUseCase(), m.provideFetchAllPlaylistUseCase(), m.provideAddItemToPlaylistUseCase())
        }
        showShowDetailContent(nav, vm.state.value, vm::onEvent)
    }
    route("FullVideoScreen/{videoID}", listOf(string("videoID"))) { e ->
        val videoID = e.arg("videoID")
        val vm = routerViewModel {
            FullVideoViewModel(videoID, m.provideMangoAnalyticsUseCase(), m.provideFullVideoUseCase(), m.provideShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideGetCountryCodeUseCase(), m.provideCheckGeoBlockUseCase(),
                m.provideShareUseCase(), m.provideCreatePlaylistUseCase(), m.provideFetchAllPlaylistUseCase(),
                m.provideAddItemToPlaylistUseCase(), m.provideGetWatermarkImageUseCase(), m.provideGetWatermarkPositionUseCase(),
                m.provideGetNextEpisodePercentageUseCase(), m.provideGetSkipIntroAfterUseCase(), m.provideGetPlaybackQualityUseCase())
        }
        showFullVideoScreen(nav, vm.state.value, vm::onEvent)
    }
    route("RadioDetailScreen/{showID}/{seasonID}", listOf(string("showID", false), string("seasonID"))) { e ->
        val showID = e.arg("showID")
        val seasonID = e.arg("seasonID")
        val vm = routerViewModel {
            RadioShowDetailViewModel(showID, seasonID, m.provideMangoAnalyticsUseCase(), m.provideRadioShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideAddRemoveFavoriteUseCase(), m.provideOmnyClipUseCase())
        }
        showRadioDetailScreen(nav, vm.state.value, vm::onEvent)
    }
    route("CastDetailScreen/{castID}", listOf(string("castID"))) { e ->
        val castID = e.arg("castID")
        val vm = routerViewModel { CastDetailViewModel(castID, m.provideCastDetailUseCase(), m.provideGetSubProfileDataUseCase()) }
        showCastDetailScreen(nav, vm.detailState.value as CastDetailPageState, vm::onEvent)
    }
    route("LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}",
        listOf(string("blockID"), string("api"), string("title"), string("carouselType"), string("imageRatio"))) { e ->
        val vm = routerViewModel {
            CarouselViewModel(e.arg("blockID"), e.arg("api"), e.arg("title"), e.arg("carouselType"), e.arg("imageRatio"), m.provideDynamicApiForLoadMoreUseCase())
        }
        LoadMoreScreen(nav, vm.pageState.value as LoadMorePageState, vm::onEvent)
    }
    route("WebViewScreen/{url}", listOf(string("url", false))) { e ->
        val url = e.arg("url")
        val vm = routerViewModel { ContentViewModel(url) }
        showContentScreen(nav, vm.contentState.value)
    }
    route("CatchupScreen") {
        val vm = routerViewModel {
            app.ui.LiveChannelViewModel(m.provideLiveChannelUseCase(), m.provideCatchupUseCase(), m.provideSearchUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideLiveChannelsGroupUseCase())
        }
        app.ui.showLiveChannelScreen(nav, vm.stateFlow.value, vm::onEvent)
    }
    route("SolnoLio") {
        val vm = routerViewModel { app.solnolio.SolnoLioDependencies(m.provideSolnoLioTokenUseCase(), m.provideSolnoLioClientDetailUseCase()) }
        app.solnolio.showSolnoLioScreen(nav, vm.solnoLioState.value, vm::onEvent)
    }
    route("GameScreen/{url}", listOf(string("url"))) { e ->
        val url = e.arg("url")
        val vm = routerViewModel {
            GameTokenViewModel(url, m.provideGetSubProfileDataUseCase(), m.provideGetCountryCodeUseCase(), m.provideGameTokenUseCase())
        }
        showGameScreen(nav, vm.state.value, vm::onEvent)
    }
}
