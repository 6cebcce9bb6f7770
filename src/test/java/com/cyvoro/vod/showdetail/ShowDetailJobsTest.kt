package com.cyvoro.vod.showdetail

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.getOrNull
import android.view.SurfaceView
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.showdetail.ShowDetailViewModel
import app.showdetail.showShowDetailContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The show detail screen (route ShowDetailScreen/{showID}/{seasonID}) through the first commit's
 * content (ShowDetailContent, VideoListContent, VideoListItemContent, the result collectors): its view
 * model built as the router builds it (ShowViewModelSupplier case 0, from MyApplication's module)
 * against the stand-in backend, the events sent from the composed screen, the state, the server, the
 * texts and toasts read.
 */
@RunWith(RobolectricTestRunner::class)
class ShowDetailJobsTest {
    private lateinit var server: MainApiServer
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
        // the module's download use cases reach WorkManager
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() = server.close()

    /** A new account signed in; [openProfile] also opens its profile, as the profile choice does. */
    private fun signIn(openProfile: Boolean): UserModel = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        if (openProfile) module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    private fun profile(): ProfileModel = runBlocking { module.provideGetSubProfileDataUseCase()().first() as ProfileModel }

    /** The view model as ScreenRouter case 21 gets it: ShowViewModelSupplier's case 0, through a store. */
    private fun showDetailViewModel(showID: String, seasonID: String = ""): ShowDetailViewModel {
        val m = module
        val factory = com.android.manifmerger.a_2.d1 {
            ShowDetailViewModel(showID, seasonID, m.provideMangoAnalyticsUseCase(), m.provideShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideAddRemoveFavoriteUseCase(), m.provideGetDownloadWifiOnlyUseCase(),
                m.provideCheckNetworkConnectionUseCase(), m.provideGetUserDataUseCase(), m.provideDownloadRequestUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideCheckGeoBlockUseCase(), m.provideStartDownloadUseCase(),
                m.provideGetDownloadHighQualityUseCase(), m.provideGetDownloadModelByMediaIdUseCase(),
                m.provideGetDownloadVideoListByShowIDUseCase(), m.provideStartWorkManagerUseCase(),
                m.provideGetDownloadModelByStatusUseCase(), m.provideDownloadCancelUseCase(), m.provideShareUseCase(),
                m.provideCreatePlaylistUseCase(), m.provideFetchAllPlaylistUseCase(), m.provideAddItemToPlaylistUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[ShowDetailViewModel::class.java]
    }

    private lateinit var nav: NavHostController

    private fun show(viewModel: ShowDetailViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "show", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("show") { showShowDetailContent(nav, viewModel.state.value, viewModel::onEvent) }
            composable("FullVideoScreen/{videoID}") { Text("video " + it.arguments?.getString("videoID")) }
            composable("CastDetailScreen/{castID}") { Text("cast " + it.arguments?.getString("castID")) }
            composable("NavigationStartFromLogin/RegistrationWithMobileScreen") { Text("registration") }
        }
    }.also { it.idle() }

    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    private fun ShowDetailViewModel.episodes() = state.value.showModel!!.videos.map { it.titleEn }

    /** No dialog, message or reload pending (a change to a playlist reads the page again). */
    private fun ShowDetailViewModel.pageSettled() = state.value.let { !it.showPlaylistDialog && it.toastMessage == null && !it.isSeasonChangeLoading }

    /** Clicks the last node that shows [text] (the episode sheet's, after the page's own). */
    private fun ComposedScreen.clickLast(text: String) {
        val last = nodes().last { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == text } }
        activity.runOnUiThread { last.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!() }
        repeat(3) { idle() }
    }

    /** Opens the sheet of the [index]th episode (its "More"). */
    private fun ComposedScreen.openEpisode(index: Int) {
        val more = nodes().filter { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == "More" } }
        activity.runOnUiThread { more[index].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!() }
        repeat(3) { idle() }
    }

    @Test
    fun theShowsSeasonsEpisodesAndCastShowAndAnotherSeasonReloadsTheEpisodes() {
        signIn(openProfile = true)
        // a route without a season names it "null": the default season
        val viewModel = showDetailViewModel("10", "null")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }

        assertEquals("101", viewModel.state.value.selectedSeasonModel?.id)
        assertEquals(listOf("Episode 1", "Episode 2"), viewModel.episodes())
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Morning Show", "2 Seasons | 2 Episodes", "• Season 1", "Season 2", "• Episodes", "Cast", "Episode 1", "Episode 2")))

        screen.click("Season 2")
        screen.waitUntil { viewModel.state.value.selectedSeasonModel?.id == "102" }
        assertEquals(listOf("Episode 3", "Episode 4"), viewModel.episodes())
        assertTrue(screen.texts().containsAll(listOf("Season 1", "• Season 2", "Episode 3", "Episode 4")))
        assertFalse(screen.texts().contains("Episode 1"))

        // the season already shown asks for nothing
        val before = viewModel.state.value
        screen.click("• Season 2")
        assertFalse(viewModel.state.value.isSeasonChangeLoading)
        // the trailer's player events may copy the state meanwhile; a reload would load or replace the show
        assertFalse(viewModel.state.value.isLoading)
        assertTrue(before.showModel === viewModel.state.value.showModel)

        // the switch shows the show's cast instead of its episodes; a member opens their page
        screen.click("Cast")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("• Cast", "Lindiwe Dlamini")))
        assertFalse(screen.texts().contains("Episode 3"))
        screen.click("Lindiwe Dlamini")
        assertEquals("CastDetailScreen/{castID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("cast 7"))
    }

    @Test
    fun anEpisodeOpensItsFullVideo() {
        signIn(openProfile = true)
        val viewModel = showDetailViewModel("10", "102")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }
        // a season asked for by the route is the one shown
        assertEquals("102", viewModel.state.value.selectedSeasonModel?.id)
        assertEquals(listOf("Episode 3", "Episode 4"), viewModel.episodes())
        screen.click("Episode 3")
        assertEquals("FullVideoScreen/{videoID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("video 505"))
    }

    @Test
    fun anUnknownShowShowsTheErrorAndRetryAsksAgain() {
        signIn(openProfile = true)
        val viewModel = showDetailViewModel("99")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.error != null }
        assertNull(viewModel.state.value.showModel)
        assertTrue(screen.texts().contains("Retry"))
        // the answer to the new request is a new state
        val before = viewModel.state.value
        screen.click("Retry")
        screen.waitUntil { viewModel.state.value !== before && !viewModel.state.value.isLoading }
        assertTrue(viewModel.state.value.error != null)
    }

    @Test
    fun favouriteGoesOnAndOffForTheOpenProfile() {
        signIn(openProfile = true)
        val profileId = profile().id
        val viewModel = showDetailViewModel("11")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }

        screen.click("Add to favourites")
        screen.waitUntil { !viewModel.state.value.showProgressDialog && server.accounts[profileId]!!.favouriteShows.contains("11") }
        assertEquals(listOf("11"), server.accounts[profileId]!!.favouriteShows)
        assertTrue(screen.texts().contains("Remove from favourites"))
        assertTrue(ShadowToast.showedToast("Added to your favourites"))

        // the mark comes back from the server when the page is read again
        val again = showDetailViewModel("11")
        screen.waitUntil { again.state.value.showModel != null }
        assertEquals("11", again.state.value.showModel!!.cat!!.favID)

        screen.click("Remove from favourites")
        screen.waitUntil { !viewModel.state.value.showProgressDialog && server.accounts[profileId]!!.favouriteShows.isEmpty() }
        assertTrue(screen.texts().contains("Add to favourites"))
        assertTrue(ShadowToast.showedToast("Removed from your favourites"))
    }

    @Test
    fun withoutAnOpenProfileTheFavouriteAsksToSignInOrSignUpAndChangesNothing() {
        signIn(openProfile = false)
        val viewModel = showDetailViewModel("11")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }
        screen.click("Add to favourites")
        assertTrue(viewModel.state.value.showNotLoggedInDialog)
        assertTrue(server.accounts.values.all { it.favouriteShows.isEmpty() })
        // the guest prompt (app/ui2/LoginScreenContent): Sign up closes it (ActionDispatcher) and opens the registration
        assertTrue(screen.texts().containsAll(listOf("Login", "You are not logged in. Log in or sign up to go on.", "Log in", "Sign up")))
        screen.click("Sign up")
        assertFalse(viewModel.state.value.showNotLoggedInDialog)
        assertEquals("NavigationStartFromLogin/RegistrationWithMobileScreen", nav.currentDestination?.route)
    }

    @Test
    fun theShowAndAnEpisodeAreSharedByTheirShortLinks() {
        signIn(openProfile = true)
        val viewModel = showDetailViewModel("10")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }
        screen.click("Share")
        screen.waitUntil { viewModel.state.value.shareModel != null }
        val showLink = viewModel.state.value.shareModel!!.fullShortenLink
        assertTrue(showLink, showLink.startsWith("https://sho.rt/"))
        assertTrue(screen.texts().contains(showLink))
        // the link is offered to the apps that send text
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(showLink))

        // an episode from its sheet
        screen.openEpisode(1)
        screen.clickLast("Share")
        screen.waitUntil { viewModel.state.value.shareModel!!.fullShortenLink != showLink }
        assertTrue(viewModel.state.value.shareModel!!.fullUrl, viewModel.state.value.shareModel!!.fullUrl.contains("502"))
    }

    @Test
    fun anEpisodeGoesIntoAChosenOrANewPlaylist() {
        signIn(openProfile = true)
        val account = server.accounts[profile().id]!!
        val viewModel = showDetailViewModel("10")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }

        // a new playlist by name, for the first episode chosen from its sheet
        screen.openEpisode(0)
        screen.click("Add to playlist")
        screen.waitUntil { viewModel.state.value.showPlaylistDialog }
        assertTrue(screen.texts().contains("Your playlists"))
        viewModel.onEvent(app.showdetail.OnCreatePlaylistClicked(viewModel.currentVideo, "Evenings"))
        // the dialog closes with the message, then the page is read again (whose state drops the message
        // at once, so that its toast shows only if a frame comes between: not counted on here)
        screen.waitUntil { account.playlists.size == 1 && viewModel.pageSettled() }
        assertEquals(listOf("501"), account.playlists.values.single().items)

        // the second episode into the playlist chosen from the list
        screen.openEpisode(1)
        screen.click("Add to playlist")
        screen.waitUntil { viewModel.state.value.showPlaylistDialog }
        screen.click("Evenings")
        screen.waitUntil { account.playlists.values.single().items.size == 2 && viewModel.pageSettled() }
        assertEquals(listOf("501", "502"), account.playlists.values.single().items)
    }

    /** "Download on Wi-Fi only" as App settings stores it (ProfileSettingsViewModel's SetDownloadWifiOnlyUseCase). */
    private fun wifiOnly(on: Boolean) = runBlocking { module.provideSetDownloadWifiOnlyUseCase()(on).collect() }

    /** Show 10's page with its first episode's sheet open. */
    private fun firstEpisodeSheet(): Pair<ShowDetailViewModel, ComposedScreen> {
        val viewModel = showDetailViewModel("10")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }
        screen.openEpisode(0)
        return viewModel to screen
    }

    /** On Wi-Fi, with downloads set to Wi-Fi only: the download goes at once. */
    @Test
    fun aDownloadIsRequestedAndQueuedForTheOpenProfile() {
        com.cyvoro.vod.data.local.DatabaseSourceTest.resetDatabase(module.provideDatabase)
        signIn(openProfile = true)
        val profileId = profile().id
        wifiOnly(true)
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val (viewModel, screen) = firstEpisodeSheet()
        screen.click("Download")
        screen.waitUntil { server.downloads[profileId].orEmpty().size == 1 && !viewModel.state.value.showProgressDialog }
        assertEquals("501", server.downloads[profileId]!!.single().contentId)
        // the granted download is queued for the worker, under the episode's and the show's names
        screen.waitUntil { ShadowToast.showedToast("Download requested") }
        val queued = runBlocking { module.provideGetDownloadVideoListByShowIDUseCase()(profileId, "10") }
        assertEquals(listOf("501" to "Morning Show"), queued.map { it.videoID to it.showName })
    }

    /**
     * Downloads set to Wi-Fi only, on the test host's mobile network: a download asks first (ShowDetailContent's
     * dialog, answered through ActionDispatcher); Cancel requests nothing, Download requests it. With the setting
     * off a download goes at once.
     */
    @Test
    fun offTheWifiADownloadSetToWifiOnlyAsksFirst() {
        signIn(openProfile = true)
        val profileId = profile().id
        wifiOnly(true)
        val (viewModel, screen) = firstEpisodeSheet()
        screen.click("Download")
        screen.waitUntil { viewModel.state.value.showWifiOnlyDialog }
        assertTrue(screen.texts().contains("Downloads are set to Wi-Fi only. Download on this network anyway?"))
        screen.click("Cancel")
        assertFalse(viewModel.state.value.showWifiOnlyDialog)
        assertTrue(server.downloads[profileId].orEmpty().isEmpty())

        screen.click("Download")
        screen.waitUntil { viewModel.state.value.showWifiOnlyDialog }
        screen.click("Download")
        screen.waitUntil { server.downloads[profileId].orEmpty().size == 1 }
        assertFalse(viewModel.state.value.showWifiOnlyDialog)

        // the setting off: the next episode's download goes at once
        wifiOnly(false)
        screen.openEpisode(1)
        screen.click("Download")
        screen.waitUntil { server.downloads[profileId].orEmpty().size == 2 }
        assertFalse(viewModel.state.value.showWifiOnlyDialog)
    }

    @Test
    fun theTrailerPlaysAndItsVolumeButtonMutesIt() {
        signIn(openProfile = true)
        val viewModel = showDetailViewModel("10")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }
        val player = screen.trailerView().tag as androidx.media3.common.Player
        assertEquals(server.url() + "media/t10.wav", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        // once it is prepared the top bar goes
        screen.waitUntil { viewModel.state.value.isPlayerPrepared }
        assertFalse(screen.texts().contains("Back"))
        assertEquals(1f, player.volume)

        screen.click("Mute")
        assertFalse(viewModel.state.value.isVolumeOn)
        assertEquals(0f, player.volume)
        screen.click("Unmute")
        assertEquals(1f, player.volume)
    }

    /** The trailer's picture: the surface view that keeps its player. */
    private fun ComposedScreen.trailerView(): SurfaceView {
        fun find(view: View): SurfaceView? = view as? SurfaceView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView) ?: error("no trailer view")
    }
}
