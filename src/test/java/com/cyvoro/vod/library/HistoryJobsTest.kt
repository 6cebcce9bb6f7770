/*
 * Drives the watch-history screen end to end. Each test seeds the signed-in account's history on
 * the server, builds the view model through routerViewModel and composes the screen in a NavHost.
 * It then waits on the view model's state before reading the rendered texts and the server's
 * history. The server is started and the profile signed in before the view model exists, so the
 * first load already sees the seeded entries, or fails when the server was closed first. The nav
 * field is set only while show composes, so tests read it only after show returns.
 */
package com.cyvoro.vod.library

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.viewModelScope
import app.history.ui.MyHistoryPageState
import app.history.ui.OnLoadMore
import app.history.ui.WatchHistoryViewModel
import app.history.ui.onEvent
import app.history.ui.showHistoryContent
import app.result.NetworkError
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The watch-history screen (route MyHistoryScreen, ScreenRouter case 15, showHistoryContent): its
 * view model built as the router's factory builds it, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var profile: ProfileModel
    /**
     * Assigned inside the composition by show, so it is uninitialised until show has run.
     */
    private lateinit var nav: NavHostController

    @Before
    fun start() {
        server = startMainServer()
        profile = signIn(server)
    }

    @After
    fun stop() = server.close()

    /**
     * Wires the view model with the same three use cases from MyApplication's module that the
     * screen gets in the app. Each call yields a fresh instance, because routerViewModel uses a
     * new store.
     */
    private fun historyViewModel(): WatchHistoryViewModel = routerViewModel {
        val module = MyApplication.appModule
        WatchHistoryViewModel(module.provideGetSubProfileDataUseCase(), module.provideWatchHistoryUseCase(), module.provideRemoveWatchHistoryUseCase())
    }

    /**
     * Casts the current ui state, so a state of another type makes the test fail with a
     * ClassCastException rather than a false assertion.
     */
    private val WatchHistoryViewModel.state get() = uiState.value as MyHistoryPageState

    private fun show(viewModel: WatchHistoryViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "history") {
            // The video route only prints its id argument, so a test can tell which video was
            // opened from the rendered text alone.
            composable("history") { showHistoryContent(nav, viewModel.uiState.value as MyHistoryPageState) { viewModel.onEvent(it) } }
            composable("FullVideoScreen/{videoID}") { Text("video " + it.arguments?.getString("videoID")) }
        }
    }

    @Test
    fun historyIsListedAndClearedOneByOne() {
        // linkedMapOf keeps insertion order, and the list follows it: 503 (Pilot) comes before 501
        // (Episode 1).
        server.account(profile).history.putAll(linkedMapOf("503" to "60", "501" to "30"))
        val viewModel = historyViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.videoList.isNotEmpty() }
        assertEquals(listOf("My history", "Pilot", "Options", "Episode 1", "Options"), screen.texts())

        // a video's options open the sheet (BottomSheetContentAction), whose remove sends it away
        screen.click("Options")
        // drop(5) skips the page's five texts and leaves only the sheet's. The first Options
        // belongs to Pilot, the first row, so Pilot is the one removed.
        assertEquals(listOf("Pilot", "Play", "Remove"), screen.texts().drop(5))
        screen.click("Remove")
        // Waiting on the progress dialog as well means the server and text checks below run only
        // after the removal's request has finished.
        waitUntil(screen) { viewModel.state.videoList.size == 1 && !viewModel.state.showProgressDialog }
        assertEquals(listOf("501"), server.account(profile).history.keys.toList())
        assertEquals(listOf("My history", "Episode 1", "Options"), screen.texts().take(3))

        screen.click("Options")
        screen.click("Remove")
        waitUntil(screen) { viewModel.state.videoList.isEmpty() }
        assertTrue(server.account(profile).history.isEmpty())
        assertEquals(listOf("My history", "No data found"), screen.texts().take(2))
    }

    @Test
    fun aWatchedVideoOpensItsPlayerPage() {
        server.account(profile).history["502"] = "10"
        val viewModel = historyViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.videoList.isNotEmpty() }
        // The saved position "10" comes back on the listed item as its position string.
        assertEquals("10", (viewModel.state.videoList.single() as VideoModel).position)
        screen.click("Episode 2")
        assertEquals("FullVideoScreen/{videoID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("video 502"))

        // the sheet's play opens it too (VideoActionRunner)
        screen.activity.runOnUiThread { nav.popBackStack() }
        // Idling after the pop lets the history route recompose before its Options is clicked.
        screen.idle()
        screen.click("Options")
        screen.click("Play")
        assertEquals("FullVideoScreen/{videoID}", nav.currentDestination?.route)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryAsksAgain() {
        // Closing the server before the view model exists makes its very first load fail.
        server.close()
        val viewModel = historyViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.error != null }
        assertTrue(viewModel.state.error is NetworkError)
        assertEquals(listOf("My history", "No data found", "No internet connection", "Retry"), screen.texts())

        viewModel.state.let { failed ->
            screen.click("Retry")
            // Waiting for a different state object that again holds an error proves Retry issued a
            // new request that failed too, not that the old state was still showing.
            waitUntil(screen) { viewModel.state !== failed && viewModel.state.error != null }
        }
        assertEquals(listOf("My history", "No data found", "No internet connection", "Retry"), screen.texts())
    }

    @Test
    fun aLaterPageThatFailsLeavesTheListReadyToAskAgain() {
        // Thirty entries, 9001 to 9030, fill exactly one page of 30, so hasMoreItem stays true
        // after the first load.
        for (n in 1..30) server.account(profile).history[(9000 + n).toString()] = "10"
        val viewModel = historyViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.videoList.size == 30 }
        assertTrue(viewModel.state.hasMoreItem)

        // the next page can't be had: its spinner goes and the list may ask for that page again
        server.close()
        viewModel.onEvent(OnLoadMore.INSTANCE)
        // A viewModelScope job without children means every coroutine the load-more launched has
        // ended, the failed request included.
        waitUntil(screen) { viewModel.viewModelScope.coroutineContext[Job]!!.children.none() }
        // The page counter did not advance past 1, so the failed page is the one asked for next.
        assertEquals(1, viewModel.page)
        assertEquals(30, viewModel.state.videoList.size)
        assertFalse(viewModel.state.isSubItemLoading)
        assertTrue(viewModel.state.hasMoreItem)
    }
}
