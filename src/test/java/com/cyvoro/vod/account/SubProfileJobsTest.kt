/*
 * Exercises the sub-profile editor, which ProfileViewModel drives, against a MainApiServer that
 * keeps sub-profiles in its accounts map under their parent's id. Each test signs in, then builds
 * the view model with a fromRegistration flag, an editMode flag and a profile argument. That
 * argument is "default" for a new profile, or a ProfileModel as JSON when editing. The editor is
 * shown in AccountTestSupport's NavHost and driven by clicks or direct events. Results are checked
 * in two places: the view model's NordeLorState and the accounts the server stores. The tests
 * cover creating, the required fields, renaming, deleting after confirmation, an expired-session
 * delete and backing out of the registration's profile.
 */
package com.cyvoro.vod.account

import app.nordelor.NordeLorState
import app.nordelor.OnNameChanged
import app.nordelor.ProfileViewModel
import app.nordelor.showProfileScreen
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.nav
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposedScreen
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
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
 * The sub-profile editor (ScreenRouter case 5): ProfileViewModel built as SubProfileDataProvider builds it,
 * against the stand-in backend, which keeps the account's profiles.
 */
@RunWith(RobolectricTestRunner::class)
class SubProfileJobsTest {
    /**
     * Assigned in start and closed in stop; each test works on a server of its own.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /**
     * Arguments follow ProfileViewModel's constructor order; profile is either "default" or a
     * Gson-serialised ProfileModel, as kidsEditor passes it.
     */
    private fun editorViewModel(fromRegistration: Boolean, editMode: Boolean, profile: String) = AccountTestSupport.viewModel {
        ProfileViewModel(fromRegistration, editMode, profile, module.provideGetUserDataUseCase(), module.provideNordeLorUseCase(),
            module.provideUpdateSubProfileUseCase(), module.provideDeleteSubProfileUseCase(), module.provideGetAvatarListUseCase(),
            module.provideValidateNameUseCase(), module.provideGetTokenForProfileUseCase(), module.provideGetSubProfileDataUseCase(),
            module.provideLogoutUseCase())
    }

    /**
     * Reads state.value on every access, so each assertion sees the latest page.
     */
    private val ProfileViewModel.page: NordeLorState get() = state.value

    /**
     * The two other routes are plain text screens, so exit and logout navigation land on a real
     * destination whose route pattern nav.currentDestination reports.
     */
    private fun show(viewModel: ProfileViewModel): ComposedScreen =
        AccountTestSupport.show("NordeLor", listOf("NavigationStartFromMain", "SelectSubProfile/{isEditModeOn}")) { showProfileScreen(it, viewModel.page, viewModel::onEvent) }

    /**
     * Selects only the entries whose parentId equals the given account id, so the main account
     * itself is never counted.
     */
    private fun subProfiles(parent: String) = server.accounts.values.filter { it.parentId == parent }

    @Test
    fun aProfileIsCreatedWithItsNameAndAvatar() {
        val user = AccountTestSupport.signIn(server)
        val viewModel = editorViewModel(false, false, "default")
        val screen = show(viewModel)
        // The editor reads the signed-in user asynchronously, and nothing can be saved before it
        // has done so.
        screen.waitUntil { viewModel.user != null }
        assertTrue(screen.texts().containsAll(listOf("Add profile", "Name", "Avatar: -", "Save")))

        // The name is set by an event rather than typed into the field.
        viewModel.onEvent(OnNameChanged("Kid"))
        screen.click("Avatar: -")
        // The avatar list is fetched from the server only after the avatar page opens.
        screen.waitUntil { viewModel.page.characterList.isNotEmpty() }
        assertTrue(screen.texts().containsAll(listOf("Avatar 1", "Avatar 2", "Avatar 3", "Avatar 4")))
        screen.click("Avatar 3")
        // Picking "Avatar 3" sets characterID to "3" and closes the avatar page at once, with no
        // wait.
        assertEquals("3", viewModel.page.characterID)
        assertFalse(viewModel.page.isAvatarPageOpen)
        screen.click("Save")
        screen.waitUntil { viewModel.page.shouldExitPage }
        // single() fails if the save created no sub-profile or more than one.
        val created = subProfiles(user.id).single()
        assertEquals("Kid", created.firstname)
        assertEquals("3", created.characterId)
        // back to the profile choice, made anew so that it lists the new profile
        assertEquals("SelectSubProfile/{isEditModeOn}", nav.currentDestination?.route)
    }

    @Test
    fun aNameAndAnAvatarAreNeeded() {
        val user = AccountTestSupport.signIn(server)
        val viewModel = editorViewModel(false, false, "default")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.user != null }
        screen.click("Save")
        // With neither field filled, one Save sets both errors together: a name error and the
        // choose-avatar string resource.
        assertTrue(viewModel.page.nameError != null)
        assertEquals(tv.cyvoro.vod.R.string.profile_choose_avatar, viewModel.page.characterError)
        // A frame is needed before the avatar error's text is drawn.
        screen.idle()
        assertTrue(screen.texts().contains("Choose an avatar"))
        screen.idle()
        assertTrue(subProfiles(user.id).isEmpty())
        // Because validation failed, the page stays open and nothing reaches the server.
        assertFalse(viewModel.page.shouldExitPage)
    }

    /**
     * Creates the sub-profile through the use case rather than the screen; collecting drains the
     * flow, so the server holds it before single() reads it.
     */
    private fun createdProfile(userToken: String, userId: String): ProfileModel {
        kotlinx.coroutines.runBlocking {
            module.provideNordeLorUseCase()(com.cyvoro.vod.data.remote.query.CreateProfileQuery("Kid", "1", userToken)).collect {}
        }
        val kid = subProfiles(userId).single()
        // Only id, name and avatar are filled in; Gson turns this into the editor's profile
        // argument.
        return ProfileModel(id = kid.id, firstname = kid.firstname, characterId = kid.characterId)
    }

    /** The editor of a sub-profile made for the signed-in user, shown once it has read the user. */
    private fun kidsEditor(user: UserModel): Pair<ProfileViewModel, ComposedScreen> {
        // editMode is true, so the editor opens on this existing profile instead of a blank one.
        val viewModel = editorViewModel(false, true, Gson().toJson(createdProfile(user.token, user.id)))
        val screen = show(viewModel)
        screen.waitUntil { viewModel.user != null }
        return viewModel to screen
    }

    @Test
    fun aProfileIsRenamedAndGivenAnotherAvatar() {
        val user = AccountTestSupport.signIn(server)
        val (viewModel, screen) = kidsEditor(user)
        assertTrue(screen.texts().containsAll(listOf("Edit profile", "Save", "Delete profile")))
        // The name comes from the profile JSON, not from the server.
        assertEquals("Kid", viewModel.page.name)

        viewModel.onEvent(OnNameChanged("Kiddo"))
        screen.click("Avatar: -")
        screen.waitUntil { viewModel.page.characterList.isNotEmpty() }
        screen.click("Avatar 2")
        screen.click("Save")
        screen.waitUntil { viewModel.page.shouldExitPage }
        val changed = subProfiles(user.id).single()
        assertEquals("Kiddo", changed.firstname)
        assertEquals("2", changed.characterId)
        // The update touched only the sub-profile; the parent's first name is unchanged.
        assertEquals("Ana", server.accounts[user.id]!!.firstname)
    }

    @Test
    fun aProfileIsDeletedAfterItsConfirmation() {
        val user = AccountTestSupport.signIn(server)
        val (viewModel, screen) = kidsEditor(user)

        screen.click("Delete profile")
        assertTrue(screen.texts().contains("Are you sure you want to delete this profile?"))
        screen.click("No")
        // Answering No closes the dialog without sending anything, so the profile still exists.
        assertEquals(1, subProfiles(user.id).size)
        screen.click("Delete profile")
        screen.click("Yes")
        screen.waitUntil { viewModel.page.shouldExitPage }
        assertTrue(subProfiles(user.id).isEmpty())
    }

    @Test
    fun aDeleteRefusedForAnExpiredSessionClearsTheStoredUser() {
        val user = AccountTestSupport.signIn(server)
        val (viewModel, screen) = kidsEditor(user)
        // With every token gone, the server no longer knows the stored token and refuses the next
        // request.
        server.tokens.clear()
        screen.click("Delete profile")
        screen.click("Yes")
        screen.waitUntil { viewModel.page.showInvalidTokenDialog }
        // The refused delete leaves the profile on the server, while the stored user is cleared.
        assertEquals(1, subProfiles(user.id).size)
        assertNull(kotlinx.coroutines.runBlocking { module.provideGetUserDataUseCase()().first() })
    }

    @Test
    fun leavingTheRegistrationsProfileAsksToLogOut() {
        AccountTestSupport.signIn(server)
        // fromRegistration is true, so backing out is treated as leaving the registration and asks
        // to log out.
        val viewModel = editorViewModel(true, false, "default")
        val screen = show(viewModel)
        screen.waitUntil { viewModel.user != null }
        // the system's back (the editor's EventDispatchAction sends OnBackPressed)
        screen.activity.runOnUiThread { screen.activity.onBackPressedDispatcher.onBackPressed() }
        // A frame lets the back event's dialog compose.
        screen.idle()
        assertTrue(screen.texts().contains("Are you sure you want to log out?"))
        screen.click("Yes")
        screen.waitUntil { viewModel.page.hasSuccessfullyLogout }
        // After logging out, the editor navigates to NavigationStartFromMain and the stored user
        // is cleared.
        assertEquals("NavigationStartFromMain", nav.currentDestination?.route)
        assertNull(kotlinx.coroutines.runBlocking { module.provideGetUserDataUseCase()().first() })
    }
}
