/*
 * Tests the analytics posts made through AnalyticsViewModel, and the main screen's user state. A
 * subclass of AnalyticsViewModel is built directly from the module's MangoAnalyticsUseCase. Its
 * posts reach the server, which records each one as a map of path and fields in server.analytics.
 * The heartbeat test drives trackOnlineAnalytics, which keeps a timer in DisplayUtils while live
 * playback runs; stop() cancels it so the timer cannot outlive the test. Answers come back on
 * other threads, so waitUntil runs the main looper between polls.
 */
package com.cyvoro.vod.analytics

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.analytics.trackOnlineAnalytics
import app.result.AnalyticsViewModel
import app.userdata.SearchViewModel
import app.userdata.UiState
import app.util.DisplayUtils
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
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
import org.robolectric.Shadows.shadowOf

/**
 * The playback analytics that the view models post (app/result/AnalyticsViewModel, the base of the
 * home, show, video and live view models; app/analytics' heartbeat), and the main screen's user
 * state (app/userdata), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {
    private lateinit var server: MainApiServer
    /**
     * A getter, so each use reads the module MyApplication holds at that moment.
     */
    private val module get() = MyApplication.appModule

    /** A screen's view model, as the program's view models extend the analytics base. */
    class PlayerViewModel(useCase: MangoAnalyticsUseCase) : AnalyticsViewModel(useCase)

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() {
        // The timer is cancelled before the server closes, so no tick can post to a closed server.
        DisplayUtils.timer?.cancel()
        server.close()
    }

    /**
     * Polls every 10 ms for up to 10 s and runs queued main-looper tasks between checks; it fails
     * with "timed out" after the deadline.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Filtering under the server's lock gives a consistent snapshot while other threads may still
     * be adding posts.
     */
    private fun posts(path: String) = synchronized(server) { server.analytics.filter { it["path"] == path } }

    @Test
    fun aWatchedVideosCompletionIsPosted() {
        val viewModel = PlayerViewModel(module.provideMangoAnalyticsUseCase())
        // A pause at 600 of 1200 is posted as not completed; 1300 of 1300 is posted as completed.
        viewModel.postCompletion(CompletionAnalytics(duration = "1200", pausedAt = "600", videoID = "501"))
        viewModel.postCompletion(CompletionAnalytics(duration = "1300", pausedAt = "1300", videoID = "502"))
        waitUntil { posts("nand/").size == 2 }
        // The two posts may arrive in either order, so they are sorted by video id before
        // comparing.
        assertEquals(listOf("501" to "No", "502" to "Yes"), posts("nand/").map { it["videoid"] to it["is_completed"] }.sortedBy { it.first })
    }

    @Test
    fun livePlaybackReportsOnlineWhileItPlaysAndOnceWhenItStops() {
        val viewModel = PlayerViewModel(module.provideMangoAnalyticsUseCase())
        val ended = mutableListOf<Boolean>()
        val playing = UpdateOnlineAnalytics(userID = "u1", channelID = "c1", sessionID = "s1")

        // Starting playback posts once and leaves a timer running; stopping posts once more and
        // clears the timer. Both callbacks hear false, meaning the channel is still live.
        trackOnlineAnalytics(true) { viewModel.postUpdateOnline(playing) { ended += it as Boolean } }
        waitUntil { ended.size == 1 }
        assertTrue(DisplayUtils.timer != null)
        trackOnlineAnalytics(false) { viewModel.postUpdateOnline(playing) { ended += it as Boolean } }
        waitUntil { ended.size == 2 }
        assertNull(DisplayUtils.timer)
        assertEquals(listOf(false, false), ended)
        val online = posts("crosssitestats/UpdateOnline")
        assertEquals(listOf("c1", "c1"), online.map { it["channelid"] })
        assertEquals("s1", online[0]["sessionid"])

        // a channel that is no longer live: the callback hears that it has ended
        viewModel.postUpdateOnline(playing.copy(channelID = "gone")) { ended += it as Boolean }
        waitUntil { ended.size == 3 }
        assertEquals(true, ended.last())
    }

    @Test
    fun mainScreenFollowsTheSignedInUser() {
        // A fresh ViewModelStore gives this test its own SearchViewModel instance.
        val viewModel = ViewModelProvider(ViewModelStore(), com.android.manifmerger.a_2.d1 {
            SearchViewModel(module.provideGetUserDataUseCase())
        })[SearchViewModel::class.java]
        waitUntil { true }
        // No one has registered yet, so there is no profile.
        assertNull((viewModel.state.value as UiState).profile)

        // Registering stores the new user, and the view model's state follows that stored data
        // until a profile appears.
        runBlocking {
            module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
            // sentCode reads the code the server issued for this number, so it must come after the
            // send-code call.
            module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
                "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        }
        waitUntil { (viewModel.state.value as UiState).profile != null }
        assertEquals("Ana", (viewModel.state.value as UiState).profile!!.firstname)
        assertEquals(false, (viewModel.state.value as UiState).shouldShowErrorDialog)
    }
}
