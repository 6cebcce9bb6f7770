package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.login.LoginPageState
import app.login.LoginViewModel
import app.login.showLoginContent
import app.navhost.routerViewModel
import app.selectprofile.ProfileViewModel
import app.selectprofile.SelectSubProfileState
import app.selectprofile.showSelectSubProfileContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile choice (ScreenRouter case 4, SelectSubProfile/{isEditModeOn}): the tree's
 * ProfileViewModel built as the router's factory builds it, per back stack entry, against the
 * stand-in backend; reached from the sign-in, a profile chosen on the composed screen is opened with
 * its token and the main screen follows; in edit mode a profile opens the profile editor.
 */
@RunWith(RobolectricTestRunner::class)
class SelectSubProfileJobsTest {
    private lateinit var server: MainApiServer
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private lateinit var nav: NavHostController
    private lateinit var profiles: ProfileViewModel

    /** The sign-in and the profile choice (its start without [fromSignIn]), and stand-ins for the main screen and the profile editor. */
    private fun show(fromSignIn: Boolean): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "NavigationStartFromLogin") {
            // the sign-in's graph, as NavRouteBuilder nests it: leaving it for the main screen pops the whole graph
            navigation(startDestination = if (fromSignIn) "LoginScreen" else "SelectSubProfile/{isEditModeOn}", route = "NavigationStartFromLogin") {
                composable("LoginScreen") {
                    val vm = routerViewModel {
                        LoginViewModel(module.provideValidateMobileNumberUseCase(), module.provideEmailUseCase(), module.provideGetCountryListUseCase(),
                            module.provideGetCountryCodeUseCase(), module.provideLoginUseCase(), module.provideLoginWithEmailUseCase())
                    }
                    showLoginContent(nav, vm.loginStateFlow.value as LoginPageState, vm::onEvent)
                }
                composable("SelectSubProfile/{isEditModeOn}", listOf(navArgument("isEditModeOn") { type = NavType.BoolType; defaultValue = false })) { e ->
                    profiles = routerViewModel {
                        ProfileViewModel(e.arguments!!.getBoolean("isEditModeOn"), module.provideGetUserDataUseCase(), module.provideGetMainProfileDetailUseCase(),
                            module.provideGetTokenForProfileUseCase(), module.provideSetPlaybackQualityUseCase(), module.provideLogoutUseCase())
                    }
                    showSelectSubProfileContent(nav, profiles.state.value as SelectSubProfileState, profiles::onEvent)
                }
            }
            composable("NavigationStartFromMain") { Text("main") }
            composable("NordeLor/{hasProfile}/{x}/{profile}") { Text("editor " + it.arguments?.getString("profile")) }
        }
    }

    private val page get() = profiles.state.value as SelectSubProfileState

    /** A signed-in account with the sub-profiles [names]. */
    private fun accountWith(vararg names: String) = runBlocking {
        AuthScreens.registerByMobile(server, "821234567", "Passw0rd")
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        for (name in names) module.provideNordeLorUseCase()(CreateProfileQuery(name, "1", user.token)).toList()
    }

    @Test
    fun reachedFromTheSignInItListsTheAccountsProfilesAndOpensOne() {
        accountWith("Ana", "Kids")
        runBlocking { module.provideDataStorePreferences().setUserData(null) }
        val screen = show(fromSignIn = true)
        screen.type("Mobile number", "821234567")
        screen.type("Password", "Passw0rd")
        screen.click("Sign in")
        screen.waitUntil { screen.texts().contains("Kids") }
        assertEquals("SelectSubProfile/{isEditModeOn}", nav.currentDestination?.route)
        assertEquals(listOf("Who is watching?", "Edit", "Ana", "Kids", "Add profile"), screen.texts())

        screen.click("Kids")
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromMain" }
        val stored = runBlocking { module.provideGetSubProfileDataUseCase().invoke().first() as ProfileModel }
        assertEquals("Kids", stored.firstname)
        // the sign-in and the choice are gone from the back stack
        assertEquals(null, nav.previousBackStackEntry)
    }

    @Test
    fun theAddEntryAndInEditModeAProfileOpenTheProfileEditor() {
        accountWith("Ana")
        val screen = show(fromSignIn = false)
        screen.waitUntil { screen.texts().contains("Ana") }
        screen.click("Add profile")
        screen.waitUntil { nav.currentDestination?.route == "NordeLor/{hasProfile}/{x}/{profile}" }
        assertTrue(screen.texts().contains("editor default"))
        screen.activity.runOnUiThread { nav.popBackStack() }
        screen.waitUntil { screen.texts().contains("Ana") }

        screen.click("Edit")
        assertTrue(page.isEditModeOn)
        assertTrue(screen.texts().contains("Done"))
        screen.click("Ana")
        screen.waitUntil { nav.currentDestination?.route == "NordeLor/{hasProfile}/{x}/{profile}" }
        val ana = page.userModel.profiles.single()
        assertTrue(screen.texts().contains("editor " + ana.id))
        assertEquals(null, page.selectedProfileStr)
    }

    @Test
    fun backAsksToSignOutAndYesSignsOut() {
        accountWith("Ana")
        val screen = show(fromSignIn = false)
        screen.waitUntil { screen.texts().contains("Ana") }
        screen.activity.runOnUiThread { screen.activity.onBackPressedDispatcher.onBackPressed() }
        screen.idle()
        assertTrue(screen.texts().contains("Are you sure you want to log out?"))
        screen.click("Yes")
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromMain" }
        assertEquals(null, runBlocking { module.provideGetUserDataUseCase()().first() })
    }

    @Test
    fun aProfileTheServerNoLongerHasIsRefusedAndWithoutSignInTheSessionHasEnded() {
        accountWith("Ana")
        val screen = show(fromSignIn = false)
        screen.waitUntil { screen.texts().contains("Ana") }
        // the profile goes away on the server before it is chosen
        server.accounts.values.removeIf { it.firstname == "Ana" && it.parentId.isNotEmpty() }
        screen.click("Ana")
        screen.waitUntil { page.showInvalidProfileTokenDialog }
        assertTrue(screen.texts().contains("This profile can no longer be opened."))

        runBlocking { module.provideDataStorePreferences().setUserData(null) }
        val signedOut = show(fromSignIn = false)
        signedOut.waitUntil { page.showInvalidTokenDialog }
        assertEquals(listOf("Who is watching?", "Edit", "Your session has ended. Please sign in again."), signedOut.texts())
        signedOut.click("Your session has ended. Please sign in again.")
        signedOut.waitUntil { nav.currentDestination?.route == "NavigationStartFromMain" }
    }
}
