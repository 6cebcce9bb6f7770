/*
 * Tests the search screen under Robolectric against a server, started per test, that records each
 * search request in server.searches. A SearchStateHolder is built through a ViewModelProvider and
 * composed in a NavHost; the two result routes are swapped for plain texts that show the id they
 * were opened with. Text is entered through the field's SetText semantics action, then time is
 * pumped past the wait before a search goes out. Tests check the request parameters, the state and
 * the visible texts. One test closes the server early so that requests fail.
 */
package com.cyvoro.vod.search

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.result.NetworkError
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import java.time.Duration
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
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import search.state.SearchScreen
import search.state.SearchStateHolder

/**
 * The search screen (route SearchScreen/{isCatchup}): its view model built as the router builds
 * it, from MyApplication's module, against the stand-in backend; the text typed into the composed
 * screen (its placeholder the tree's TextFieldDecorator, a video found opened through the tree's
 * VideoModelAction), the answers read from the state and the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * Assigned in start, closed in stop.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /** The view model as ScreenRouter case 20 gets it: a factory of its provider, through a store. */
    private fun searchViewModel(isCatchup: Boolean): SearchStateHolder {
        // The module supplies the search and country-code use cases.
        val module = MyApplication.appModule
        // The lambda builds the holder with isCatchup and the module's two use cases.
        val factory = com.android.manifmerger.a_2.d1 {
            SearchStateHolder(isCatchup, module.provideSearchUseCase(), module.provideGetCountryCodeUseCase())
        }
        // A new ViewModelStore on each call means every test gets its own holder and nothing is
        // shared between tests.
        return ViewModelProvider(ViewModelStore(), factory)[SearchStateHolder::class.java]
    }

    /**
     * Set during composition in show, so it may only be read after show has run.
     */
    private lateinit var nav: NavHostController

    /** The search route in a NavHost with the routes its results open. */
    private fun show(viewModel: SearchStateHolder): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "search") {
            // The two routes below show their argument, so a test can tell which id a result
            // opened.
            composable("search") { SearchScreen(nav, viewModel.searchState.value, viewModel::onEvent) }
            composable("RadioDetailScreen/{showID}/{seasonID}") { Text("radio show " + it.arguments?.getString("showID")) }
            composable("FullVideoScreen/{videoID}") { Text("video " + it.arguments?.getString("videoID")) }
        }
    }

    /** Types [text] into the search field and lets the one-second wait pass. */
    private fun ComposedScreen.type(text: String) {
        // Takes the first node with a SetText action, which assumes the screen has a single text
        // field.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Runs on the UI thread and sets the whole text, just as typing would.
        activity.runOnUiThread { field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        idle()
        // The one-second idle passes the wait the screen applies before searching.
        idle(1000)
    }

    /** Runs the main looper until [done] holds (the backend answers on its own threads). */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        // Ten-second limit; it idles the main looper directly, and its failure message carries no
        // screen texts.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    @Test
    fun textSearchShowsChannelsAndTopResultsAndAResultOpensItsPage() {
        val viewModel = searchViewModel(false)
        val screen = show(viewModel)
        // Before anything is typed, the only text is the placeholder.
        assertEquals(listOf("Search shows, channels and episodes"), screen.texts())

        screen.type("radio")
        screen.waitUntil { viewModel.searchState.value.searchModel != null && !viewModel.searchState.value.isLoading }
        // single() also proves exactly one request was sent.
        assertEquals("radio", server.searches.single()["query"])
        // A non-catch-up search sends an empty catchup value.
        assertEquals("", server.searches.single()["catchup"])
        assertEquals(listOf("Channels (1)", "Radio Two", "Top results (1)", "Talk Radio"), screen.texts())

        screen.click("Talk Radio")
        assertEquals("RadioDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
        // The result's showID, 12, reached the opened route.
        assertTrue(screen.texts().contains("radio show 12"))
    }

    @Test
    fun voiceSearchAsksForTheMicrophoneAndSearchesTheWordsHeard() {
        val viewModel = searchViewModel(false)
        val screen = show(viewModel)
        screen.clickDescribed("Voice search")
        // Robolectric records the permission request rather than showing a dialog.
        val request = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(listOf("android.permission.RECORD_AUDIO"), request.requestedPermissions.toList())

        @Suppress("DEPRECATION")
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.idle()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("radio")) }
        // Hands the recogniser the heard word "radio" as its result.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        screen.idle()
        // Passes the same one-second wait as typed text.
        screen.idle(1000)
        screen.waitUntil { viewModel.searchState.value.searchModel != null && !viewModel.searchState.value.isLoading }
        assertEquals("radio", server.searches.single()["query"])
        assertEquals(listOf("Channels (1)", "Radio Two", "Top results (1)", "Talk Radio"), screen.texts())
    }

    @Test
    fun aShortTextOnlyAsksForMoreCharactersAndAnEmptyOneSendsNothing() {
        val viewModel = searchViewModel(false)
        val screen = show(viewModel)

        screen.type("ra")
        // Two characters are below the three-character minimum, so a toast asks for more.
        assertEquals("Type at least 3 characters to search", ShadowToast.getTextOfLatestToast())
        // The state flag is cleared once the toast has been shown.
        assertFalse(viewModel.searchState.value.showMinimumCharacterToast)
        // Clearing the field sends no request and leaves searchModel null.
        screen.type("")
        assertTrue(server.searches.isEmpty())
        assertNull(viewModel.searchState.value.searchModel)

        screen.type("drama")
        screen.waitUntil { viewModel.searchState.value.searchModel != null }
        // Only "drama" was sent: neither the short text nor the empty text reached the server.
        assertEquals(listOf("drama"), server.searches.map { it["query"] })
        assertEquals(listOf("Top results (1)", "Drama Nights"), screen.texts())
    }

    @Test
    fun catchupSearchFindsTheRecordedProgrammes() {
        val viewModel = searchViewModel(true)
        val screen = show(viewModel)
        assertEquals(listOf("Search catch-up programmes"), screen.texts())

        screen.type("episode")
        screen.waitUntil { viewModel.searchState.value.searchModel != null && !viewModel.searchState.value.isLoading }
        // A catch-up search sends catchup as "1".
        assertEquals("1", server.searches.single()["catchup"])
        assertTrue(viewModel.searchState.value.isCatchup)
        // Two results with no further page.
        assertFalse(viewModel.searchState.value.hasMoreItem)
        assertEquals(listOf("Catch-up (2)", "Episode 1", "Episode 2"), screen.texts())
        screen.click("Episode 2")
        assertTrue(screen.texts().contains("video 502"))
    }

    @Test
    fun aCatchupSearchOfAProgrammeNotRecordedFindsNothing() {
        val viewModel = searchViewModel(true)
        val screen = show(viewModel)
        screen.type("pilot")
        screen.waitUntil { viewModel.searchState.value.searchModel != null }
        assertEquals(listOf("No results found"), screen.texts())
    }

    @Test
    fun aFailedSearchShowsTheErrorAndRetryAsksAgain() {
        val viewModel = searchViewModel(false)
        val sent = mutableListOf<Any>()
        // Composes SearchScreen without a NavHost and records every event before passing it on.
        val screen = ComposeScreens.show {
            SearchScreen(rememberNavController(), viewModel.searchState.value) { sent += it; viewModel.onEvent(it) }
        }
        // Closing the server before typing makes the request fail, which yields a NetworkError.
        server.close()
        screen.type("radio")
        screen.waitUntil { viewModel.searchState.value.error != null }
        assertTrue(viewModel.searchState.value.error is NetworkError)
        assertEquals(listOf("No internet connection", "Retry"), screen.texts())

        // Keeps the failed state object so the wait below, which compares by identity, needs a new
        // state produced by the retry.
        viewModel.searchState.value.let { failed ->
            screen.click("Retry")
            screen.waitUntil { viewModel.searchState.value !== failed && viewModel.searchState.value.error != null }
        }
        // Typing produced exactly one text-change event, and Retry produced exactly one retry
        // event.
        assertEquals(listOf("OnSearchTextChanged(value=radio)", "OnRetryClick"), sent.map { it.toString() })
        assertEquals(listOf("No internet connection", "Retry"), screen.texts())
    }
}
