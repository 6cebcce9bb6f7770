/*
 * Tests the catch-up screen. A view model built from MyApplication's module through a provider
 * loads channel groups, the first group's channels and the selected channel's recordings for a
 * day. Tests click days, channels and programmes, or type into the search field. They then wait on
 * the state flow before checking state, texts, toasts and the searches the server recorded. No
 * sign-in is done, and the group endpoint can be overridden per test before the view model exists.
 */
package com.cyvoro.vod.live

import android.os.Looper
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
import app.ui.LiveChannelViewModel
import app.ui.OnLiveChannelClick
import app.ui.showLiveChannelScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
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
import org.robolectric.shadows.ShadowToast

/**
 * The catch-up screen (route CatchupScreen, ScreenRouter case 23): the first commit's view model
 * (app.ui.LiveChannelViewModel, with its LiveChannelsSuspend and SearchPageListSuspend collectors)
 * built from MyApplication's module against the stand-in backend, the screen composed in a NavHost
 * with the full-video route its programmes open.
 */
@RunWith(RobolectricTestRunner::class)
class CatchupJobsTest {
    private lateinit var server: MainApiServer
    /**
     * Assigned inside the composition by show and read only after it.
     */
    private lateinit var nav: NavHostController

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun catchupViewModel(): LiveChannelViewModel {
        val m = MyApplication.appModule
        val factory = com.android.manifmerger.a_2.d1 {
            // The factory's lambda builds the view model with five use cases from the module, in
            // constructor order.
            LiveChannelViewModel(m.provideLiveChannelUseCase(), m.provideCatchupUseCase(), m.provideSearchUseCase(),
                m.provideGetCountryCodeUseCase(), m.provideLiveChannelsGroupUseCase())
        }
        // A new ViewModelStore per call gives each test its own view model instance.
        return ViewModelProvider(ViewModelStore(), factory)[LiveChannelViewModel::class.java]
    }

    private fun show(viewModel: LiveChannelViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "catchup") {
            // The screen takes the state flow's current value, and its events go straight to
            // onEvent.
            composable("catchup") { showLiveChannelScreen(nav, viewModel.stateFlow.value, viewModel::onEvent) }
            composable("FullVideoScreen/{videoID}") { Text("video " + it.arguments?.getString("videoID")) }
        }
    }

    /**
     * Polls the main looper for up to ten seconds. Once the condition holds, it idles the screen
     * three times so the texts catch up with the state.
     */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    /**
     * Requires both a list and no catch-up load in progress, so a wait after a click ends only
     * once that load has finished.
     */
    private fun LiveChannelViewModel.loaded() = stateFlow.value.selectedCatchupList != null && !stateFlow.value.isCatchupLoading

    @Test
    fun aChannelsCatchupOfADayIsListedAndAnotherChannelsToo() {
        val viewModel = catchupViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.loaded() }

        val state = viewModel.stateFlow.value
        // The first group g1 is chosen, its channels c1 and c2 are listed, and the first channel
        // c1 is selected with its recordings 501 and 502.
        assertEquals("g1", state.selectedLiveChannelGroup.id)
        assertEquals(listOf("c1", "c2"), (state.channelList as List<LiveChannelModel>).map { it.id })
        assertEquals("c1", state.selectedLiveModel.id)
        assertEquals(listOf("501", "502"), (state.selectedCatchupList as List<VideoModel>).map { it.id })
        assertTrue(screen.texts().containsAll(listOf("All channels", "Channel One", "Today", "Episode 1", "Episode 2")))

        // two days ago: the list is asked for that date
        val day = (state.dayList as List<String>)[2]
        screen.click(day)
        screen.waitUntil { viewModel.loaded() }
        assertEquals(day, viewModel.stateFlow.value.currentlySelectedDay)
        // The expected date comes from getDateTimes for the current time at the same index 2, and
        // is compared with the first recording's recorder date.
        val date = dates.SwitchComposables.getDateTimes(System.currentTimeMillis())[2].date
        assertEquals(date, (viewModel.stateFlow.value.selectedCatchupList.first() as VideoModel).recorderDate)
        assertTrue(screen.texts().contains("Episode 1"))

        // the radio channel recorded nothing
        screen.click("Radio Two")
        screen.waitUntil { viewModel.loaded() }
        assertEquals("c2", viewModel.stateFlow.value.selectedLiveModel.id)
        // Radio Two (c2) gets an empty list, and the empty-day message shows instead.
        assertTrue(viewModel.stateFlow.value.selectedCatchupList.isEmpty())
        assertTrue(screen.texts().contains("Nothing was recorded on this channel that day"))

        // a click past the channel list changes nothing
        viewModel.onEvent(OnLiveChannelClick(7))
        // Index 7 lies past the two channels, so the selection stays c2.
        assertEquals("c2", viewModel.stateFlow.value.selectedLiveModel.id)
    }

    @Test
    fun aFirstGroupWithoutChannelsLeavesNoChannelChosen() {
        // The overridden reply holds one group with no channels. It is set before the view model
        // is built, so the first load sees it.
        server.route("endpoint/group_channels/list_group") { MainApiServer.Reply(200, """[{"id":"g1","title":"All channels","channels":[]}]""") }
        val viewModel = catchupViewModel()
        val screen = show(viewModel)
        // The wait is on the group only, since with no channel no catch-up list ever arrives.
        screen.waitUntil { viewModel.stateFlow.value.selectedLiveChannelGroup != null }

        val state = viewModel.stateFlow.value
        assertFalse(state.isLoading)
        assertEquals("g1", state.selectedLiveChannelGroup.id)
        assertTrue(state.channelList.isEmpty())
        // With no channels there is nothing to select, yet loading still ends.
        assertNull(state.selectedLiveModel)
        assertTrue(screen.texts().contains("All channels"))
    }

    @Test
    fun aCatchupProgrammeOpensInThePlayer() {
        val viewModel = catchupViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.loaded() }

        // Episode 2 is recording 502, and the video route prints that id.
        screen.click("Episode 2")
        screen.idle()
        assertEquals("FullVideoScreen/{videoID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("video 502"))
    }

    /** Types [text] into the search field and lets the view model's one-second wait pass. */
    private fun ComposedScreen.search(text: String) {
        // The first node accepting SetText is taken as the search field.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText runs on the UI thread, and the plain idle that follows lets the text reach the
        // view model before the clock is moved on.
        activity.runOnUiThread { field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        idle()
        idle(1000)
    }

    @Test
    fun theChannelsRecordingsAreSearchedAndATooShortTextAsksForMore() {
        val viewModel = catchupViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.loaded() }

        screen.search("Ep")
        // "Ep" has two characters, under the three needed, so only the toast shows.
        assertEquals("Type at least 3 characters to search", ShadowToast.getTextOfLatestToast())
        // The toast flag is reset after showing, and no request reached the server.
        assertTrue(!viewModel.stateFlow.value.showMinimumCharacterToast && server.searches.isEmpty())

        screen.search("Episode 2")
        screen.waitUntil { viewModel.stateFlow.value.searchedList != null && !viewModel.stateFlow.value.isCatchupLoading }
        // One search request was made: for the typed text, page 1, catch-up only, limited to the
        // selected channel c1.
        assertEquals(listOf("Episode 2", "1", "1", "c1"), server.searches.single().let { listOf(it["query"], it["p"], it["catchup"], it["ch_id"]) })
        // Only the matching recording is listed.
        assertTrue(screen.texts().contains("Episode 2") && !screen.texts().contains("Episode 1"))

        // the field emptied: the day's recordings again
        screen.search("")
        // Emptying the field falls back to the day's list, so loaded() holds again.
        screen.waitUntil { viewModel.loaded() }
        assertTrue(screen.texts().containsAll(listOf("Episode 1", "Episode 2")))
    }
}
