package com.cyvoro.vod.live

import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.livechannel.LiveChannelViewModel
import app.livechannel.showLiveScreen
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import com.cyvoro.vod.ui.ReadyPlayer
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The live screen's own jobs of the first commit: sharing the channel, the channel read again,
 * the portrait lock,
 * the programme's show, the player's reports, the channel list and the days scrolled to the choice.
 * The view model as LiveChannelSupplier builds it, against the stand-in backend; the page's player
 * is one that is ready as soon as it is prepared (the test host plays no stream).
 */
@RunWith(RobolectricTestRunner::class)
class LivePageJobsTest {
    private lateinit var server: MainApiServer
    private val player = ReadyPlayer()

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun show(viewModel: LiveChannelViewModel): ComposedScreen = ComposeScreens.show {
        val nav = rememberNavController()
        NavHost(nav, startDestination = "live") {
            composable("live") { showLiveScreen(nav, viewModel.stateFlowView.value, viewModel::onEvent, playerFactory = { player }) }
        }
    }

    private fun ComposedScreen.waitUntil(limit: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + limit
        while (!done()) {
            assertTrue("timed out: " + texts(), System.currentTimeMillis() < end)
            idle(50)
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    private fun LiveChannelViewModel.guideLoaded() = stateFlowView.value.epgList.isNotEmpty() && !stateFlowView.value.isEpgLoading

    private fun playing(): String? = player.currentMediaItem?.localConfiguration?.uri?.toString()

    /** The scroll position of the scrolled container that shows [text] (its horizontal or vertical axis). */
    private fun ComposedScreen.scrollOf(text: String, horizontal: Boolean): Float {
        var node: androidx.compose.ui.semantics.SemanticsNode? = nodes().firstOrNull { text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } ?: node(text)
        val axis = if (horizontal) SemanticsProperties.HorizontalScrollAxisRange else SemanticsProperties.VerticalScrollAxisRange
        while (node != null && node.config.getOrNull(axis) == null) node = node.parent
        return node!!.config[axis].value()
    }

    @Test
    fun thePlayingChannelIsSharedByItsShortLink() {
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.playableLiveModel != null }
        screen.click("Share")
        screen.waitUntil { shadowOf(screen.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("\nhttps://sho.rt/"))
        // shared once: the page's link is dropped again
        screen.waitUntil { viewModel.stateFlowView.value.shareModel == null }
        screen.idle()
        assertNull(shadowOf(screen.activity).nextStartedActivity)
    }

    /** The channel's event on air has ended: the page's refresh timer reads the channel again (LiveChannelUpdater). */
    @Test
    fun theChannelIsReadAgainOnceItsEventOnAirHasEnded() {
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        val ended = utc.format(Date(now - 60_000))
        val next = utc.format(Date(now + 3_600_000))
        server.onAir["c1"] = arrayOf("", "1", ended)
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.selectedLiveModel != null }
        assertEquals(ended, viewModel.stateFlowView.value.selectedLiveModel!!.liveEventLists.single().serverStop)
        // the next event on air; the timer runs first 5 s after the channel's answer
        server.onAir["c1"] = arrayOf("", "1", next)
        screen.waitUntil(20_000) { viewModel.stateFlowView.value.selectedLiveModel!!.liveEventLists.single().serverStop == next }
    }

    @Test
    fun thePageLocksThePhoneInPortrait() {
        val screen = show(liveViewModel(false, "c1"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
    }

    @Test
    fun aProgrammesCardNamesItsShowAndSeason() {
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() }
        screen.click("06:00 - 08:00  Morning News")
        screen.waitUntil { "Morning Show - Season 1" in screen.texts() }
        assertEquals("101", viewModel.stateFlowView.value.selectedSeasonModel!!.id)
    }

    /** The player reports its stream ready, and stopped when the channel-end message takes its place. */
    @Test
    fun thePlayersReadinessAndStopReachThePage() {
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() && viewModel.stateFlowView.value.isPlayerPrepared }
        assertEquals("live/c1/stream.mp4", playing())

        val answered = server.holdGuide()
        screen.click((viewModel.stateFlowView.value.dayList as List<*>)[2] as String)
        screen.waitUntil { !viewModel.stateFlowView.value.isPlayerPrepared && playing() == null }
        answered.countDown()
        screen.waitUntil { viewModel.guideLoaded() }
    }

    /** The app stopped: the channel's stream stops, and plays again as the app resumes (LifecycleEventMapping). */
    @Test
    fun theChannelStopsWhileTheAppIsStoppedAndPlaysOnItsResume() {
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.isPlayerPrepared }
        screen.controller!!.pause().stop()
        screen.waitUntil { playing() == null }
        screen.controller!!.start().resume()
        screen.waitUntil { playing() == "live/c1/stream.mp4" && player.playWhenReady }
    }

    /** The channel-end message belongs to the channel whose guide showed: another channel chosen starts anew. */
    @Test
    fun aNewlyChosenChannelIsNotEndedByTheNextGuide() {
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() && playing() != null }
        // the second channel's tile
        screen.clickDescribed("Radio Two")
        screen.waitUntil { playing() == "live/c2/stream.mp3" }

        screen.click((viewModel.stateFlowView.value.dayList as List<*>)[1] as String)
        screen.waitUntil { viewModel.guideLoaded() }
        assertFalse(screen.texts().contains("This channel is not available right now."))
        assertEquals("live/c2/stream.mp3", playing())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w120dp-h200dp")
    fun theChosenDayIsScrolledToTheRowsMiddle() {
        val viewModel = liveViewModel(false, "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() }
        val days = viewModel.stateFlowView.value.dayList as List<*>
        assertEquals(0f, screen.scrollOf(days[0] as String, horizontal = true))
        screen.click(days.last() as String)
        screen.waitUntil { viewModel.guideLoaded() }
        screen.idle(1000)
        assertTrue(screen.scrollOf(days.last() as String, horizontal = true) > 0f)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w120dp-h200dp")
    fun theChosenChannelsTileIsScrolledIntoTheList() {
        val viewModel = liveViewModel(false, "c2")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.selectedLiveModelIndex == 1 && viewModel.guideLoaded() }
        screen.idle(1000)
        assertTrue(screen.scrollOf("Radio Two", horizontal = false) > 0f)
    }
}
