/*
 * Tests the delete-account flow end to end. Each test signs in a new account on a fresh server,
 * builds AccountDeleteViewModel from the app's module, composes the screen in a NavHost and waits
 * until the user and the deletion reasons have loaded. Steps are clicks on shown text, except the
 * password, which is set with an OnPasswordChanged event. The tests check the order of the dialogs
 * (reason, then confirmation), the checks that stop a request before it is sent, the server's
 * refusal of a wrong password, and that No leaves the account in place.
 */
package com.cyvoro.vod.account

import app.account2.AccountDeleteViewModel
import app.account2.DeleteAccountPageState
import app.account2.OnPasswordChanged
import app.account2.showDeleteAccountContent
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.nav
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The delete-account screen (route DeleteAccountScreen): AccountDeleteViewModel built as the router builds it,
 * against the stand-in backend, which serves the reasons and checks the password.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountJobsTest {
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun deleteViewModel() = AccountTestSupport.viewModel {
        AccountDeleteViewModel(module.provideGetUserDataUseCase(), module.provideDeleteMainAccountUseCase(), module.provideAccountDeleteReasonUseCase())
    }

    /**
     * Reads the state on every access, so each check sees the latest page. The cast fails the test
     * if the view model holds another state type.
     */
    private val AccountDeleteViewModel.page get() = uiState.value as DeleteAccountPageState

    private fun show(viewModel: AccountDeleteViewModel): ComposedScreen =
        AccountTestSupport.show("DeleteAccountScreen", listOf("NavigationStartFromMain", "HomeScreen")) {
            showDeleteAccountContent(it, viewModel.page, viewModel::onEvent)
        }

    /**
     * Both must be loaded before Delete account is clicked, because the reason dialog lists
     * reasonList.
     */
    private fun ComposedScreen.ready(viewModel: AccountDeleteViewModel) = waitUntil { viewModel.user != null && viewModel.page.reasonList.isNotEmpty() }

    @Test
    fun theAccountIsDeletedWithTheReasonAndGoesToTheStart() {
        val user = AccountTestSupport.signIn(server)
        val viewModel = deleteViewModel()
        val screen = show(viewModel)
        screen.ready(viewModel)

        viewModel.onEvent(OnPasswordChanged("Passw0rd"))
        screen.idle()
        screen.click("Delete account")
        // With a password set, Delete account opens the reason dialog and sends nothing yet.
        assertTrue(viewModel.page.openDeleteReasonDialog)
        assertTrue(screen.texts().containsAll(listOf("Why are you leaving?", "I don't use it any more", "Too expensive", "Other")))
        screen.click("Too expensive")
        // Picking a reason stores its id. "Too expensive" carries id 2 in the reason list the
        // server serves.
        assertEquals("2", viewModel.page.deleteReason.id)
        screen.click("Submit")
        assertTrue(viewModel.page.showConfirmationDialog)
        assertTrue(screen.texts().contains("Are you sure you want to delete your account?"))
        screen.click("Yes")
        // The request is asynchronous, and authResult is set only when it returns.
        screen.waitUntil { viewModel.page.authResult != null }
        assertTrue(viewModel.page.authResult.successful)
        // Success is checked on both sides: the server no longer holds the account, and navigation
        // went to NavigationStartFromMain.
        assertFalse(server.accounts.containsKey(user.id))
        assertEquals("NavigationStartFromMain", nav.currentDestination?.route)
    }

    @Test
    fun withoutAPasswordOrAReasonNothingIsSentAndAWrongPasswordIsRefused() {
        val user = AccountTestSupport.signIn(server)
        val viewModel = deleteViewModel()
        val screen = show(viewModel)
        screen.ready(viewModel)

        // With no password yet, the click only sets the fill-the-field error and the reason dialog
        // stays closed, so nothing reaches the server.
        screen.click("Delete account")
        assertEquals(tv.cyvoro.vod.R.string.error_fill_the_field, viewModel.page.passwordError)
        assertFalse(viewModel.page.openDeleteReasonDialog)
        assertTrue(screen.texts().contains("Please fill in this field"))

        viewModel.onEvent(OnPasswordChanged("NotMyPassw0rd"))
        screen.idle()
        // Changing the password clears its earlier error.
        assertNull(viewModel.page.passwordError)
        screen.click("Delete account")
        screen.click("Submit")
        // Submitting without a reason is refused with a toast, and the confirmation never opens.
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast())
        assertFalse("no reason chosen", viewModel.page.showConfirmationDialog)
        screen.click("Other")
        screen.click("Submit")
        screen.click("Yes")
        screen.waitUntil { viewModel.page.apiError != null }
        assertEquals("Wrong password", viewModel.page.apiError.message)
        assertTrue(screen.texts().contains("Wrong password"))
        // After the refusal the account still exists and the screen stays on DeleteAccountScreen.
        assertTrue(server.accounts.containsKey(user.id))
        assertEquals("DeleteAccountScreen", nav.currentDestination?.route)
    }

    @Test
    fun noClosesTheConfirmationWithoutDeleting() {
        val user = AccountTestSupport.signIn(server)
        val viewModel = deleteViewModel()
        val screen = show(viewModel)
        screen.ready(viewModel)
        viewModel.onEvent(OnPasswordChanged("Passw0rd"))
        screen.idle()
        screen.click("Delete account")
        screen.click("Other")
        screen.click("Submit")
        // No only closes the confirmation: after an idle no result has arrived and the account is
        // still on the server.
        screen.click("No")
        assertFalse(viewModel.page.showConfirmationDialog)
        screen.idle()
        assertNull(viewModel.page.authResult)
        assertTrue(server.accounts.containsKey(user.id))
    }
}
