/*
 * Checks MainActivity's splash video, drawer and inactivity countdown. reset clears MainActivity's
 * static splash flag, state and timer before each test. start restarts Compose's dispatcher
 * through reflection, pauses the choreographer, builds the activity and runs its first frames.
 * awaitSplashEnd polls the static state until the video finishes. The tests count SurfaceViews to
 * tell whether the video is showing, read the semantics texts, and drive the drawer through the
 * RequestFocus and OnClick actions.
 */
package tv.cyvoro.vodView

import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ui.SplashState
import util.Utils

/** The TV app's jobs, started as the app starts: MainApp, then MainActivity under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApp::class)
class MainActivityJobsTest {
    /**
     * These are the item labels the opened drawer must show.
     */
    private val labels = listOf("Search", "Live TV", "Radio", "Settings")

    @Before
    fun reset() {
        // These fields are static and outlive one activity. Resetting them keeps one test's splash
        // state and timer from reaching the next.
        MainActivity.isSplashShown = false
        MainActivity.splashState = SplashState.NOT_INITIALIZED
        MainActivity.countDownTimer = null
    }

    private fun signIn(profileName: String) {
        // commit writes the preferences at once, so the sign-in is stored before start builds the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE).edit()
            .putString(Utils.KEY_TOKEN, "token-1").putString(Utils.KEY_PROFILE_NAME, profileName).commit()
    }

    /** Starts MainActivity (as ComposeScreens starts a screen: Compose's dispatcher restarted, frames on the test's clock). */
    private fun start(): ComposedScreen {
        assertTrue(RuntimeEnvironment.getApplication() is MainApp)
        // restartUiDispatcher is private, so it is made accessible and invoked on the
        // ComposeScreens object.
        ComposeScreens::class.java.getDeclaredMethod("restartUiDispatcher").apply { isAccessible = true }.invoke(ComposeScreens)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return ComposedScreen(activity).also { it.idle() }
    }

    /** Runs frames until the splash video has finished playing (the player works on its own thread). */
    private fun ComposedScreen.awaitSplashEnd() {
        // The loop runs at most 300 rounds, each with a 20 ms real sleep for the player's thread,
        // which gives about 6 s of real time plus 300 idles.
        repeat(300) {
            // One more idle after FINISHED lets the screen settle on what follows the video.
            if (MainActivity.splashState == SplashState.FINISHED) return idle()
            Thread.sleep(20)
            idle(100)
        }
        error("the splash video did not end")
    }

    /**
     * Walks the view tree recursively. While the splash plays it finds one SurfaceView, and after
     * it none.
     */
    private fun surfaces(view: View): List<SurfaceView> = when (view) {
        is SurfaceView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { surfaces(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun ComposedScreen.openDrawer() {
        // Focusing the first focusable node opens the drawer. The action runs on the UI thread,
        // and idle lets Compose redraw.
        val focusable = nodes().first { it.config.getOrNull(SemanticsActions.RequestFocus) != null }
        activity.runOnUiThread { focusable.config[SemanticsActions.RequestFocus].action?.invoke() }
        idle()
    }

    @Test
    fun firstScreenPlaysTheSplashVideoThenShowsTheDrawer() {
        val screen = start()
        assertEquals(SplashState.PLAYING, MainActivity.splashState)
        // While the video plays there is one SurfaceView and no text on screen.
        assertEquals(1, surfaces(screen.activity.window.decorView).size)
        assertTrue(screen.texts().isEmpty())

        screen.awaitSplashEnd()
        assertTrue(MainActivity.isSplashShown)
        assertTrue(surfaces(screen.activity.window.decorView).isEmpty())
        // the closed drawer shows its icons only; the page beside it is the first item's
        assertEquals(listOf("Home"), screen.texts())
        println("TV app first screen after the splash video: " + screen.texts())
    }

    @Test
    fun openedDrawerShowsItemLabelsAndTheProfileName() {
        signIn("Maya")
        val screen = start().apply { awaitSplashEnd() }
        // The profile name is hidden while the drawer is closed.
        assertFalse(screen.texts().contains("Maya"))

        screen.openDrawer()
        val texts = screen.texts()
        println("TV app drawer, opened: $texts")
        assertTrue(texts.containsAll(labels + listOf("Maya", "Switch account")))
    }

    @Test
    fun signedOutDrawerOffersLogin() {
        val screen = start().apply { awaitSplashEnd() }
        screen.openDrawer()
        assertTrue(screen.texts().contains("Login"))
        assertFalse(screen.texts().contains("Switch account"))
    }

    @Test
    fun clickingTheAccountHeaderOpensTheAccountSwitch() {
        signIn("Maya")
        val screen = start().apply { awaitSplashEnd() }
        screen.openDrawer()
        // the avatar, first clickable node of the drawer, is the account header's click target
        val avatar = screen.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        screen.activity.runOnUiThread { avatar.config[SemanticsActions.OnClick].action?.invoke() }
        screen.idle()
        assertTrue(screen.texts().contains("Who's watching?"))

        // Picking a drawer item closes the account switch.
        screen.click("Search")
        assertFalse(screen.texts().contains("Who's watching?"))
    }

    @Test
    fun userInteractionResetsTheSplashStateAndRestartsTheInactivityCountdown() {
        val screen = start().apply { awaitSplashEnd() }
        // The countdown already runs once the splash has ended.
        val running = MainActivity.countDownTimer
        assertNotNull(running)
        assertEquals(SplashState.FINISHED, MainActivity.splashState)

        (screen.activity as MainActivity).onUserInteraction()
        assertEquals(SplashState.NOT_INITIALIZED, MainActivity.splashState)
        // The old timer has been stopped and a new one started, so the countdown begins again from
        // the interaction.
        assertFalse(shadowOf(running).hasStarted())
        assertNotSame(running, MainActivity.countDownTimer)
        assertTrue(shadowOf(MainActivity.countDownTimer).hasStarted())
    }

    @Test
    fun inactivityPlaysTheSplashVideoAgain() {
        val screen = start().apply { awaitSplashEnd() }
        // Ends the countdown at once instead of waiting for it, which plays the splash video
        // again.
        shadowOf(MainActivity.countDownTimer).invokeFinish()
        screen.idle()
        assertFalse(MainActivity.isSplashShown)
        assertEquals(SplashState.PLAYING, MainActivity.splashState)
        assertEquals(1, surfaces(screen.activity.window.decorView).size)
    }
}
