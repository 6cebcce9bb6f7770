/*
 * Checks both ways a list fetches its next page only once the user reaches its end. The row test
 * renders LoadMoreScreen over a CarouselViewModel, fires the list's ScrollToIndex semantics action
 * at the last loaded item and compares the page numbers the server recorded. The playlist test
 * seeds a playlist longer than one page straight into the server's account record, scrolls the
 * grid to its button, clicks it, and checks the item count and that the button is gone.
 */
package com.cyvoro.vod.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.carousel.CarouselViewModel
import app.carousel.LoadMorePageState
import app.carousel.LoadMoreScreen
import app.playlist.video.MyPlaylistVideoPageState
import app.playlist.video.MyPlaylistVideoPageViewModel
import app.playlist.video.MyPlaylistVideoScreen
import app.playlist.video.onEvent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.library.account
import com.cyvoro.vod.library.routerViewModel
import com.cyvoro.vod.library.signIn
import com.cyvoro.vod.library.waitUntil
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The next page of a list, as the first commit asks for it: a row's load-more page scrolled to its end
 * (PageCollector), and a playlist's videos through their load-more button (LoadMoreItemContent). View models as the
 * routers build them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class LoadMoreJobsTest {
    /**
     * Started before each test and closed after it; the tests read its recorded page requests and
     * account data.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    @Test
    fun aRowsPageScrolledToItsEndAsksForTheNext() {
        val more = routerViewModel {
            // The endpoint carries p=1&limit=20, so the first request asks for a 20-item page; the
            // scroll below should move p to 2.
            CarouselViewModel("2", "endpoint/dynamic/latest_episode?p=1&limit=20", "Latest episodes", "latest_episode", "h",
                MyApplication.appModule.provideDynamicApiForLoadMoreUseCase())
        }
        // A lambda rather than a value, so the composable and each wait read the current page
        // state, not a snapshot.
        val page = { more.pageState.value as LoadMorePageState }
        val screen = ComposeScreens.show { LoadMoreScreen(rememberNavController(), page(), more::onEvent) }
        waitUntil(screen) { page().mList?.size == 20 }
        screen.idle()
        // Absent before the scroll, so only the first page's items are on screen.
        assertFalse("Episode 26" in screen.texts())
        // One request with p=1 so far; a second entry here would mean the next page was fetched
        // before the scroll.
        assertEquals(listOf("1"), server.episodePages.map { it["p"] })

        // the list scrolled to its last item
        val list = screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // Index 19 is the last of the 20 loaded items; reaching it is what triggers the next page.
        // The action is posted to the activity's UI thread.
        screen.activity.runOnUiThread { list.config[SemanticsActions.ScrollToIndex].action!!(19) }
        // 40 = 20 from page 1 plus 20 from page 2.
        waitUntil(screen) { page().mList.size == 40 }
        assertEquals(listOf("1", "2"), server.episodePages.map { it["p"] })
    }

    @Test
    fun aPlaylistsLoadMoreButtonShowsItsNextVideos() {
        val profile = signIn(server)
        val module = MyApplication.appModule
        // Draining the flow with toList makes the creation request finish before the server's
        // account record is read back for the new playlist.
        runBlocking { module.provideCreatePlaylistUseCase()(CreatePlaylistQuery("501", title = "All episodes", token = profile.profileToken)).toList() }
        val playlist = server.account(profile).playlists.values.single()
        // The 34 ids added directly to the server record, plus the one the playlist was created
        // with, give 35 items without 34 more requests.
        for (n in 1..34) playlist.items.add((9000 + n).toString())
        val viewModel = routerViewModel {
            MyPlaylistVideoPageViewModel(playlist.id, module.provideGetSubProfileDataUseCase(), module.providePlaylistDetailUseCase(),
                module.provideRemoveItemFromPlaylistUseCase())
        }
        val state = { viewModel.state.value as MyPlaylistVideoPageState }
        val screen = ComposeScreens.show { MyPlaylistVideoScreen(rememberNavController(), state()) { viewModel.onEvent(it) } }
        waitUntil(screen) { state().playlistModel != null }
        // The first page holds 30 of the 35, so the state reports more to load.
        assertEquals(30, state().playlistModel!!.items.size)
        assertTrue(state().hasMoreItem)

        // the button, after the grid's last video
        val grid = screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // Index 30 is the slot after the 30 videos, where the button sits; it has to be scrolled
        // into the composition before it can be clicked.
        screen.activity.runOnUiThread { grid.config[SemanticsActions.ScrollToIndex].action!!(30) }
        screen.idle()
        screen.click("Load more")
        // 30 + 5 = 35: the second page brings the remaining five.
        waitUntil(screen) { state().playlistModel!!.items.size == 35 }
        assertFalse(state().hasMoreItem)
        screen.idle()
        // With hasMoreItem false the button is no longer composed.
        assertFalse("Load more" in screen.texts())
    }
}
