/*
 * Drives the radio show screen end to end under Robolectric. Each test starts a local
 * MainApiServer, builds a RadioShowDetailViewModel from MyApplication's module and composes
 * showRadioDetailScreen inside a NavHost. It then polls the view model state, the server's account
 * records and the composed texts. State goes into the screen as viewModel.state.value, and clicks
 * come back through onEvent. The audio test also creates the AudioService and registers its binder
 * so the app's media controller can connect, and stop() releases that controller before it
 * destroys the service and closes the server.
 */
package com.cyvoro.vod.showdetail

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media3.session.MediaSessionService
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.clips.RadioShowDetailViewModel
import app.ui.clips.showRadioDetailScreen
import channel.ChannelRefreshAction
import channel.ChannelViewModel
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.ProfileModel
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
 * The radio show screen (route RadioDetailScreen/{showID}/{seasonID}) through the first commit's
 * ClipListItem: its view model built as the router builds it (ShowViewModelSupplier's radio case)
 * against the stand-in backend and its clip service, the screen composed in a NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class RadioDetailJobsTest {
    /**
     * Created fresh in start() for every test and closed in stop(). Its accounts map is where the
     * favourite tests check what the use cases changed.
     */
    private lateinit var server: MainApiServer
    /**
     * A getter rather than a stored value, so each access reads MyApplication.appModule as it is
     * at that moment.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        // Started before any use case is called, because the use cases the tests run answer from
        // this server and the tests read its records afterwards.
        server = startMainServer()
    }

    /**
     * Set only by startAudioService(). It stays null in tests that never start the service, so
     * stop() skips the whole audio teardown for them.
     */
    private var audioService: ServiceController<AudioService>? = null

    @After
    fun stop() {
        // the app's audio controller released and the audio service stopped, as LiveJobsTest does
        audioService?.let {
            (MyApplication.serviceLocator.getService() as PlaybackHolder).resultOrNull()?.release()
            shadowOf(Looper.getMainLooper()).idle()
            it.destroy()
        }
        // Closed last, after any audio teardown, in every test whether it passed or failed.
        server.close()
    }

    /** The audio service bound by the app's MediaController, as the system would bind it. */
    private fun startAudioService(): AudioService {
        val app = RuntimeEnvironment.getApplication()
        // The service is created but never started. also() records its controller in audioService,
        // so stop() can destroy this same instance later.
        val service = Robolectric.buildService(AudioService::class.java).create().also { audioService = it }.get()
        // Robolectric answers a later bindService for this component with the binder that onBind
        // returns for the MediaSessionService interface, so the app's controller connects to this
        // very service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        return service
    }

    /**
     * Registers a new user by mobile number, the same way the app does. toList() drains each flow,
     * so every request has finished before the next step begins.
     */
    private fun signIn(openProfile: Boolean): UserModel = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        // The code comes from server.sentCode for the same number, so the OTP request above must
        // have run before this line.
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        // The first emission is cast straight to UserModel, so any other kind of emission fails
        // the test with a ClassCastException.
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        // Only with openProfile is a profile token fetched. Without it the account has no open
        // profile, which the guest test relies on.
        if (openProfile) module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    private fun radioViewModel(showID: String): RadioShowDetailViewModel {
        val m = module
        // The lambda builds the view model from the module's use cases, the same way the app does.
        // The season argument is the string "null".
        val factory = com.android.manifmerger.a_2.d1 {
            RadioShowDetailViewModel(showID, "null", m.provideMangoAnalyticsUseCase(), m.provideRadioShowDetailUseCase(),
                m.provideGetSubProfileDataUseCase(), m.provideAddRemoveFavoriteUseCase(), m.provideOmnyClipUseCase())
        }
        // Each call uses a new ViewModelStore, so each call gives a new view model and a new
        // initial load.
        return ViewModelProvider(ViewModelStore(), factory)[RadioShowDetailViewModel::class.java]
    }

    /**
     * Assigned during composition in show(). The guest test reads its current route after a click.
     */
    private lateinit var nav: NavHostController

    private fun show(viewModel: RadioShowDetailViewModel, audio: ChannelViewModel? = null): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        // localAudioController gets the given ChannelViewModel. It is null in tests that play
        // nothing.
        CompositionLocalProvider(localAudioController provides audio) {
            // No enter or exit transitions, so a navigation completes on the next idle without
            // waiting for an animation.
            NavHost(nav, startDestination = "radio", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                composable("radio") { showRadioDetailScreen(nav, viewModel.state.value, viewModel::onEvent) }
                // The target of the guest prompt's Log in. The test checks only that this route is
                // reached.
                composable("NavigationStartFromLogin") { androidx.compose.material3.Text("sign-in") }
            }
        }
    }.also { it.idle() }

    /**
     * Polls done() for up to 10 seconds. Each round advances the main looper by 10 ms and sleeps
     * 10 ms of real time so background work can land, and the assertion fails the test on timeout.
     * The three idle() calls afterwards let the screen catch up with the state that met the
     * condition.
     */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    @Test
    fun theRadioShowShowsItsClipsAndAChosenClipPlaysInTheAudioService() {
        val audio = ChannelViewModel(MyApplication.serviceLocator)
        val viewModel = radioViewModel("12")
        val screen = show(viewModel, audio)
        val servicePlayer = startAudioService().exoPlayer
        // Two clips and no clip load in progress together mean both the show and its clips have
        // arrived.
        screen.waitUntil { viewModel.state.value.clipList?.size == 2 && !viewModel.state.value.isClipDataLoading }

        assertEquals("talk-radio-12", viewModel.state.value.showModel!!.cat!!.metaKeywords)
        assertEquals(listOf("clip1", "clip2"), viewModel.state.value.clipList!!.map { (it as OmnyClipModel).id })
        // The screen's texts are used as the failure message, so a failure shows what was actually
        // on screen.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Talk Radio", "Clips", "Clip 1", "Clip 2")))

        // the chosen clip plays in the audio service's player, through the activity's audio controller
        screen.click("Clip 2")
        // Playback reaches the service's ExoPlayer through the media controller, so the test waits
        // for the player rather than for the view model.
        screen.waitUntil { servicePlayer.currentMediaItem != null }
        assertEquals("clip2", viewModel.state.value.selectedAudioClip!!.id)
        assertEquals("clip2", servicePlayer.currentMediaItem!!.mediaId)
        assertEquals(viewModel.state.value.selectedAudioClip!!.audioUrl, servicePlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(servicePlayer.playWhenReady)

        // stopped (as the activity stops it when it closes): the page's clip goes
        audio.onEvent(ChannelRefreshAction)
        screen.waitUntil { viewModel.state.value.selectedAudioClip == null && servicePlayer.mediaItemCount == 0 }

        // a clip's menu opens its sheet with its text
        val more = screen.nodes().filter { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == "More" } }
        // The OnClick action is run on the activity's UI thread. It throws if that node has no
        // OnClick action.
        screen.activity.runOnUiThread { more[0].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!() }
        // Clip 1's title then appears twice: once in the list and once in the opened sheet.
        screen.waitUntil { screen.texts().count { it == "Clip 1" } == 2 }
    }

    @Test
    fun theRadioShowsFavouriteGoesOnAndOffForTheOpenProfile() {
        signIn(openProfile = true)
        // The open profile's id is the key into server.accounts, where the favourite is checked.
        val profileId = runBlocking { (module.provideGetSubProfileDataUseCase()().first() as ProfileModel).id }
        val viewModel = radioViewModel("12")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }

        screen.click("Add to favourites")
        // A closed progress dialog together with updateSubProperty marks the add as finished.
        screen.waitUntil { !viewModel.state.value.showProgressDialog && viewModel.state.value.updateSubProperty }
        assertEquals(listOf("12"), server.accounts[profileId]!!.favouriteShows)
        assertTrue(screen.texts().contains("Remove from favourites"))
        screen.click("Remove from favourites")
        screen.waitUntil { server.accounts[profileId]!!.favouriteShows.isEmpty() && !viewModel.state.value.showProgressDialog }
        assertTrue(screen.texts().contains("Add to favourites"))
    }

    @Test
    fun withoutAProfileTheFavouriteAsksToSignIn() {
        // The user is signed in but no profile is opened, so the favourite has no profile to go
        // to.
        signIn(openProfile = false)
        val viewModel = radioViewModel("12")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showModel != null }
        screen.click("Add to favourites")
        screen.waitUntil { viewModel.state.value.showNotLoggedInDialog }
        // the guest prompt (app/ui2/LoginScreenContent): Log in closes it and opens the sign-in
        assertTrue(screen.texts().containsAll(listOf("Log in", "Sign up")))
        screen.click("Log in")
        // Read right after the click with no wait, so the dialog flag must clear as part of the
        // click itself.
        assertFalse(viewModel.state.value.showNotLoggedInDialog)
        assertEquals("NavigationStartFromLogin", nav.currentDestination?.route)
        // The prompt added no favourite to any account on the server.
        assertTrue(server.accounts.values.all { it.favouriteShows.isEmpty() })
    }

    @Test
    fun aTvShowIsNoRadioShowAndRetryAsksAgain() {
        // Show 10 is the TV show used in ShowDetailJobsTest. Loaded as a radio show, it yields no
        // show model.
        val viewModel = radioViewModel("10")
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading }
        assertNull(viewModel.state.value.showModel)
        // the answer to the new request is a new state
        val before = viewModel.state.value
        screen.click("Retry")
        screen.waitUntil { viewModel.state.value !== before && !viewModel.state.value.isLoading }
        assertNull(viewModel.state.value.showModel)
        // The Retry button is still shown after the second failure.
        assertTrue(screen.texts().contains("Retry"))
    }
}
