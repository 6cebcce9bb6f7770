/*
 * Tests the playlists screen. Playlists are created on the server through the app's create use
 * case and the view model loads them. Tests then act through the options sheet (rename, delete,
 * share) or scroll the grid, and compare the view model's state, the server's playlists and the
 * rendered texts. Each test starts a new server, signs in afresh and builds a new view model, so
 * no state carries over. The nav field is set only when show composes, and the share test reads
 * the chooser intent the activity started.
 */
package com.cyvoro.vod.library

import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.playlists.MyPlaylistPageState
import app.playlists.PlaylistsViewModel
import app.playlists.onEvent
import app.playlists.showPlaylistsContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The playlists screen (route MyPlaylistScreen, ScreenRouter case 16): its view model built as the
 * router's factory builds it, against the stand-in backend. Playlists are created as the video page's
 * add-to-playlist does, through the create use case.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistsJobsTest {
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

    private fun create(title: String, videoId: String) = runBlocking {
        // Draining the flow with toList waits for each create call to finish, so playlists exist
        // in the order they were created.
        MyApplication.appModule.provideCreatePlaylistUseCase()(CreatePlaylistQuery(videoId, title = title, token = profile.profileToken)).toList()
    }

    private fun playlistsViewModel(): PlaylistsViewModel = routerViewModel {
        val module = MyApplication.appModule
        // Five use cases from the module, in the order the view model's constructor takes them.
        PlaylistsViewModel(module.provideGetSubProfileDataUseCase(), module.provideFetchAllPlaylistUseCase(), module.provideDeletePlaylistUseCase(),
            module.provideEditPlaylistUseCase(), module.provideShareUseCase())
    }

    /**
     * Casts uiState's value, so a different state type fails the test with a ClassCastException.
     */
    private val PlaylistsViewModel.pageState get() = uiState.value as MyPlaylistPageState

    private fun show(viewModel: PlaylistsViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "playlists") {
            composable("playlists") { showPlaylistsContent(nav, viewModel.uiState.value as MyPlaylistPageState) { viewModel.onEvent(it) } }
            // The video route just prints the playlist id; tests check that this route was
            // reached.
            composable("MyPlaylistVideoScreen/{playlistID}") { Text("playlist " + it.arguments?.getString("playlistID")) }
        }
    }

    /**
     * Reads the titles in the server map's iteration order, which the assertions treat as creation
     * order.
     */
    private fun titles() = server.account(profile).playlists.values.map { it.title }

    @Test
    fun createdPlaylistsAreListedAndOneIsRenamed() {
        create("Road trip", "501")
        create("Late night", "503")
        val viewModel = playlistsViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 2 }
        // Texts come in grid order: the page title, then each playlist's name followed by its
        // Options.
        assertEquals(listOf("My playlists", "Road trip", "Options", "Late night", "Options"), screen.texts())

        // a playlist's options open the sheet (BottomSheetContentAction), whose rename opens the editor (PlaylistEditorContent)
        screen.click("Options")
        // The first Options belongs to Road trip, and drop(5) keeps only the sheet's texts.
        assertEquals(listOf("Road trip", "Rename", "Share", "Delete"), screen.texts().drop(5))
        screen.click("Rename")
        assertTrue(viewModel.pageState.showEditPlaylistDialog)
        // The editor's text field is found as the first node that accepts SetText.
        val field = screen.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText is invoked on the UI thread, and the idle after it lets the typed value reach
        // the dialog before Save.
        screen.activity.runOnUiThread { field.config[SemanticsActions.SetText].action!!(AnnotatedString("Holiday")) }
        screen.idle()
        screen.click("Save")
        // The edit is done when the dialog has closed and the list holds the new title. The cast
        // is needed to read titles from the list.
        waitUntil(screen) { !viewModel.pageState.showEditPlaylistDialog && (viewModel.pageState.listOfPlaylist as List<PlaylistModel>).any { it.title == "Holiday" } }
        // The rename keeps the playlist's place on the server, so Holiday stays before Late night.
        assertEquals(listOf("Holiday", "Late night"), titles())
        assertEquals(listOf("My playlists", "Holiday", "Options", "Late night", "Options"), screen.texts().take(5))

        screen.click("Late night")
        // A playlist's row navigates to the video route with its id.
        assertEquals("MyPlaylistVideoScreen/{playlistID}", nav.currentDestination?.route)
    }

    @Test
    fun aPlaylistIsDeleted() {
        create("Road trip", "501")
        create("Late night", "503")
        val viewModel = playlistsViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 2 }

        screen.click("Options")
        screen.click("Delete")
        // The progress dialog check makes sure the delete request has finished before the server
        // is read.
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 1 && !viewModel.pageState.showProgressDialog }
        // Road trip, the first row, was the one deleted.
        assertEquals(listOf("Late night"), titles())
        assertEquals(listOf("My playlists", "Late night", "Options"), screen.texts().take(3))
    }

    @Test
    fun renamingAPlaylistDeletedMeanwhileShowsTheServersAnswer() {
        create("Road trip", "501")
        val viewModel = playlistsViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 1 }
        // Clearing the server's playlists after the list loaded leaves the page showing a playlist
        // the server no longer has.
        server.account(profile).playlists.clear()

        screen.click("Options")
        screen.click("Rename")
        // Save is clicked without typing, so the request renames a playlist id the server no
        // longer knows.
        screen.click("Save")
        waitUntil(screen) { viewModel.pageState.toastMessage != null && !viewModel.pageState.isPlaylistEditLoading }
        // The server's error message becomes the toast.
        assertEquals("No such playlist", ShadowToast.getTextOfLatestToast())
        // When the server refuses, the editor stays open and the local list keeps the old title.
        assertTrue(viewModel.pageState.showEditPlaylistDialog)
        assertEquals(listOf("Road trip"), (viewModel.pageState.listOfPlaylist as List<PlaylistModel>).map { it.title })
    }

    @Test
    fun aPlaylistIsSharedByItsShortLinkAndTheSheetCloses() {
        create("Road trip", "501")
        val viewModel = playlistsViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 1 }

        screen.click("Options")
        // Checking that the sheet is on screen before Share is clicked makes the later false
        // result show a real change.
        assertTrue(screen.sheetShown("Share"))
        screen.click("Share")
        waitUntil(screen) { viewModel.pageState.shareModel != null }
        // the sheet has closed (TriggerRefreshCoroutine)
        assertFalse(screen.sheetShown("Share"))
        // the playlist's page is named by its uuid (ApplyShareResult), and its short link offered after its title (ShareLinkJob)
        val share = viewModel.pageState.shareModel!!
        // The full URL is built from the playlist's uuid and its title, with the space turned into
        // a hyphen.
        assertEquals("https://vod.example/playlist/" + server.account(profile).playlists.values.single().uuid + "/Road-trip", share.fullUrl)
        // The share starts a chooser through the activity, read back from the shadow activity's
        // started intents.
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped intent's text is the title, a newline, then the short link.
        assertEquals("Road trip\n" + share.fullShortenLink, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theGridsEndAsksForTheNextPage() {
        // 31 playlists give a first page of 30 and a second page holding only List 31.
        for (i in 1..31) create("List $i", "501")
        val viewModel = playlistsViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 30 }
        screen.idle()
        assertEquals(30, viewModel.pageState.listOfPlaylist.size)

        // scrolled to its last item, the grid asks for the next page (CollectFlowIntoState)
        val grid = screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // Index 29 is the last of the first page's 30 items (0-based), and reaching it triggers
        // the next page.
        screen.activity.runOnUiThread { grid.config[SemanticsActions.ScrollToIndex].action!!(29) }
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 31 && !viewModel.pageState.isSubItemLoading }
        assertEquals("List 31", (viewModel.pageState.listOfPlaylist as List<PlaylistModel>).last().title)
        // With all 31 loaded, hasMoreItem turns false.
        assertFalse(viewModel.pageState.hasMoreItem)
    }

    @Test
    fun aNextPageThatFailsStopsItsLoading() {
        for (i in 1..31) create("List $i", "501")
        val viewModel = playlistsViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.pageState.listOfPlaylist.size == 30 }
        screen.idle()

        // the next page's request breaks off
        var asked = 0
        // The route override counts requests and throws, so only the next page's request fails
        // with an I/O error; the first page was loaded earlier.
        server.route("endpoint/users_playlists/playlists") { asked++; throw java.io.IOException("connection lost") }
        val grid = screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        screen.activity.runOnUiThread { grid.config[SemanticsActions.ScrollToIndex].action!!(29) }
        // asked > 0 proves the request was actually made before the check that loading has
        // stopped.
        waitUntil(screen) { asked > 0 && !viewModel.pageState.isSubItemLoading }
        // The 30 already loaded stay; the failure adds and removes nothing.
        assertEquals(30, viewModel.pageState.listOfPlaylist.size)
    }
}
