/*
 * Tests the cast member screen end to end by building a CastDetailViewModel for a cast ID,
 * composing showCastDetailScreen as the start route of a NavHost, and polling the main looper
 * until the view model's page state settles. The NavHost's two show routes only print the ID they
 * receive, so the screen's texts and the current route show where a click led and with which ID. A
 * backend is started before each test and closed after it, and the view model's use cases come
 * from MyApplication's module.
 */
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
import app.cast.detail.CastDetailPageState
import app.cast.detail.CastDetailViewModel
import app.cast.detail.showCastDetailScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cast member screen (route CastDetailScreen/{castID}) through the first commit's CastDetailContent:
 * its view model built as the router builds it (ViewModelSupplier case 4) against the stand-in backend,
 * the screen composed in a NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class CastDetailJobsTest {
    /**
     * Set in start before each test and closed in stop, so no test sees another's backend.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /**
     * A new ViewModelStore on every call, so each call builds its own view model with the cast ID
     * fixed at construction and nothing is shared between tests.
     */
    private fun castViewModel(castID: String): CastDetailViewModel {
        val module = MyApplication.appModule
        val factory = com.android.manifmerger.a_2.d1 {
            CastDetailViewModel(castID, module.provideCastDetailUseCase(), module.provideGetSubProfileDataUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[CastDetailViewModel::class.java]
    }

    /**
     * Assigned inside the composition when show runs, so it can be read only after show; the tests
     * read its current destination to see where a click led.
     */
    private lateinit var nav: NavHostController

    /**
     * Reads the state value afresh on each call, so a waitUntil condition always sees the newest
     * state; the cast fails with ClassCastException if the state is of another type.
     */
    private fun CastDetailViewModel.page() = detailState.value as CastDetailPageState

    /**
     * The start route draws the screen from the page state read at composition and sends its
     * events back to the view model. The other routes carry the patterns the screen navigates to
     * and show "show" or "radio show" plus the showID argument. Transitions are off, so a
     * navigation settles without animation frames.
     */
    private fun show(viewModel: CastDetailViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "cast", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("cast") { showCastDetailScreen(nav, viewModel.page(), viewModel::onEvent) }
            composable("ShowDetailScreen/{showID}/{seasonID}") { Text("show " + it.arguments?.getString("showID")) }
            composable("RadioDetailScreen/{showID}/{seasonID}") { Text("radio show " + it.arguments?.getString("showID")) }
        }
    }.also { it.idle() }

    /**
     * Polls the condition for at most ten seconds of wall time. Each pass runs the main looper's
     * pending tasks, then sleeps 10 ms so work on other threads can progress. Past the deadline
     * the assertTrue fails with "timed out". A condition already true skips the loop.
     */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Three more idle passes once the condition holds, before the assertions read the screen.
        repeat(3) { idle() }
    }

    @Test
    fun theCastMemberShowsWithTheirTvAndRadioShows() {
        val viewModel = castViewModel("7")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page().detailModel != null }

        val cast = viewModel.page().detailModel
        assertEquals(listOf("10", "11"), cast.tvShowList.map { it.id })
        assertEquals(listOf("12"), cast.radioShowList.map { it.id })
        // Screen order: the name, then the radio heading and its one show, then the TV heading and
        // the two TV shows in list order. Drama Nights is the second TV show, ID 11.
        assertEquals(listOf("Lindiwe Dlamini", "Radio shows", "Talk Radio", "TV shows", "Morning Show", "Drama Nights"), screen.texts())

        screen.click("Drama Nights")
        assertTrue(screen.texts().toString(), screen.texts().contains("show 11"))
        assertEquals("ShowDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
    }

    @Test
    fun aRadioShowOfTheCastMemberOpensTheRadioShowDetail() {
        val viewModel = castViewModel("7")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page().detailModel != null }
        screen.click("Talk Radio")
        assertTrue(screen.texts().toString(), screen.texts().contains("radio show 12"))
        assertEquals("RadioDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
    }

    @Test
    fun anUnknownCastMemberOffersRetry() {
        // ID 99 is unknown to the server, so loading ends with no detail model and the screen
        // offers Retry.
        val viewModel = castViewModel("99")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.page().isLoading }
        assertNull(viewModel.page().detailModel)
        assertTrue(screen.texts().contains("Retry"))
        // the answer to the new request is a new state
        val before = viewModel.page()
        screen.click("Retry")
        // isLoading is already false before the click, so the wait also needs a different state
        // object. The identity check (!==) tells the retry's answer apart from the first failure,
        // though both have no detail model.
        screen.waitUntil { viewModel.page() !== before && !viewModel.page().isLoading }
        assertNull(viewModel.page().detailModel)
    }
}
