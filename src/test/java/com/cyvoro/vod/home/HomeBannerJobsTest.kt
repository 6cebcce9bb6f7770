package com.cyvoro.vod.home

import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.home.HomeScreen
import app.home.HomeViewModel
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.account.AccountTestSupport
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import com.cyvoro.vod.ui.ReadyPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's banner: its pager of the stand-in's three banners (the first, Morning Show, with a
 * trailer), a banner's show favourited and shared, the pager turning, and a show's card opened. The view model as
 * ScreenRouter case 17 builds it, against the stand-in backend; the trailer's player is one that the test readies
 * and ends (the test host plays no stream).
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannerJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var nav: NavHostController
    private var player = ReadyPlayer()

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun homeViewModel(): HomeViewModel {
        val m = MyApplication.appModule
        val factory = com.android.manifmerger.a_2.d1 {
            HomeViewModel(m.provideMangoAnalyticsUseCase(), m.provideHomeBannerUseCase(), m.provideBlockListUseCase(),
                m.provideDynamicApiUseCase(), m.provideGetSubProfileDataUseCase(), m.provideGetUserDataUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideAddRemoveFavoriteUseCase(), m.provideShareUseCase(),
                m.provideHomepageDialogUseCase(), m.provideHomeAnnouncementDialogStatusUseCase(),
                m.provideHomeAnnouncementDialogItemAddRemoveUseCase(), m.provideCastoolaAdsUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[HomeViewModel::class.java]
    }

    private fun show(viewModel: HomeViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "HomeScreen", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("HomeScreen") { HomeScreen(nav, viewModel.state.value, viewModel::onEvent, playerFactory = { player }) }
            composable("ShowDetailScreen/{showID}/{seasonID}") { Text("show " + it.arguments?.getString("showID")) }
        }
    }.also { screen -> screen.waitUntil { viewModel.state.value.items.filterIsInstance<BlockListModel>().isNotEmpty() && !viewModel.state.value.isLoading } }

    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: " + texts(), System.currentTimeMillis() < end)
            idle(50)
            Thread.sleep(10)
        }
        idle()
    }

    /** The banner the pager shows (page 0 Morning Show, 1 Drama Nights, 2 Talk Radio; Drama Nights is also a row's card). */
    private fun ComposedScreen.banner(): String = when {
        "Morning Show" in texts() -> "Morning Show"
        "Talk Radio" in texts() -> "Talk Radio"
        texts().count { it == "Drama Nights" } == 2 -> "Drama Nights"
        else -> "none"
    }

    @Test
    fun aBannersShowIsFavouritedBySignedInProfileAndAskedToSignInOtherwise() {
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.click("Add to favourites")
        screen.waitUntil { viewModel.state.value.showNotLoggedInDialog }
        // the guest prompt (app/ui2/LoginScreenContent), closed by its cancel
        assertTrue(screen.texts().contains("You are not logged in. Log in or sign up to go on."))
        screen.clickDescribed("Cancel")
        screen.idle()
        assertFalse(viewModel.state.value.showNotLoggedInDialog)

        val user = AccountTestSupport.signIn(server)
        screen.click("Add to favourites")
        screen.waitUntil { "Remove from favourites" in screen.texts() }
        assertEquals(listOf("10"), server.accounts[user.id]!!.favouriteShows)
        screen.click("Remove from favourites")
        screen.waitUntil { "Add to favourites" in screen.texts() }
        assertTrue(server.accounts[user.id]!!.favouriteShows.isEmpty())
    }

    @Test
    fun aBannersShowIsSharedByItsShortLink() {
        val screen = show(homeViewModel())
        screen.click("Share")
        screen.waitUntil { shadowOf(screen.activity).peekNextStartedActivity() != null }
        val sent = shadowOf(screen.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("\nhttps://sho.rt/"))
    }

    /**
     * The first banner's trailer plays: the view model hears it ready (the update-online analytics of it posted) and,
     * at its end, stopped, and the pager turns to the next banner; that one has no trailer and moves on to the last.
     */
    @Test
    fun theTrailersEndTurnsThePagerAndABannerWithoutOneMovesOnToTheLast() {
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.isPlayerPrepared }
        assertEquals("media/t10.wav", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        screen.waitUntil { server.analytics.toList().any { it["path"]!!.contains("UpdateOnline") } }
        assertEquals("Morning Show", screen.banner())

        screen.activity.runOnUiThread { player.end() }
        screen.waitUntil { !viewModel.state.value.isPlayerPrepared && screen.banner() == "Drama Nights" }
        screen.idle(4000)
        assertEquals("Drama Nights", screen.banner())
        screen.idle(5000)
        screen.waitUntil { screen.banner() == "Talk Radio" }
    }

    /** The trailer's volume control mutes and unmutes it (EffectDispatcher kind 5); a stop of the app pauses it and a resume plays it on. */
    @Test
    fun theTrailerIsMutedByItsControlAndPausedWhileTheAppIsStopped() {
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.isPlayerPrepared }
        assertEquals(1f, player.volume)
        screen.click("Mute")
        assertEquals(0f, player.volume)
        screen.click("Unmute")
        assertEquals(1f, player.volume)

        screen.controller!!.pause().stop()
        screen.idle()
        assertFalse(player.playWhenReady)
        screen.controller!!.start().resume()
        screen.idle()
        assertTrue(player.playWhenReady)
    }

    /** A trailer that does not get ready: the pager turns on by itself after its pause. */
    @Test
    fun thePagerTurnsByItselfWhileTheTrailerIsNotReady() {
        player = ReadyPlayer(readies = false)
        val screen = show(homeViewModel())
        assertEquals("Morning Show", screen.banner())
        screen.idle(9000)
        screen.waitUntil { screen.banner() == "Drama Nights" }
    }

    @Test
    fun aShowsCardOpensItsPage() {
        val screen = show(homeViewModel())
        screen.click("Drama Nights")
        assertEquals("ShowDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("show 11"))
    }
}
