package com.cyvoro.vod.showdetail

import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.fullvideo.FullVideoViewModel
import app.fullvideo.OnPlayerPositionUpdate
import app.fullvideo.showFullVideoScreen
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * The full video screen (route FullVideoScreen/{videoID}): its view model built as the router builds
 * it (ViewModelSupplier case 3, from MyApplication's module) against the stand-in backend, whose
 * rules decide whether the video plays; the Media3 player read for its media URL and position.
 */
@RunWith(RobolectricTestRunner::class)
class FullVideoJobsTest {
    private lateinit var server: MainApiServer
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
        // the start-up settings: the country (ZA), the watermark, the next-episode share (95 %) and skip-intro time (10 s)
        runBlocking { module.provideSettingsUseCase()().toList() }
    }

    @After
    fun stop() = server.close()

    private fun signIn(openProfile: Boolean): UserModel = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        if (openProfile) module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    private fun profile(): ProfileModel = runBlocking { module.provideGetSubProfileDataUseCase()().first() as ProfileModel }

    /** The view model as ScreenRouter case 22 gets it: ViewModelSupplier's case 3, through a store. */
    private fun fullVideoViewModel(videoID: String): FullVideoViewModel {
        val m = module
        val factory = com.android.manifmerger.a_2.d1 {
            FullVideoViewModel(videoID, m.provideMangoAnalyticsUseCase(), m.provideFullVideoUseCase(), m.provideShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideGetCountryCodeUseCase(), m.provideCheckGeoBlockUseCase(),
                m.provideShareUseCase(), m.provideCreatePlaylistUseCase(), m.provideFetchAllPlaylistUseCase(),
                m.provideAddItemToPlaylistUseCase(), m.provideGetWatermarkImageUseCase(), m.provideGetWatermarkPositionUseCase(),
                m.provideGetNextEpisodePercentageUseCase(), m.provideGetSkipIntroAfterUseCase(), m.provideGetPlaybackQualityUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[FullVideoViewModel::class.java]
    }

    private lateinit var nav: NavHostController

    private fun show(viewModel: FullVideoViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "home", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("home") { Text("home") }
            composable("video") { showFullVideoScreen(nav, viewModel.state.value, viewModel::onEvent) }
        }
    }.also { screen ->
        screen.activity.runOnUiThread { nav.navigate("video") }
        screen.idle()
    }

    private var lastState: Any? = null

    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: " + lastState, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    private val FullVideoViewModel.mediaUri: String
        get() {
            val exo = player ?: error("no player: " + state.value)
            return exo.currentMediaItem?.localConfiguration?.uri?.toString()
                ?: error("no media item: " + state.value + " state " + exo.playbackState + " " + exo.playerError)
        }

    @Test
    fun anAllowedVideoPlaysTheServersMediaUrlFromItsResumePositionUnderTheWatermark() {
        signIn(openProfile = true)
        server.accounts[profile().id]!!.history["501"] = "42"
        val viewModel = fullVideoViewModel("501")
        val screen = show(viewModel)
        screen.waitUntil { lastState = viewModel.state.value; !viewModel.state.value.isLoading && viewModel.state.value.showModel != null }

        assertEquals(server.url() + "media/501.mp4", viewModel.mediaUri)
        assertEquals(42_000L, viewModel.player!!.currentPosition)
        assertTrue(viewModel.state.value.player === viewModel.player)
        val watermark = viewModel.state.value.watermarkImage!!
        assertEquals("https://watermark.example/analytics/watermark.png", watermark)
        assertTrue(screen.contentDescriptions().contains(watermark))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Episode 1", "Episodes", "• Episode 1", "Episode 2")))

        // another episode of the show plays from its start
        screen.click("Episode 2")
        screen.waitUntil { viewModel.state.value.videoModel?.id == "502" && !viewModel.state.value.isLoading }
        assertEquals(server.url() + "media/502.mp4", viewModel.mediaUri)
        assertEquals(0L, viewModel.player!!.currentPosition)
    }

    @Test
    fun aVideoBlockedInTheViewersCountryShowsTheMessageAndDoesNotPlay() {
        signIn(openProfile = true)
        val viewModel = fullVideoViewModel("503")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading }
        assertTrue(viewModel.state.value.showGeoBlockedDialog)
        assertNull(viewModel.player)
        assertTrue(screen.texts().contains("This live channel is not available in your country."))
        screen.click("OK")
        assertEquals("home", nav.currentDestination?.route)
    }

    @Test
    fun aVipVideoAsksForAnUpgradeWithoutAProfileAndPlaysWithOne() {
        signIn(openProfile = false)
        val blocked = fullVideoViewModel("502")
        val screen = show(blocked)
        screen.waitUntil { !blocked.state.value.isLoading }
        assertTrue(blocked.state.value.showUpgradeDialog)
        assertNull(blocked.player)
        assertTrue(screen.texts().contains("Subscribe to watch this video"))

        runBlocking {
            val user = module.provideGetUserDataUseCase()().first() as UserModel
            module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        }
        val allowed = fullVideoViewModel("502")
        screen.waitUntil { !allowed.state.value.isLoading }
        assertFalse(allowed.state.value.showUpgradeDialog)
        assertEquals(server.url() + "media/502.mp4", allowed.mediaUri)
    }

    @Test
    fun skipIntroAndTheNextEpisodeShowWhenTheirTimeHasCome() {
        signIn(openProfile = true)
        val viewModel = fullVideoViewModel("501")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading && viewModel.player != null }

        // before the skip-intro time (10 s) nothing shows
        viewModel.onEvent(OnPlayerPositionUpdate(5_000, 1_200_000))
        screen.idle()
        assertFalse(screen.texts().contains("Skip intro"))
        // within the one-minute intro: skip it
        viewModel.onEvent(OnPlayerPositionUpdate(15_000, 1_200_000))
        screen.idle()
        screen.click("Skip intro")
        assertEquals(60_000L, viewModel.player!!.currentPosition)
        assertFalse(viewModel.state.value.showSkipIntro)

        // the last 5 % (95 % watched): the next episode
        viewModel.onEvent(OnPlayerPositionUpdate(1_100_000, 1_200_000))
        screen.idle()
        assertFalse(screen.texts().contains("Next episode"))
        viewModel.onEvent(OnPlayerPositionUpdate(1_150_000, 1_200_000))
        screen.idle()
        screen.click("Next episode")
        screen.waitUntil { viewModel.state.value.videoModel?.id == "502" && !viewModel.state.value.isLoading }
        assertEquals(server.url() + "media/502.mp4", viewModel.mediaUri)
    }

    @Test
    fun theChosenQualityBoundsThePlayersVideoHeight() {
        signIn(openProfile = true)
        val viewModel = fullVideoViewModel("501")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading && viewModel.player != null }
        screen.waitUntil { screen.texts().containsAll(listOf("• Auto", "1080p", "720p", "480p")) }

        screen.click("720p")
        assertEquals(720, viewModel.state.value.playbackQuality)
        assertEquals(720, viewModel.player!!.trackSelectionParameters.maxVideoHeight)
        assertTrue(screen.texts().contains("• 720p"))
        screen.click("480p")
        assertEquals(480, viewModel.player!!.trackSelectionParameters.maxVideoHeight)
        screen.click("Auto")
        assertNull(viewModel.state.value.playbackQuality)
        assertEquals(Int.MAX_VALUE, viewModel.player!!.trackSelectionParameters.maxVideoHeight)
    }
}
