/*
 * Tests the full video screen end to end. Each test signs up a user through the application
 * module's use cases against a freshly started backend, then builds a FullVideoViewModel for a
 * video ID. It composes the screen in a NavHost that starts at home and then navigates to the
 * video route, so leaving the video shows up as a return to home. The backend's account records
 * (history, playlists, analytics) are written to set up a case and read to check it. Each view
 * model's player is silenced by a global snapshot write observer as soon as it exists, and helpers
 * advance the main looper's clock until a state or player condition holds, before clicking
 * controls and checking the player and state.
 */
package com.cyvoro.vod.showdetail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.fullvideo.FullVideoViewModel
import channel.ChannelViewModel
import app.fullvideo.OnPlayerPositionUpdate
import app.fullvideo.showFullVideoScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.auth.type
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.ProfileModel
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.media3.common.C
import androidx.media3.common.Player
import com.cyvoro.vod.domain.models.PlaybackQualityModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import playback.PlaybackManager
import theme.localAudioController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The full video screen (route FullVideoScreen/{videoID}): its view model built as the router builds
 * it (ViewModelSupplier case 3, from MyApplication's module) against the stand-in backend, whose
 * rules decide whether the video plays; the first commit's player pieces (PlayerControls, the
 * auto-hide, progress and countdown effects, the play, seek and speed actions, PlayerUtils' tracks)
 * driven through the composed screen; the Media3 player read for its media, position and state.
 */
@RunWith(RobolectricTestRunner::class)
class FullVideoJobsTest {
    /**
     * Fresh for each test; the tests read and change its account records directly.
     */
    private lateinit var server: MainApiServer
    /**
     * A getter, so every use reads MyApplication.appModule afresh instead of keeping a module
     * captured when the test instance was built.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
        // the start-up settings: the country (ZA), the watermark, the next-episode share (95 %) and skip-intro time (10 s)
        runBlocking { module.provideSettingsUseCase()().toList() }
    }

    @After
    fun stop() {
        // The write observers are global to the snapshot system and would keep firing into later
        // tests if left registered; they are disposed before the server closes.
        silencers.forEach { it.dispose() }
        server.close()
    }

    /**
     * Registers a new account by OTP: sends a code to the number, registers with the code the
     * server records as sent, then reads the stored user. Each flow is drained with toList, so
     * every step finishes before the next. With openProfile it also fetches the profile token;
     * without it the user has no open profile, which the VIP and playlist tests rely on.
     */
    private fun signIn(openProfile: Boolean): UserModel = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        // The server's record of the code sent to this number lets registration pass verification
        // without a real message.
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        if (openProfile) module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    /**
     * The sub-profile stored after signing in; the cast fails with ClassCastException if the use
     * case's first value is of another type.
     */
    private fun profile(): ProfileModel = runBlocking { module.provideGetSubProfileDataUseCase()().first() as ProfileModel }

    /** The view model as ScreenRouter case 22 gets it: ViewModelSupplier's case 3, through a store. */
    private fun fullVideoViewModel(videoID: String): FullVideoViewModel {
        val m = module
        val factory = com.android.manifmerger.a_2.d1 {
            FullVideoViewModel(videoID, m.provideMangoAnalyticsUseCase(), m.provideFullVideoUseCase(), m.provideShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideGetCountryCodeUseCase(), m.provideCheckGeoBlockUseCase(),
                m.provideShareUseCase(), m.provideCreatePlaylistUseCase(), m.provideFetchAllPlaylistUseCase(),
                m.provideAddItemToPlaylistUseCase(), m.provideGetWatermarkImageUseCase(), m.provideGetWatermarkPositionUseCase(),
                m.provideGetNextEpisodePercentageUseCase(), m.provideGetSkipIntroAfterUseCase(), m.provideGetPlaybackQualityUseCase())
        }
        // A new store each call, so every call builds a separate view model; the tests that need a
        // second one after a change of profile depend on this.
        val viewModel = ViewModelProvider(ViewModelStore(), factory)[FullVideoViewModel::class.java]
        // its player silenced as it comes: at the state write that hands it to the screen (preparePlayer), before it has had any time
        silencers += Snapshot.registerGlobalWriteObserver { if (Looper.myLooper() == Looper.getMainLooper()) viewModel.silentPlayer() }
        return viewModel
    }

    /**
     * One handle per view model built. The observer calls silentPlayer on every snapshot write
     * made on the main thread, so audio is switched off again for any player the view model holds
     * later, such as the next episode's.
     */
    private val silencers = mutableListOf<ObserverHandle>()

    private lateinit var nav: NavHostController

    /**
     * The video route is reached by navigating from home on the UI thread after composition, so
     * the back stack holds home. Back, or a dialog's OK, can then be checked by the current route
     * returning to it. The audio view model, when given, is provided through localAudioController;
     * null leaves that local empty.
     */
    private fun show(viewModel: FullVideoViewModel, audio: ChannelViewModel? = null): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        CompositionLocalProvider(localAudioController provides audio) {
            NavHost(nav, startDestination = "home", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                composable("home") { Text("home") }
                composable("video") { showFullVideoScreen(nav, viewModel.state.value, viewModel::onEvent) }
            }
        }
    }.also { screen ->
        screen.activity.runOnUiThread { nav.navigate("video") }
        screen.idle()
    }

    /**
     * The last value a waitUntil condition recorded, printed in the time-out message to show where
     * the wait stalled.
     */
    private var lastState: Any? = null

    /**
     * Allows thirty seconds of wall time. Each pass advances the paused main looper's clock by 10
     * ms with idleFor, so delayed main-thread tasks, such as the controls' auto-hide and the
     * next-episode countdown, come due as the loop runs. Plain idle would only run tasks that are
     * already due.
     */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out: " + lastState, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    /**
     * The URI of the player's current media item. Both errors print the view model's state, and
     * the second also gives the player's state and error, so a failed read shows why no media was
     * set.
     */
    private val FullVideoViewModel.mediaUri: String
        get() {
            val exo = player ?: error("no player: " + state.value)
            return exo.currentMediaItem?.localConfiguration?.uri?.toString()
                ?: error("no media item: " + state.value + " state " + exo.playbackState + " " + exo.playerError)
        }

    /** The video opened beside its show's episodes, for a signed-in user with a profile open (or none). */
    private fun opened(videoID: String = "501", openProfile: Boolean = true): Pair<FullVideoViewModel, ComposedScreen> {
        signIn(openProfile)
        val viewModel = fullVideoViewModel(videoID)
        val screen = show(viewModel)
        // silentPlayer sits in the condition, so the wait ends only once a player exists with its
        // audio switched off and the show with its episodes has loaded.
        screen.waitUntil { lastState = viewModel.state.value; viewModel.silentPlayer() && viewModel.state.value.showModel != null }
        return viewModel to screen
    }

    /** Episode 1 playing (its player ready), for a signed-in profile. */
    private fun playing(videoID: String = "501"): Pair<FullVideoViewModel, ComposedScreen> {
        val (viewModel, screen) = opened(videoID)
        // STATE_READY means the media is buffered enough to play. With audio off, the position
        // moves only with the looper time that the waits let pass.
        screen.waitUntil { lastState = viewModel.player?.playbackState; viewModel.player?.playbackState == Player.STATE_READY }
        return viewModel to screen
    }

    /**
     * Whether the view model's player has come; it then plays without its audio renderer. The test
     * host's sound device (Robolectric's AudioTrack) takes any amount of sound at once, which would
     * move the player's position on at once (given half a second of the test's time before it was
     * silenced, a player played its whole two-minute video); without it the player's clock is the test's,
     * which moves on only as the test lets time pass.
     */
    private fun FullVideoViewModel.silentPlayer(): Boolean {
        val exo = player ?: return false
        // buildUpon keeps every other selection parameter, such as the maxVideoHeight the quality
        // test checks, and only disables audio tracks.
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        return true
    }

    /**
     * Runs a player call or an event on the main thread, outside any click, and then idles so the
     * next read sees its effect.
     */
    private fun ComposedScreen.onMain(action: () -> Unit) {
        activity.runOnUiThread(action)
        idle()
    }

    @Test
    fun anAllowedVideoPlaysTheServersMediaUrlFromItsResumePositionUnderTheWatermark() {
        signIn(openProfile = true)
        // A resume position of 42 for video 501, stored before the view model loads. The check
        // below reads it as seconds: 42 000 to 44 000 ms.
        server.accounts[profile().id]!!.history["501"] = "42"
        val viewModel = fullVideoViewModel("501")
        val screen = show(viewModel)
        screen.waitUntil { lastState = viewModel.state.value; viewModel.silentPlayer() }
        assertEquals(server.url() + "media/501.wav", viewModel.mediaUri)
        // Up to two seconds past the resume point, allowing for the looper time the wait let pass.
        assertTrue(viewModel.player!!.currentPosition in 42_000L..44_000L)
        screen.waitUntil { !viewModel.state.value.isLoading && viewModel.state.value.showModel != null }

        // The state gives the screen the same player instance the view model holds.
        assertTrue(viewModel.state.value.player === viewModel.player)
        val watermark = viewModel.state.value.watermarkImageUrl!!
        assertEquals("https://watermark.example/analytics/watermark.png", watermark)
        assertTrue(screen.contentDescriptions().contains(watermark))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Episode 1", "Episodes", "• Episode 1", "Episode 2")))

        // another episode of the show plays from its start
        screen.click("Episode 2")
        screen.waitUntil { viewModel.state.value.videoModel?.id == "502" && !viewModel.state.value.isLoading && viewModel.silentPlayer() }
        assertEquals(server.url() + "media/502.wav", viewModel.mediaUri)
        // Under five seconds: the new episode starts at its beginning, not at 501's resume
        // position.
        assertTrue(viewModel.player!!.currentPosition < 5_000)
    }

    @Test
    fun aVideoBlockedInTheViewersCountryShowsTheMessageAndDoesNotPlay() {
        signIn(openProfile = true)
        val viewModel = fullVideoViewModel("503")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading }
        assertTrue(viewModel.state.value.hasGeoError)
        // No player is built for a geo-blocked video.
        assertNull(viewModel.player)
        assertTrue(screen.texts().contains("This live channel is not available in your country."))
        screen.click("OK")
        // OK leaves the video route and pops back to home.
        assertEquals("home", nav.currentDestination?.route)
    }

    @Test
    fun aVipVideoAsksForAnUpgradeWithoutAProfileAndPlaysWithOne() {
        signIn(openProfile = false)
        val blocked = fullVideoViewModel("502")
        val screen = show(blocked)
        screen.waitUntil { !blocked.state.value.isLoading }
        // Without an open profile, the VIP video stops at the not-logged-in dialog.
        assertTrue(blocked.state.value.showNotLoggedInDialog)
        assertNull(blocked.player)
        assertTrue(screen.texts().contains("Subscribe to watch this video"))

        // Opening the profile token lets the server allow the VIP video. A second view model is
        // built because the first has already settled on the refusal.
        runBlocking {
            val user = module.provideGetUserDataUseCase()().first() as UserModel
            module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        }
        val allowed = fullVideoViewModel("502")
        // The second view model is not composed; the old screen is only used to drive the main
        // looper while it loads.
        screen.waitUntil { !allowed.state.value.isLoading && allowed.silentPlayer() }
        assertFalse(allowed.state.value.showNotLoggedInDialog)
        assertEquals(server.url() + "media/502.wav", allowed.mediaUri)
    }

    @Test
    fun anAccountToCompleteIsAskedToBeforeTheVideoPlays() {
        signIn(openProfile = true)
        val viewModel = fullVideoViewModel("504")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading }
        assertTrue(viewModel.state.value.showProfileNotCompleteDialog)
        // The video is selected even though playing it is refused.
        assertEquals("504", viewModel.state.value.selectedVideoModel?.id)
        assertNull(viewModel.player)
        assertTrue(screen.texts().contains("Complete your account to watch this video"))
        screen.click("OK")
        assertFalse(viewModel.state.value.showProfileNotCompleteDialog)
        assertEquals("home", nav.currentDestination?.route)
    }

    @Test
    fun playAndPauseTurnTheVideoOffAndOn() {
        val (viewModel, screen) = playing()
        assertTrue(viewModel.player!!.isPlaying)
        screen.click("Play or pause")
        assertFalse(viewModel.player!!.isPlaying)
        screen.click("Play or pause")
        assertTrue(viewModel.player!!.isPlaying)
    }

    @Test
    fun theSeekButtonsMoveTheVideoByTenSeconds() {
        val (viewModel, screen) = playing()
        // Paused first, so the position stays put between the seek and the checks.
        screen.click("Play or pause")
        screen.onMain { viewModel.player!!.seekTo(30_000) }
        screen.click("Forward 10 s")
        // 30 s plus 10 s; the range allows two seconds of drift.
        assertTrue(viewModel.player!!.currentPosition in 40_000L..42_000L)
        screen.click("Back 10 s")
        assertTrue(viewModel.player!!.currentPosition in 30_000L..32_000L)
    }

    @Test
    fun theSpeedMenuSetsThePlaybackSpeed() {
        val (viewModel, screen) = playing()
        assertTrue(screen.texts().contains("1x"))
        screen.click("Settings")
        screen.click("Speed")
        screen.click("1.5x")
        // The chosen menu entry reaches the player's playback parameters.
        assertEquals(1.5f, viewModel.player!!.playbackParameters.speed)
        assertTrue(screen.texts().toString(), screen.texts().contains("1.5x"))
    }

    @Test
    fun thePlaybackQualityOfTheSettingsBoundsThePlayersVideoHeight() {
        signIn(openProfile = true)
        // The quality is saved for the profile before the view model reads it. The finally block
        // sets it back to Auto, so the setting does not outlive this test.
        runBlocking { module.provideSetPlaybackQualityUseCase()(PlaybackQualityModel(profileID = profile().id, quality = "720p")) }
        try {
            val viewModel = fullVideoViewModel("501")
            val screen = show(viewModel)
            screen.waitUntil { viewModel.silentPlayer() }
            screen.waitUntil { viewModel.player?.playbackState == Player.STATE_READY }
            // The stored "720p" is read back as the number 720, which also becomes the player's
            // maximum video height.
            assertEquals(720, viewModel.state.value.selectedPlaybackQuality)
            assertEquals(720, viewModel.player!!.trackSelectionParameters.maxVideoHeight)
            // the settings menu lists the video's own tracks (PlayerUtils): the stand-in's media has no picture
            screen.click("Settings")
            // The filter keeps Speed, Subtitles and any entry ending in "p", so a listed quality
            // row would make this list longer.
            assertEquals(listOf("Speed", "Subtitles"), screen.texts().filter { it == "Speed" || it == "Subtitles" || it.endsWith("p") })
        } finally {
            runBlocking { module.provideSetPlaybackQualityUseCase()(PlaybackQualityModel(profileID = profile().id, quality = "Auto")) }
        }
    }

    @Test
    fun theSubtitlesMenuListsTheVideosSubtitlesToShowOrTurnOff() {
        val (viewModel, screen) = playing()
        screen.click("Settings")
        screen.click("Subtitles")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("• Disable", "English")))
        screen.click("English")
        // single() fails unless choosing English set exactly one track override.
        val english = viewModel.player!!.trackSelectionParameters.overrides.values.single()
        assertEquals("English", english.mediaTrackGroup.getFormat(0).label)
        screen.click("Settings")
        screen.click("Subtitles")
        screen.click("Disable")
        // Disable is checked through the text track type being disabled.
        assertTrue(viewModel.player!!.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT))
    }

    @Test
    fun skipIntroShowsWithinTheIntroAndSkipsIt() {
        val (viewModel, screen) = playing()
        // the intro ends at one minute; skip intro shows from the set 10 s on
        assertFalse(screen.texts().contains("Skip intro"))
        // 15 s is past the 10 s threshold and still inside the one-minute intro.
        screen.onMain { viewModel.player!!.seekTo(15_000) }
        screen.waitUntil { screen.texts().contains("Skip intro") }
        screen.click("Skip intro")
        // The skip lands at or beyond the intro's end.
        assertTrue(viewModel.player!!.currentPosition >= 60_000)
        // The button goes away once the position is past the intro.
        screen.waitUntil { !screen.texts().contains("Skip intro") }
    }

    @Test
    fun theNextEpisodeFollowsItsCountdown() {
        val (viewModel, screen) = playing()
        // the last 5 % of the two minutes: the next episode counts down from 7, then plays
        screen.onMain { viewModel.player!!.seekTo(115_000) }
        screen.waitUntil { screen.texts().contains("Next episode in 7") }
        // Seeing 5 after 7 shows the countdown ticking with the looper time that waitUntil
        // advances.
        screen.waitUntil { screen.texts().contains("Next episode in 5") }
        // When the countdown ends, episode 502 loads and its player becomes ready.
        screen.waitUntil { viewModel.state.value.videoModel?.id == "502" && viewModel.player?.playbackState == Player.STATE_READY }
        assertEquals(server.url() + "media/502.wav", viewModel.mediaUri)
    }

    @Test
    fun theControlsHideByThemselvesAndATapShowsThem() {
        val (_, screen) = playing()
        assertTrue(screen.texts().contains("Play or pause"))
        // The auto-hide delay passes only as waitUntil advances the main looper's clock.
        screen.waitUntil { !screen.texts().contains("Play or pause") }
        screen.activity.runOnUiThread {
            // Takes the first clickable node without children as the tap target and runs its click
            // action on the UI thread.
            val surface = screen.nodes().first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && it.children.isEmpty() }
            surface.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        }
        screen.waitUntil { screen.texts().contains("Play or pause") }
    }

    @Test
    fun theAdServiceHasNoAdAndTheVideoPlaysOn() {
        val (viewModel, screen) = playing()
        // episode 1 carries an ad tag: the ad service answers with no ad, so nothing pauses the video
        assertEquals("https://ads.example/vast?video=501", viewModel.state.value.playerMetaData!!.adUrl)
        // Five idle passes give an ad pause time to happen if one were coming.
        repeat(5) { screen.idle() }
        assertTrue(viewModel.player!!.isPlaying)
        assertEquals(server.url() + "media/501.wav", viewModel.mediaUri)
        assertTrue(screen.contentDescriptions().contains(viewModel.state.value.watermarkImageUrl!!))
    }

    @Test
    fun theCastButtonFindsNoDevice() {
        val (_, screen) = playing()
        // the controls show the Cast button only while a Cast device is found: there is none
        assertEquals(CastState.NO_DEVICES_AVAILABLE, CastContext.getSharedInstance(screen.activity).castState)
        assertTrue(PlaybackManager.castDevices.isEmpty())
        assertTrue(screen.contentDescriptions().toString(), screen.contentDescriptions().containsAll(listOf("Play or pause", "Volume", "Settings")))
        assertFalse(screen.contentDescriptions().contains("Cast"))
        assertFalse(app.cast.CastSessionHelper.isConnected())
    }

    @Test
    fun leavingPostsTheCompletionWithTheVideosLengthAndTheTimeWatched() {
        val (viewModel, screen) = playing()
        screen.onMain { viewModel.player!!.seekTo(60_000) }
        screen.waitUntil { viewModel.watchedTime >= 60_000 }
        val watched = viewModel.watchedTime
        // Stopping the media with the current metadata posts the completion. It is sent on the
        // main thread, as the screen's own events are.
        screen.onMain { viewModel.onEvent(app.fullvideo.OnStopMedia(viewModel.state.value.playerMetaData)) }
        // The completion is told apart from other analytics posts by its path and its duration
        // field.
        screen.waitUntil { server.analytics.any { it["path"]!!.contains("nand") && it["duration"] != null } }
        val completion = server.analytics.last { it["duration"] != null }
        // The video's length, two minutes, in milliseconds.
        assertEquals("120000", completion["duration"])
        // The paused field is at least the time watched before stopping.
        assertTrue(completion["paused"]!!.toLong() >= watched)
        // 60 s of a 120 s video is not a completed viewing.
        assertEquals("No", completion["is_completed"])
        assertEquals("501", completion["videoid"])
    }

    @Test
    fun theVideoStopsTheAudioPlayerAndPlaysInLandscapeWhichItsExpandButtonTurnsUntilBackLeavesIt() {
        signIn(openProfile = true)
        // Built from the application's service locator; its isMediaStopped flag is read once the
        // video opens.
        val audio = ChannelViewModel(MyApplication.serviceLocator)
        val viewModel = fullVideoViewModel("501")
        val screen = show(viewModel, audio)
        // Only the player's existence is waited for: the audio stop and the landscape request
        // happen as the video opens.
        screen.waitUntil { viewModel.player != null }
        // opened, the video stops the audio player (ClosePlayerHandler) and goes full screen in landscape (ExitFullscreenHandler)
        assertTrue(audio.isMediaStopped.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.requestedOrientation)
        // the controls' expand button turns a portrait screen to landscape (PlayerOrientationAction)
        screen.click("Full screen")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.activity.requestedOrientation)
        // back leaves the video (EnterFullscreenHandler), turned back to portrait
        screen.click("Back")
        // Extra idle passes let the back navigation and the orientation reset finish.
        repeat(3) { screen.idle() }
        assertEquals("home", nav.currentDestination?.route)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
    }

    @Test
    fun theVideosShortLinkIsOfferedToTheAppsThatSendText() {
        val (viewModel, screen) = opened()
        screen.click("Share")
        // The share model comes back from the server after the click.
        screen.waitUntil { viewModel.state.value.shareModel != null }
        val link = viewModel.state.value.shareModel!!.fullShortenLink
        assertTrue(link, link.startsWith("https://sho.rt/"))
        assertTrue(viewModel.state.value.shareModel!!.fullUrl.contains("501"))
        // ShareVideoAction: no app chosen, so the chooser of the apps that send text
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a send intent whose text ends with the short link.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }

    @Test
    fun theVideoGoesIntoAPlaylistChosenFromTheProfilesList() {
        signIn(openProfile = true)
        val account = server.accounts[profile().id]!!
        // A playlist holding 502, made before the video opens, so the dialog has one to list.
        runBlocking { module.provideCreatePlaylistUseCase()(CreatePlaylistQuery("502", title = "Mornings", token = profile().profileToken)).toList() }
        val (viewModel, screen) = opened()
        screen.click("Add to playlist")
        screen.waitUntil { viewModel.state.value.showPlaylistDialog }
        assertTrue(screen.texts().containsAll(listOf("Your playlists", "Mornings")))
        screen.click("Mornings")
        screen.waitUntil { ShadowToast.showedToast("Added to the playlist") }
        // The open video is appended after the playlist's existing item.
        assertEquals(listOf("502", "501"), account.playlists.values.single().items)
        // The dialog closes once the video is added.
        assertFalse(screen.texts().contains("Your playlists"))
    }

    @Test
    fun aNewPlaylistIsMadeWithTheVideo() {
        val (viewModel, screen) = opened()
        val account = server.accounts[profile().id]!!
        screen.click("Add to playlist")
        screen.waitUntil { viewModel.state.value.showPlaylistDialog }
        screen.type("New playlist name", "Evenings")
        screen.click("Create playlist")
        screen.waitUntil { ShadowToast.showedToast("Playlist created") }
        // Exactly one playlist exists, with the typed title and the open video as its only item.
        assertEquals("Evenings", account.playlists.values.single().title)
        assertEquals(listOf("501"), account.playlists.values.single().items)
        // the dialog, closed (AccountDeleteEventLambda kind 17), lists it next time
        screen.click("Add to playlist")
        screen.waitUntil { screen.texts().contains("Evenings") }
        screen.click("Close")
        // Close hides the dialog through the view model's state.
        assertFalse(viewModel.state.value.showPlaylistDialog)
    }

    @Test
    fun withoutAProfileThePlaylistsAskToSignInAndABlankNameIsRefused() {
        val (guest, screen) = opened(openProfile = false)
        screen.click("Add to playlist")
        // Without a profile, the playlist button opens the sign-in dialog instead of the playlist
        // list.
        assertTrue(guest.state.value.showNotLoggedInDialog)
        assertFalse(guest.state.value.showPlaylistDialog)
        assertTrue(screen.texts().contains("You are not logged in. Log in or sign up to go on."))

        // with a profile, a playlist without a name: the server's refusal is the message, and nothing is made
        runBlocking {
            val user = module.provideGetUserDataUseCase()().first() as UserModel
            module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        }
        // A new view model and screen once the profile is open; the guest's view model keeps its
        // earlier state.
        val viewModel = fullVideoViewModel("501")
        val named = show(viewModel)
        named.waitUntil { viewModel.state.value.showModel != null }
        named.click("Add to playlist")
        named.waitUntil { viewModel.state.value.showPlaylistDialog }
        // Create pressed with the name field left empty, so the server refuses and its message is
        // shown as a toast.
        named.click("Create playlist")
        named.waitUntil { ShadowToast.showedToast("Title is required") }
        assertTrue(server.accounts[profile().id]!!.playlists.isEmpty())
    }

    @Test
    fun theSecondSeasonShowsItsEpisodes() {
        val (viewModel, screen) = opened()
        // Season 101 is selected first. In the texts, a bullet marks the selected season and the
        // playing episode.
        assertEquals("101", viewModel.state.value.selectedSeasonModel?.id)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("• Season 1", "Season 2", "• Episode 1", "Episode 2")))
        screen.click("Season 2")
        screen.waitUntil { viewModel.state.value.selectedSeasonModel?.id == "102" }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Season 1", "• Season 2", "Episode 3", "Episode 4")))
        // None of season one's episodes remain once season two is shown.
        assertFalse(screen.texts().toString(), screen.texts().any { it == "• Episode 1" || it == "Episode 2" })
    }

    @Test
    fun loadMoreShowsTheNextPageOfEpisodes() {
        // a season of twelve episodes: ten to a page
        for (n in 5..14) server.seasonTwoVideos += arrayOf((600 + n).toString(), "10", "Episode $n", "1200")
        val (viewModel, screen) = opened()
        screen.click("Season 2")
        // The first page stops at ten: Episode 3 to Episode 12.
        screen.waitUntil { viewModel.state.value.showModel?.videos?.size == 10 }
        assertTrue(screen.texts().containsAll(listOf("Episode 12", "Load more")))
        assertFalse(screen.texts().contains("Episode 13"))
        screen.click("Load more")
        // The second page adds the last two, 13 and 14.
        screen.waitUntil { viewModel.state.value.showModel?.videos?.size == 12 && !viewModel.state.value.isLoadMoreLoading }
        assertTrue(screen.texts().containsAll(listOf("Episode 3", "Episode 12", "Episode 13", "Episode 14")))
        // Load more disappears once no episodes are left.
        assertFalse(screen.texts().contains("Load more"))
    }
}
