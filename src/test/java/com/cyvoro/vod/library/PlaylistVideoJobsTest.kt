/*
 * Checks one playlist's video page. Playlists are made on the server through the app's create and
 * add-item use cases, and the view model is built for that playlist's id. Each test waits on the
 * page state before comparing the rendered texts with the server's copy of the playlist. Creating
 * the playlist before building the view model means its first load already has the items. Removing
 * the playlist first exercises the page when the id no longer exists on the server.
 */
package com.cyvoro.vod.library

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.playlist.video.MyPlaylistVideoPageState
import app.playlist.video.MyPlaylistVideoPageViewModel
import app.playlist.video.MyPlaylistVideoScreen
import app.playlist.video.onEvent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One playlist's videos (route MyPlaylistVideoScreen/{playlistID}, ScreenRouter case 18): the view
 * model built as the router's ViewModelSupplier (case 2) builds it, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistVideoJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var profile: ProfileModel
    /**
     * Assigned inside the composition by show and read only after it.
     */
    private lateinit var nav: NavHostController

    @Before
    fun start() {
        server = startMainServer()
        profile = signIn(server)
    }

    @After
    fun stop() = server.close()

    /** A playlist of the videos [videoIds], made as the video page's add-to-playlist makes it; its id. */
    private fun playlist(title: String, vararg videoIds: String): String = runBlocking {
        val module = MyApplication.appModule
        // The first video goes into the create call. The id is then read back from the server by
        // title, so titles must be unique: single throws on none or several. An empty videoIds
        // makes first throw.
        module.provideCreatePlaylistUseCase()(CreatePlaylistQuery(videoIds.first(), title = title, token = profile.profileToken)).toList()
        val id = server.account(profile).playlists.values.single { it.title == title }.id
        // The remaining videos are added one by one in the given order, which is the order the
        // page lists them.
        for (video in videoIds.drop(1)) module.provideAddItemToPlaylistUseCase()(AddItemToPlaylistQuery(video, id, profile.profileToken)).toList()
        id
    }

    /** As the router's ViewModelSupplier (case 2) builds it, with the route's playlistID. */
    private fun videosViewModel(playlistId: String): MyPlaylistVideoPageViewModel = routerViewModel {
        val module = MyApplication.appModule
        // playlistId is passed as the route's argument would be; the three use cases come from
        // MyApplication's module.
        MyPlaylistVideoPageViewModel(playlistId, module.provideGetSubProfileDataUseCase(), module.providePlaylistDetailUseCase(),
            module.provideRemoveItemFromPlaylistUseCase())
    }

    /**
     * Casts the state flow's value, so another state type fails the test with a
     * ClassCastException.
     */
    private val MyPlaylistVideoPageViewModel.pageState get() = state.value as MyPlaylistVideoPageState

    private fun show(viewModel: MyPlaylistVideoPageViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "videos") {
            composable("videos") { MyPlaylistVideoScreen(nav, viewModel.state.value as MyPlaylistVideoPageState) { viewModel.onEvent(it) } }
            // The video route only prints its id, so the clicked item is checked by text.
            composable("FullVideoScreen/{videoID}") { Text("video " + it.arguments?.getString("videoID")) }
        }
    }

    @Test
    fun aPlaylistsVideosAreListedAndOneIsRemoved() {
        // Videos 501, 503 and 502 list as Episode 1, Pilot and Episode 2, each followed by its
        // Options.
        val id = playlist("Road trip", "501", "503", "502")
        val viewModel = videosViewModel(id)
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.playlistModel != null }
        assertEquals(listOf("Road trip", "Episode 1", "Options", "Pilot", "Options", "Episode 2", "Options"), screen.texts())

        // a video's options open the sheet (BottomSheetContentAction), whose remove takes it out of the playlist
        screen.click("Options")
        // drop(7) skips the page's seven texts. The first Options belongs to Episode 1, so it is
        // the video removed.
        assertEquals(listOf("Episode 1", "Play", "Remove"), screen.texts().drop(7))
        screen.click("Remove")
        // Waiting for the progress dialog to close makes the server check below run after the
        // removal request has finished.
        waitUntil(screen) { viewModel.pageState.playlistModel!!.items.size == 2 && !viewModel.pageState.showProgressDialog }
        // The server keeps the remaining two in their earlier order.
        assertEquals(listOf("503", "502"), server.account(profile).playlists[id]!!.items)
        assertEquals(listOf("Road trip", "Pilot", "Options", "Episode 2", "Options"), screen.texts().take(5))

        // After the removal Pilot is the first row, and clicking it opens video 503.
        screen.click("Pilot")
        assertTrue(screen.texts().contains("video 503"))
    }

    @Test
    fun aPlaylistDeletedMeanwhileShowsAsEmpty() {
        val id = playlist("Road trip", "501")
        // Deleting on the server before the view model exists makes its first load ask for a
        // playlist that is gone.
        server.account(profile).playlists.remove(id)
        val viewModel = videosViewModel(id)
        val screen = show(viewModel)
        // The wait is on the load job and not on the state, because the expected outcome leaves
        // playlistModel null.
        waitUntil(screen) { viewModel.loadJob?.isCompleted == true }
        screen.idle()
        assertNull(viewModel.pageState.playlistModel)
        assertNull(viewModel.pageState.error)
        // An absent playlist is not reported as an error: the title renders empty and the
        // empty-list message shows.
        assertEquals(listOf("", "No data found"), screen.texts())
    }
}
