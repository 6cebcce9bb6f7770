package com.cyvoro.vod.live

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import com.pelmebex.audioplayer.data.services.AudioService
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import androidx.media3.common.Player
import player.PlaybackHolder
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.compose.rememberNavController
import app.livechannel.LiveChannelViewModel
import app.livechannel.OnDayChanged
import app.livechannel.OnLiveChannelClick
import app.livechannel.OnReminderClicked
import app.livechannel.OnStopRadio
import com.pelmebex.audioplayer.data.services.AudioPlayback
import app.livechannel.showLiveScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.LiveEventModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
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

/**
 * The live screen (route LiveScreen/{isRadio}/{channelID}): its view model built as
 * app.factory.LiveChannelSupplier case 0 builds it, from MyApplication's module, against the
 * stand-in backend; the screen composed, its clicks sent, the state and the texts read.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    private lateinit var server: MainApiServer
    private val module get() = MyApplication.appModule
    private var player: ExoPlayer? = null

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() {
        // the app's audio controller released and the audio service stopped: no session outlives the test
        audioService?.let {
            (MyApplication.serviceLocator.getService() as PlaybackHolder).resultOrNull()?.release()
            shadowOf(Looper.getMainLooper()).idle()
            it.destroy()
        }
        server.close()
    }

    /** The view model as RouteContent case 0 gets it: LiveChannelSupplier's construction, through a store. */
    private fun liveViewModel(isRadio: Boolean, channelId: String): LiveChannelViewModel {
        val m = module
        val factory = com.android.manifmerger.a_2.d1 {
            LiveChannelViewModel(m.provideMangoAnalyticsUseCase(), isRadio, channelId, m.provideLiveChannelUseCase(),
                m.provideLiveChannelDetailUseCase(), m.provideLiveChannelEpgUseCase(), m.provideGetCountryCodeUseCase(),
                m.provideCheckGeoBlockUseCase(), m.provideCheckDigitalRightsUseCase(), m.provideShareUseCase(),
                m.provideGetUserDataUseCase(), m.provideGetSubProfileDataUseCase(), m.provideAddLiveEventReminderUseCase(),
                m.provideRemoveLiveEventReminderUseCase(), m.provideShowDetailUseCase(), m.provideGetWatermarkImageUseCase(),
                m.provideGetWatermarkPositionUseCase(), m.provideGetPlaybackQualityUseCase(), m.provideLiveChannelsGroupUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[LiveChannelViewModel::class.java]
    }

    /**
     * The screen with a real Media3 ExoPlayer; Media3's HLS module is not served here, so the test's
     * player reads every stream as progressive (the server's streams are .m3u8 addresses).
     */
    private fun show(viewModel: LiveChannelViewModel): ComposedScreen = ComposeScreens.show {
        showLiveScreen(rememberNavController(), viewModel.stateFlowView.value, viewModel::onEvent, playerFactory = { context ->
            ExoPlayer.Builder(context).setMediaSourceFactory(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)))
                .build().also { player = it }
        })
    }

    /** What a timed-out wait reports: the page state. */
    private var lastState: () -> Any? = { null }
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: " + lastState(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    private fun signIn(): UserModel = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    private fun LiveChannelViewModel.programmes(): List<LiveEventModel> =
        (stateFlowView.value.epgList as List<LiveEpgModel>).first().programList

    @Test
    fun theGroupsChannelsShowAndTheChosenChannelsStreamGoesToThePlayer() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c2")
        lastState = { viewModel.stateFlowView.value.toString() }
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.playableLiveModel != null && !viewModel.stateFlowView.value.isEpgLoading }

        val state = viewModel.stateFlowView.value
        assertEquals("g1", state.selectedLiveChannelGroup.id)
        assertEquals(listOf("c1", "c2"), (state.mList as List<LiveChannelModel>).map { it.id })
        // the route's channel plays first
        assertEquals(1, state.selectedLiveModelIndex)
        assertEquals("live/c2/stream.mp3", player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("All channels", "Now playing: Radio Two", "Channel One", "Radio Two")))

        screen.click("Channel One")
        screen.waitUntil { viewModel.stateFlowView.value.playableLiveModel?.id == "c1" }
        assertEquals(0, viewModel.stateFlowView.value.selectedLiveModelIndex)
        assertEquals("live/c1/index.m3u8", player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(screen.texts().contains("Now playing: Channel One"))

        // a click past the list (a stale index) changes nothing
        viewModel.onEvent(OnLiveChannelClick(5))
        screen.idle()
        assertEquals("c1", viewModel.stateFlowView.value.playableLiveModel.id)
    }

    @Test
    fun theGuideOfADayComesWithItsGapsFilled() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.epgList.isNotEmpty() && !viewModel.stateFlowView.value.isEpgLoading }

        val day = viewModel.programmes()
        assertEquals(listOf("-1", "e1", "-1", "e2", "e3", "-1"), day.map { it.id })
        assertEquals(listOf("00:00", "06:00", "08:00", "10:00", "12:00", "23:30"), day.map { it.startTime })
        assertTrue(screen.texts().containsAll(listOf("06:00 - 08:00  Morning News", "08:00 - 10:00  There is no programme information available.")))
        // the second channel has no programmes: one filler for the whole day
        assertEquals("-1", (viewModel.stateFlowView.value.epgList as List<LiveEpgModel>)[1].programList.single().id)

        // the next day: the guide is asked for that date
        val tomorrow = (viewModel.stateFlowView.value.dayList as List<String>)[1]
        screen.click(tomorrow)
        screen.waitUntil { !viewModel.stateFlowView.value.isEpgLoading }
        val date = viewModel.stateFlowView.value.currentlySelectedDay
        assertTrue(screen.texts().contains(date))
        assertEquals(date + " 06:00:00", viewModel.programmes()[1].startTimeWithDate)

        // a day outside the week changes nothing
        viewModel.onEvent(OnDayChanged(9, "later"))
        assertEquals(date, viewModel.stateFlowView.value.currentlySelectedDay)
    }

    @Test
    fun aProgrammesReminderIsSetAndRemoved() {
        signIn()
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.epgList.isNotEmpty() && !viewModel.stateFlowView.value.isEpgLoading }

        screen.click("10:00 - 12:00  Drama")
        assertTrue(viewModel.stateFlowView.value.isShowReminderDialog)
        screen.click("Remind me")
        screen.waitUntil { viewModel.programmes()[3].reminderId.isNotEmpty() && !viewModel.stateFlowView.value.isReminderLoading }
        val reminderId = viewModel.programmes()[3].reminderId
        assertEquals("e2", server.reminders[reminderId])
        assertFalse(viewModel.stateFlowView.value.isShowReminderDialog)
        assertTrue(screen.texts().contains("Reminder set"))

        // a second programme gets its own reminder
        screen.click("12:00 - 23:30  Films")
        screen.click("Remind me")
        screen.waitUntil { viewModel.programmes()[4].reminderId.isNotEmpty() && !viewModel.stateFlowView.value.isReminderLoading }
        assertEquals(2, server.reminders.size)

        // the first one removed
        screen.click("10:00 - 12:00  Drama")
        screen.click("Remove reminder")
        screen.waitUntil { viewModel.programmes()[3].reminderId.isEmpty() && !viewModel.stateFlowView.value.isReminderLoading }
        assertEquals(setOf("e3"), server.reminders.values.toSet())

        // the guide's filler has nothing to remind of: nothing is asked for
        viewModel.onEvent(OnReminderClicked(viewModel.programmes()[0]))
        screen.idle()
        assertEquals(1, server.reminders.size)
    }

    @Test
    fun aReminderWithoutASignedInProfileAsksToSignIn() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.epgList.isNotEmpty() && !viewModel.stateFlowView.value.isEpgLoading }

        screen.click("06:00 - 08:00  Morning News")
        screen.click("Remind me")
        screen.waitUntil { viewModel.stateFlowView.value.isShowLoginDialog }
        assertTrue(server.reminders.isEmpty())
        assertTrue(screen.texts().contains("Sign in to watch this channel"))
        screen.click("Close")
        assertFalse(viewModel.stateFlowView.value.isShowLoginDialog)
    }

    private var audioService: ServiceController<AudioService>? = null

    /**
     * The audio service, as the system would give it: declared for Media3's session interface
     * and bound by the app's MediaController (MyApplication.serviceLocator's audio controller).
     */
    private fun startAudioService(): AudioService {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, AudioService::class.java)
        val service = Robolectric.buildService(AudioService::class.java).create().also { audioService = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        return service
    }

    /**
     * A radio channel as the live screen plays it in radio mode (isRadio): the view model's playable
     * stream handed to the app's audio controller (MyApplication.serviceLocator) and so to the audio
     * service's player; the Stop event ends it there. The controller and the session talk through the
     * main looper, which the waits run.
     */
    @Test
    fun aRadioChannelPlaysInTheAudioServiceAndStops() {
        val service = startAudioService()
        val player = service.exoPlayer
        val context = RuntimeEnvironment.getApplication()
        val audio = MyApplication.serviceLocator.getService() as PlaybackHolder
        val viewModel = liveViewModel(isRadio = true, channelId = "c2")
        lastState = { viewModel.stateFlowView.value.playableLiveModel?.playbackURL + " / " + player.currentMediaItem }
        waitFor { viewModel.stateFlowView.value.playableLiveModel != null }
        val channel = viewModel.stateFlowView.value.playableLiveModel
        AudioPlayback.play(context, audio, channel.id, channel.playbackURL, channel.titleEn)
        waitFor { player.currentMediaItem != null }

        // the radio channel's stream, from the server, in the service's player, asked to play
        assertEquals("live/c2/stream.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("c2", player.currentMediaItem!!.mediaId)
        assertEquals("Radio Two", player.mediaMetadata.title.toString())
        assertTrue(player.playWhenReady)
        // the session that shows the notification holds the app's controller
        assertTrue(service.mediaSession.connectedControllers.any { it.packageName == context.packageName })

        // Stop: the screen's playable goes, and the service's player stops and empties
        viewModel.onEvent(OnStopRadio)
        assertEquals(null, viewModel.stateFlowView.value.playableLiveModel)
        AudioPlayback.stop(context, audio)
        waitFor { player.mediaItemCount == 0 }
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: " + lastState(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theAudioServiceHoldsOneMusicPlayerInItsSessionAndReleasesBoth() {
        val service = startAudioService()
        val player = service.exoPlayer
        // music, for media, and the player pauses when the audio becomes noisy (headphones out)
        assertEquals(2, player.audioAttributes.contentType)
        assertEquals(1, player.audioAttributes.usage)
        assertTrue(service.mediaSession.player === player)

        audioService!!.destroy()
        audioService = null
        assertEquals(null, service.mediaSession)
    }
}
