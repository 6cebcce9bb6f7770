/*
 * Drives the game screen end to end under Robolectric, against a local main API server started
 * fresh for each test. Each test signs in a new account through the app module's use cases and
 * builds GameTokenViewModel with the game's encoded route address. It then composes showGameScreen
 * in a NavHost that starts on a home route and navigates to the game. The view model fetches the
 * open profile and its game token from the server, so each test first waits for its loading flag
 * to clear. It then checks the state, the WebView's loaded page and injected script, and where the
 * dialogs and the page's exit bridge lead.
 */
package com.cyvoro.vod.game

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import game.GameJsBridge
import game.GameTokenViewModel
import game.GameWebViewClient
import game.showGameScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * The game screen (route GameScreen/{url}): its view model built as the router builds it, from
 * MyApplication's module, against the stand-in backend, which hands out the game token for the
 * open profile and serves the game's page; the screen composed in a NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {
    /**
     * A new server for every test, started in start() and closed in stop(), so accounts and tokens
     * do not carry from one test to the next.
     */
    private lateinit var server: MainApiServer
    /**
     * A getter rather than a stored value, so every use reads the application's module as it
     * stands at that moment.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        // Must run before signIn or any view model is built, because their use cases send their
        // requests to this server.
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /** A new account signed in; [openProfile] also opens its profile, as the profile choice does. */
    private fun signIn(openProfile: Boolean): UserModel = runBlocking {
        // Asks the server to send a one-time code to the number; toList drains the flow, so the
        // request has finished before registration starts.
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        // Registers with the code that the server recorded for that number (read back through
        // sentCode), so no real message is needed.
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        // The account that registration stored; the cast fails the test if the use case first
        // emits anything other than a UserModel.
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        // Fetching a profile token for the user's own id is what opens a profile; without this
        // step the game view model finds no open profile, which the third test relies on.
        if (openProfile) module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    /** The game's address as a route argument carries it: slashes encoded. */
    private val routeUrl get() = (server.url() + "games/table-realms/index.html").replace("/", "%2F")

    /** The view model as ScreenRouter's GameScreen branch gets it: a factory of its supplier, through a store. */
    private fun gameViewModel(): GameTokenViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            // Given the slash-encoded address that the route argument carries; the first test
            // expects state.gameUrl to hold the plain address again.
            GameTokenViewModel(routeUrl, module.provideGetSubProfileDataUseCase(), module.provideGetCountryCodeUseCase(), module.provideGameTokenUseCase())
        }
        // A new ViewModelStore on every call, so each call builds a new view model instead of
        // reusing one from an earlier call.
        return ViewModelProvider(ViewModelStore(), factory)[GameTokenViewModel::class.java]
    }

    /**
     * Assigned during composition in show(); tests read its current destination after the screen's
     * buttons or the bridge have acted.
     */
    private lateinit var nav: NavHostController

    /** A home route that opens the game route, and the profile choice that the invalid-profile dialog opens. */
    private fun show(viewModel: GameTokenViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        // Transitions are turned off so that a navigate finishes within an idle, without waiting
        // out an animation.
        NavHost(nav, startDestination = "home", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("home") { Text("home") }
            // Reads state.value during composition, so the game screen recomposes whenever the
            // view model publishes a new state.
            composable("game") { showGameScreen(nav, viewModel.state.value, viewModel::onEvent) }
            // The exact route pattern that the invalid-profile dialog navigates to; without a
            // matching destination, that navigate would have nowhere to land.
            composable("NavigationStartFromLogin/SelectSubProfile/{isEditModeOn}") { Text("choose a profile") }
        }
    }.also { screen ->
        screen.activity.runOnUiThread { nav.navigate("game") }
        // Gives the navigation to the game and the view model's first load time to start before
        // the tests wait on isLoading.
        screen.idle(1000)
    }

    /**
     * Polls instead of idling once, because the server answers on its own threads. Each pass runs
     * pending main-looper work and then sleeps 10 ms, and the test fails after 10 seconds.
     */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A few idles after the condition holds let the composition catch up with the final state
        // before the assertions read it.
        repeat(3) { idle() }
    }

    /**
     * Searches the view tree depth first, so the test can find the WebView that showGameScreen
     * embeds, wherever it sits.
     */
    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun theGameOpensItsPageWithTheProfilesGameTokenAndItsExitLeavesIt() {
        val user = signIn(openProfile = true)
        val viewModel = gameViewModel()
        val screen = show(viewModel)
        // Loading clears once both the profile and the game token requests have answered, whether
        // they succeeded or failed.
        screen.waitUntil { !viewModel.state.value.isLoading }

        val state = viewModel.state.value
        val gameUrl = server.url() + "games/table-realms/index.html"
        assertEquals(gameUrl, state.gameUrl)
        // The server builds the game token from the profile id; for example, for id 7 the token
        // starts with game-7-.
        assertTrue(state.gameToken, state.gameToken.startsWith("game-" + user.id + "-"))
        assertEquals(user.id, (state.selectedProfileModel as ProfileModel).id)
        // The game screen asks for sensor portrait while it is shown; after the exit, the last
        // check expects plain portrait back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.activity.requestedOrientation)

        // the WebView loads the game's loopback page, and gives it the token once it has loaded
        val webView = screen.activity.window.decorView.webViews().single()
        val shadow = shadowOf(webView)
        assertEquals(gameUrl, shadow.lastLoadedUrl)
        assertTrue(shadow.webViewClient is GameWebViewClient)
        // Robolectric does not really load the page, so the test calls onPageFinished itself, and
        // that call is what triggers the token injection.
        shadow.webViewClient.onPageFinished(webView, gameUrl)
        // The injected script sets window.token to the quoted game token and then calls the page's
        // init function.
        assertTrue(shadow.lastEvaluatedJavascript, shadow.lastEvaluatedJavascript.contains("window.token=\"${state.gameToken}\""))
        assertTrue(shadow.lastEvaluatedJavascript.contains("window.tableRealmsInit()"))
        // Fetched straight from the server, to show that the page it serves defines the init
        // function the injected script calls.
        val page = OkHttpClient().newCall(Request.Builder().url(gameUrl).build()).execute()
        assertEquals("text/html; charset=utf-8", page.header("Content-Type"))
        assertTrue(page.body!!.string().contains("window.tableRealmsInit=function"))

        // the page's exit action leaves the game
        val bridge = shadow.getJavascriptInterface("AndroidAppBridge") as GameJsBridge
        // A JSON message whose action is ExitApplication, as the page would post it through the
        // bridge.
        bridge.postMessage("{\"a\":\"ExitApplication\"}")
        screen.idle()
        assertEquals("home", nav.currentDestination?.route)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
    }

    @Test
    fun aRefusedProfileTokenAsksToChooseTheProfileAgain() {
        signIn(openProfile = true)
        val profile = runBlocking { module.provideGetSubProfileDataUseCase()().first() as ProfileModel }
        // Removing the profile's token from the server's accepted tokens makes the game token
        // request fail, as it would for an ended profile session.
        server.tokens.remove(profile.profileToken)
        val viewModel = gameViewModel()
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading }

        assertTrue(viewModel.state.value.showInvalidProfileTokenDialog)
        // The refused request leaves the game token null or empty, so the WebView has nothing to
        // inject.
        assertTrue(viewModel.state.value.gameToken.isNullOrEmpty())
        assertEquals(listOf("Error", "Your profile session has ended. Choose your profile again to play.", "OK"), screen.texts())
        screen.click("OK")
        assertFalse(viewModel.state.value.showInvalidProfileTokenDialog)
        // Pressing OK navigates to the profile choice route, and not back to home.
        assertEquals("NavigationStartFromLogin/SelectSubProfile/{isEditModeOn}", nav.currentDestination?.route)
    }

    @Test
    fun withoutAnOpenProfileItAsksToSignIn() {
        signIn(openProfile = false)
        val viewModel = gameViewModel()
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isLoading }

        assertTrue(viewModel.state.value.showNotLoggedInDialog)
        assertEquals(listOf("Error", "Sign in to play the game", "OK"), screen.texts())
        screen.click("OK")
        assertFalse(viewModel.state.value.showNotLoggedInDialog)
        // Pressing OK on the sign-in dialog pops the game route and returns to home; it does not
        // open a sign-in screen.
        assertEquals("home", nav.currentDestination?.route)
    }
}
