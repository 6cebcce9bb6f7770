package com.cyvoro.vod.live

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.MediaSessionService
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.livechannel.LiveChannelViewModel
import app.livechannel.OnDayChanged
import app.livechannel.OnLiveChannelClick
import app.livechannel.OnReminderClicked
import app.livechannel.showLiveScreen
import channel.ChannelViewModel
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
import com.pelmebex.audioplayer.data.services.AudioService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import player.PlaybackHolder
import theme.localAudioController

/**
 * The live screen (route LiveScreen/{isRadio}/{channelID}): the first commit's view model
 * (app.livechannel.LiveChannelViewModel) built as app.factory.LiveChannelSupplier case 0 builds it,
 * from MyApplication's module, against the stand-in backend; the screen composed with the
 * activity's audio controller, its clicks sent, the state and the texts read.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var nav: NavHostController
    private val module get() = MyApplication.appModule
    private var player: ExoPlayer? = null
    private var audioService: ServiceController<AudioService>? = null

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

    /**
     * The screen in a NavHost with the show route that a live event card opens, the activity's audio
     * controller provided. Media3's HLS module is not served here, so the test's player reads every
     * stream as progressive (as the server's are).
     */
    private fun show(viewModel: LiveChannelViewModel, audio: ChannelViewModel? = null): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        CompositionLocalProvider(localAudioController provides audio) {
            NavHost(nav, startDestination = "live") {
                composable("live") {
                    showLiveScreen(nav, viewModel.stateFlowView.value, viewModel::onEvent, playerFactory = { context ->
                        ExoPlayer.Builder(context).setMediaSourceFactory(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)))
                            .build().also { player = it }
                    })
                }
                composable("MyAccountScreen") { Text("my account") }
                composable("ShowDetailScreen/{showID}/{seasonID}") {
                    Text("show " + it.arguments?.getString("showID") + " season " + it.arguments?.getString("seasonID"))
                }
            }
        }
    }

    /** What a timed-out wait reports: the page state. */
    private var lastState: () -> Any? = { null }
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: " + lastState(), System.currentTimeMillis() < end)
            idle(50)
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

    private fun LiveChannelViewModel.guideLoaded() = stateFlowView.value.epgList.isNotEmpty() && !stateFlowView.value.isEpgLoading

    /** Clicks a programme of the guide and waits for its card to show in the sheet. */
    private fun ComposedScreen.openCard(programme: String, button: String) {
        click(programme)
        waitUntil { button in texts() }
    }

    private fun playing(): String? = player!!.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun theGroupsChannelsShowAndTheChosenChannelsStreamGoesToThePlayer() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c2")
        lastState = { viewModel.stateFlowView.value.toString() }
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.playableLiveModel != null && viewModel.guideLoaded() }

        val state = viewModel.stateFlowView.value
        assertEquals("g1", state.selectedLiveChannelGroup.id)
        assertEquals(listOf("c1", "c2"), (state.mList as List<LiveChannelModel>).map { it.id })
        // the route's channel plays first
        assertEquals(1, state.selectedLiveModelIndex)
        assertEquals("live/c2/stream.mp3", playing())
        // the group's tab, the channel list panel's tiles and what plays
        assertTrue(screen.texts().containsAll(listOf("All channels", "Now playing: Radio Two")))
        assertTrue(screen.contentDescriptions().containsAll(listOf("Channel One", "Radio Two")))

        screen.clickDescribed("Channel One")
        screen.waitUntil { viewModel.stateFlowView.value.playableLiveModel?.id == "c1" }
        assertEquals(0, viewModel.stateFlowView.value.selectedLiveModelIndex)
        assertEquals("live/c1/stream.mp4", playing())
        assertTrue(screen.texts().contains("Now playing: Channel One"))

        // a click past the list (a stale index) changes nothing
        viewModel.onEvent(OnLiveChannelClick(5))
        screen.idle()
        assertEquals("c1", viewModel.stateFlowView.value.playableLiveModel.id)
    }

    /**
     * The channel's event on air decides: blocked in the viewer's country, or without the rights to
     * be shown live, the channel is refused and nothing plays; allowed, it plays.
     */
    @Test
    fun aChannelBlockedInTheCountryOrWithoutLiveRightsIsRefused() {
        runBlocking { module.provideDataStorePreferences().setCountryCode("ZA") }
        server.onAir["c1"] = arrayOf("NA,ZA", "1")
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        lastState = { viewModel.stateFlowView.value.toString() }
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.error != null }
        assertTrue(screen.texts().contains("This live channel is not available in your country."))
        assertNull(playing())

        server.onAir["c1"] = arrayOf("NA", "0")
        screen.clickDescribed("Channel One")
        screen.waitUntil { viewModel.stateFlowView.value.error?.code == tv.cyvoro.vod.R.string.str_digital_rights_live }
        assertTrue(screen.texts().contains("This broadcast is not available because of digital rights."))
        assertNull(playing())

        server.onAir["c1"] = arrayOf("NA", "1")
        screen.clickDescribed("Channel One")
        screen.waitUntil { viewModel.stateFlowView.value.error == null && !viewModel.stateFlowView.value.isChannelDetailLoading }
        assertEquals("live/c1/stream.mp4", playing())
    }

    @Test
    fun theGuideOfADayComesWithItsGapsFilled() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() }

        val day = viewModel.programmes()
        assertEquals(listOf("-1", "e1", "-1", "e2", "e3", "-1"), day.map { it.id })
        assertEquals(listOf("00:00", "06:00", "08:00", "10:00", "12:00", "23:30"), day.map { it.startTime })
        assertTrue(screen.texts().containsAll(listOf("06:00 - 08:00  Morning News", "08:00 - 10:00  There is no programme information available.")))
        // the second channel has no programmes: one filler for the whole day
        assertEquals("-1", (viewModel.stateFlowView.value.epgList as List<LiveEpgModel>)[1].programList.single().id)

        // the next day: the guide is asked for that date, and the page names the day
        val tomorrow = (viewModel.stateFlowView.value.dayList as List<String>)[1]
        screen.click(tomorrow)
        screen.waitUntil { viewModel.guideLoaded() }
        assertEquals(tomorrow, viewModel.stateFlowView.value.currentlySelectedDay)
        val date = app.util.DisplayUtils.buildWeekDates(System.currentTimeMillis())[1].date
        assertEquals("$date 06:00:00", viewModel.programmes()[1].startTimeWithDate)

        // a day outside the week changes nothing
        viewModel.onEvent(OnDayChanged(9, "later"))
        assertEquals(tomorrow, viewModel.stateFlowView.value.currentlySelectedDay)
    }

    @Test
    fun aProgrammesReminderIsSetAndRemoved() {
        signIn()
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() }

        // the programme's card, in the sheet
        screen.openCard("10:00 - 12:00  Drama", "Add reminder")
        assertTrue(viewModel.stateFlowView.value.isShowReminderDialog)
        screen.click("Add reminder")
        screen.waitUntil { viewModel.programmes()[3].reminderId.isNotEmpty() && !viewModel.stateFlowView.value.isReminderLoading }
        val reminderId = viewModel.programmes()[3].reminderId
        assertEquals("e2", server.reminders[reminderId])
        assertFalse(viewModel.stateFlowView.value.isShowReminderDialog)
        assertTrue(screen.texts().contains("Reminder set"))

        // the same programme again: its card offers the removal
        screen.openCard("10:00 - 12:00  Drama", "Remove reminder")
        screen.click("Remove reminder")
        screen.waitUntil { viewModel.programmes()[3].reminderId.isEmpty() && !viewModel.stateFlowView.value.isReminderLoading }
        assertTrue(server.reminders.isEmpty())

        // the guide's filler has nothing to remind of: nothing is asked for
        viewModel.onEvent(OnReminderClicked(viewModel.programmes()[0]))
        screen.idle()
        assertTrue(server.reminders.isEmpty())
    }

    @Test
    fun aReminderWithoutASignedInProfileAsksToSignIn() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() }

        screen.openCard("06:00 - 08:00  Morning News", "Add reminder")
        screen.click("Add reminder")
        screen.waitUntil { viewModel.stateFlowView.value.isShowLoginDialog }
        assertTrue(server.reminders.isEmpty())
        // the guest prompt (app/ui2/LoginScreenContent), closed by its cancel
        assertTrue(screen.texts().containsAll(listOf("You are not logged in. Log in or sign up to go on.", "Log in", "Sign up")))
        screen.clickDescribed("Cancel")
        assertFalse(viewModel.stateFlowView.value.isShowLoginDialog)
    }

    /** The incomplete-account prompt (app/ui2/CompleteProfileContent): Update closes it and opens the account. */
    @Test
    fun aChannelAskingACompleteAccountPromptsTheProfileToUpdateIt() {
        signIn()
        server.completionAsked.add("c1")
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.stateFlowView.value.showProfileNotCompleteDialog }
        assertNull(viewModel.stateFlowView.value.playableLiveModel)
        assertTrue(screen.texts().contains("Please complete your profile to go on."))

        screen.click("Update")
        screen.waitUntil { nav.currentDestination?.route == "MyAccountScreen" }
        assertFalse(viewModel.stateFlowView.value.showProfileNotCompleteDialog)
        assertTrue(screen.texts().contains("my account"))
    }

    @Test
    fun aLiveEventsCardOpensItsShow() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() }

        screen.openCard("06:00 - 08:00  Morning News", "Add reminder")
        screen.click("Morning News")
        screen.waitUntil { nav.currentDestination?.route == "ShowDetailScreen/{showID}/{seasonID}" }
        assertTrue(screen.texts().contains("show 10 season 101"))
    }

    /**
     * While the guide reloads (another day chosen), the playing TV channel's metadata takes the
     * channel-end message and its stream stops.
     */
    @Test
    fun theChannelEndMessageStopsThePlayer() {
        val viewModel = liveViewModel(isRadio = false, channelId = "c1")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.guideLoaded() && player?.currentMediaItem != null }

        val answered = server.holdGuide()
        screen.click((viewModel.stateFlowView.value.dayList as List<String>)[2])
        screen.waitUntil { "This channel is not available right now." in screen.texts() && playing() == null }
        answered.countDown()
        screen.waitUntil { viewModel.guideLoaded() }
    }

    /**
     * The audio service, as the system would give it: declared for Media3's session interface
     * and bound by the app's MediaController (MyApplication.serviceLocator's music controller).
     */
    private fun startAudioService(): AudioService {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, AudioService::class.java)
        val service = Robolectric.buildService(AudioService::class.java).create().also { audioService = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        return service
    }

    /**
     * The radio page (isRadio): the route's channel goes, as an AudioModel, to the activity's audio
     * controller and so to the audio service's player, whose session shows the notification; its
     * readiness reaches the page; Stop ends it there and the page's channel goes. The controller and the session talk through the
     * main looper, which the waits run.
     */
    @Test
    fun aRadioChannelPlaysInTheAudioServiceAndStops() {
        val service = startAudioService()
        val servicePlayer = service.exoPlayer
        val audio = ChannelViewModel(MyApplication.serviceLocator)
        val viewModel = liveViewModel(isRadio = true, channelId = "c2")
        lastState = { viewModel.stateFlowView.value.toString() + " / " + servicePlayer.currentMediaItem + " / " + audio.playerMetaData.value + " " + audio.isMediaStopped.value }
        val screen = show(viewModel, audio)
        screen.waitUntil { servicePlayer.currentMediaItem != null }

        // the radio channel's stream, from the server, in the service's player, asked to play
        assertEquals("live/c2/stream.mp3", servicePlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("c2", servicePlayer.currentMediaItem!!.mediaId)
        assertEquals("Radio Two", servicePlayer.mediaMetadata.title.toString())
        assertTrue(servicePlayer.playWhenReady)
        assertEquals("c2", audio.playerMetaData.value!!.channelID)
        // the session that shows the notification holds the app's controller
        val context = RuntimeEnvironment.getApplication()
        assertTrue(service.mediaSession.connectedControllers.any { it.packageName == context.packageName })
        // the service's player ready (the test host reads no stream): the page hears it (ChannelReadyEffect, OnPreparedAudioPlayer)
        audio.isPlayerPrepared.value = true
        screen.waitUntil { viewModel.stateFlowView.value.isPlayerPrepared }

        // Stop: the service's player stops and empties, and the page's channel goes
        screen.click("Stop")
        screen.waitUntil { servicePlayer.mediaItemCount == 0 && viewModel.stateFlowView.value.let { it.playableLiveModel == null && !it.isPlayerPrepared } }
        assertEquals(Player.STATE_IDLE, servicePlayer.playbackState)
        assertTrue(audio.isMediaStopped.value)

        // the TV tab turns the page to the TV channels
        screen.click("Live TV")
        screen.waitUntil { !viewModel.stateFlowView.value.isRadioSelected && !viewModel.stateFlowView.value.isLoading }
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

/** The view model as RouteContent case 0 gets it: LiveChannelSupplier's construction, through a store (also LivePageJobsTest). */
/**
 * Holds the stand-in's guide answers until the returned latch is counted down: it answers faster than
 * a frame, and the page shows the channel-end message only while a composed state has its guide loading.
 */
internal fun MainApiServer.holdGuide(): java.util.concurrent.CountDownLatch {
    val path = "endpoint/Schedules/schedule_by_channels"
    val schedules = (MainApiServer::class.java.getDeclaredField("routes").apply { isAccessible = true }
        .get(this) as Map<String, MainApiServer.Handler>)[path]!!
    val answered = java.util.concurrent.CountDownLatch(1)
    route(path) { answered.await(10, java.util.concurrent.TimeUnit.SECONDS); schedules.handle(it) }
    return answered
}

internal fun liveViewModel(isRadio: Boolean, channelId: String): LiveChannelViewModel {
    val m = MyApplication.appModule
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
