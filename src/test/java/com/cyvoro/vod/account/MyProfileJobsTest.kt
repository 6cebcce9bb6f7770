/*
 * Tests the my-profile screen through ProfileViewModel, built from the app's module, against a
 * fresh server for each test, with the screens it opens drawn as plain routes. The signed-in tests
 * create an account with signIn. For switching, they also add a second profile named Kid through
 * provideNordeLorUseCase before the view model is built. The tests check the menu and its links,
 * the signed-out view, signing out on both the device and the server, choosing another profile,
 * and the dialog shown once the session token has been removed on the server.
 */
package com.cyvoro.vod.account

import app.profile2.ProfilePageState
import app.profile2.ProfileViewModel
import app.profile2.showMyProfileScreen
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.nav
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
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
import org.robolectric.RobolectricTestRunner

/**
 * The my-profile screen (route MyProfileScreen): ProfileViewModel built as the router builds it, from
 * MyApplication's module, against the stand-in backend; the screen composed in a NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileJobsTest {
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun profileViewModel() = AccountTestSupport.viewModel {
        ProfileViewModel(module.provideGetUserDataUseCase(), module.provideGetSubProfileDataUseCase(), module.provideGetTokenForProfileUseCase(),
            module.provideLogoutUseCase())
    }

    /**
     * Reads the current state on every access. The cast fails the test if the state is not a
     * ProfilePageState.
     */
    private val ProfileViewModel.page get() = uiState.value as ProfilePageState

    /**
     * Lists every route the screen can open, so each link lands on a drawn route whose name the
     * test can check.
     */
    private fun show(viewModel: ProfileViewModel): ComposedScreen =
        AccountTestSupport.show("MyProfileScreen", listOf("NavigationStartFromMain", "NavigationStartFromLogin", "SettingsScreen", "SolnoLio", "HelpScreen")) {
            showMyProfileScreen(it, viewModel.page, viewModel::onEvent)
        }

    /**
     * The menu entries in screen order. The tests add the header and the profile items around
     * them.
     */
    private val menu = listOf("My account", "My history", "My favourites", "My playlists", "My downloads", "App settings", "TV licence", "Sign me out")

    @Test
    fun signedInTheMenuShowsTheProfilesItemsAndOpensThem() {
        AccountTestSupport.signIn(server)
        val viewModel = profileViewModel()
        val screen = show(viewModel)
        // Waits for both the main user and the opened profile, so the header and menu are complete
        // before the exact text check.
        screen.waitUntil { viewModel.page.mainUser != null && viewModel.page.profile != null }

        assertEquals(listOf("My profile", "Ana") + menu, screen.texts())
        screen.click("App settings")
        assertEquals("SettingsScreen", nav.currentDestination?.route)
        // Goes back to the profile screen so that the next link is clicked from it.
        nav.popBackStack()
        screen.idle()
        screen.click("TV licence")
        assertEquals("SolnoLio", nav.currentDestination?.route)
    }

    @Test
    fun signedOutTheSignInOpens() {
        // There is no signIn, so no user is stored, the view model has no main user, and only the
        // sign-in prompt is drawn.
        val viewModel = profileViewModel()
        val screen = show(viewModel)
        assertNull(viewModel.page.mainUser)
        assertEquals(listOf("Sign in to see your profile", "Sign in"), screen.texts())
        screen.click("Sign in")
        assertEquals("NavigationStartFromLogin", nav.currentDestination?.route)
    }

    @Test
    fun logOutEndsTheSessionAndGoesBackToTheMainNavigation() {
        val user = AccountTestSupport.signIn(server)
        val viewModel = profileViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.mainUser != null }

        screen.click("Sign me out")
        screen.waitUntil { viewModel.page.hasLogoutSuccessfully }
        assertFalse(viewModel.page.showProgressDialog)
        assertEquals("NavigationStartFromMain", nav.currentDestination?.route)
        // Signing out clears the user on the device and removes the token from the server.
        assertNull(runBlocking { module.provideGetUserDataUseCase()().first() })
        assertFalse(server.tokens.containsKey(user.token))
    }

    @Test
    fun anotherProfileIsChosenWithItsToken() {
        val user = AccountTestSupport.signIn(server)
        runBlocking {
            module.provideNordeLorUseCase()(CreateProfileQuery("Kid", "3", user.token)).toList()
            // Fetches the account's profile detail again after Kid is made. Both flows are
            // collected to their end before the view model is built.
            module.provideGetMainProfileDetailUseCase()(ProfileDetailQuery.build(user.token)).toList()
        }
        val viewModel = profileViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.mainUser != null && viewModel.page.profile != null }
        // the switcher opens the sheet of the account's other profiles
        assertEquals(listOf("My profile", "Ana", "Switch profile") + menu + "Kid", screen.texts())

        screen.click("Switch profile")
        screen.click("Kid")
        screen.waitUntil { viewModel.page.hasProfileSelectedSuccessfully }
        // Reading the stored sub-profile back shows that Kid was actually opened, not just flagged
        // as chosen.
        val opened = runBlocking { module.provideGetSubProfileDataUseCase()().first() as ProfileModel }
        assertEquals("Kid", opened.firstname)
        assertEquals("NavigationStartFromMain", nav.currentDestination?.route)
    }

    @Test
    fun anEndedSessionShowsTheInvalidTokenDialogWhoseOkLeaves() {
        val user = AccountTestSupport.signIn(server)
        runBlocking {
            module.provideNordeLorUseCase()(CreateProfileQuery("Kid", "3", user.token)).toList()
            module.provideGetMainProfileDetailUseCase()(ProfileDetailQuery.build(user.token)).toList()
        }
        val viewModel = profileViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.mainUser != null }
        // Removing the token on the server after loading ends the session, so the next request,
        // the profile switch, is refused.
        server.tokens.remove(user.token)

        screen.click("Switch profile")
        screen.click("Kid")
        screen.waitUntil { viewModel.page.showInvalidTokenDialog }
        assertFalse(viewModel.page.hasProfileSelectedSuccessfully)
        assertTrue(screen.texts().containsAll(listOf("Error", "Your session has ended. Please sign in again.", "OK")))
        screen.click("OK")
        // OK records the click and leaves for the main navigation, and the profile was never
        // selected.
        assertTrue(viewModel.page.isClickedOnInvalidDialog)
        assertEquals("NavigationStartFromMain", nav.currentDestination?.route)
    }
}
