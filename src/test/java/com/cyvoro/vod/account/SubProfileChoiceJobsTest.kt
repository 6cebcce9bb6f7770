package com.cyvoro.vod.account

import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.factory.ScreenRouter
import app.factory.NavRouteBuilder
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.auth.type
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile choice and the profile editor as the program's NavHost registers them (ScreenRouter cases 4 and 5 with
 * NavRouteBuilder's arguments), against the stand-in backend: a new account adds a profile from the choice, and the
 * choice made anew (the first commit's NavigateSubProfileCoroutine) lists it; chosen, it opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SubProfileChoiceJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var nav: NavHostController

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    @Suppress("UNCHECKED_CAST")
    private fun argument(name: String, builder: NavRouteBuilder) = navArgument(name, builder as NavArgumentBuilder.() -> Unit)

    private fun show(): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "start") {
            composable("start") { }
            com.android.manifmerger.b_2.d0(this, "SelectSubProfile/{isEditModeOn}", listOf(argument("isEditModeOn", NavRouteBuilder.ROUTE_9)),
                emptyList(), composableLambdaInstance(1, true, ScreenRouter(nav, 4)), 0)
            com.android.manifmerger.b_2.d0(this, "NordeLor/{isEditModeOn}/{fromRegistration}/{selectedSubProfileStr}",
                listOf(argument("selectedSubProfileStr", NavRouteBuilder.ROUTE_10), argument("isEditModeOn", NavRouteBuilder.ROUTE_11),
                    argument("fromRegistration", NavRouteBuilder.ROUTE_12)), emptyList(), composableLambdaInstance(2, true, ScreenRouter(nav, 5)), 0)
            composable("NavigationStartFromMain") { Text("main screen") }
        }
    }.also { screen ->
        screen.activity.runOnUiThread { nav.navigate("SelectSubProfile/false") }
        screen.idle(1000)
    }

    private fun ComposedScreen.waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what; texts: ${texts()}", System.currentTimeMillis() < end)
            idle(100)
            Thread.sleep(10)
        }
        idle()
    }

    @Test
    fun aProfileAddedFromTheChoiceIsListedAndChosenOpensTheMainScreen() {
        val account = AccountTestSupport.signIn(server, openProfile = false)
        val screen = show()
        screen.waitFor("the choice") { screen.texts().containsAll(listOf("Who is watching?", "Edit", "Add profile")) }
        // the account refreshed from the server (the grid shows again when it has come)
        screen.idle(1000)
        screen.waitFor("the choice") { "Add profile" in screen.texts() }

        screen.click("Add profile")
        screen.waitFor("the editor") { "Avatar: -" in screen.texts() }
        screen.type("Name", "Thandi")
        screen.click("Avatar: -")
        screen.waitFor("the avatars") { "Avatar 2" in screen.texts() }
        screen.click("Avatar 2")
        screen.click("Save")
        screen.waitFor("the choice again") { nav.currentDestination?.route == "SelectSubProfile/{isEditModeOn}" && "Thandi" in screen.texts() }
        val added = server.accounts.values.single { it.parentId == account.id }
        assertEquals("Thandi", added.firstname)
        assertEquals("2", added.characterId)
        // one choice on the back stack
        assertEquals(listOf("start", "SelectSubProfile/{isEditModeOn}"), nav.currentBackStack.value.mapNotNull { it.destination.route })

        screen.click("Thandi")
        screen.waitFor("the main screen") { "main screen" in screen.texts() }
        assertEquals("Thandi", runBlocking { (MyApplication.appModule.provideGetSubProfileDataUseCase()().first() as ProfileModel?)?.firstname })
    }
}
