/*
 * Tests the my-account screen's two parts, each with its view model built from the app's module
 * against a fresh server for each test: personal details through EditProfileViewModel and the
 * password tab through ChangePasswordViewModel. The details tests check editing and saving, an
 * empty name refused before any request, and a change of mobile number with the code the server
 * sent. The password tests pass null for the details part and check the tabs, a change with the
 * right and the wrong current password, the field checks before sending, and the delete-account
 * link. Results are checked both in view model state and in the accounts stored on the server.
 */
package com.cyvoro.vod.account

import app.account.ChangePasswordPageState
import app.account.ChangePasswordViewModel
import app.account.OnConfirmPasswordChanged
import app.account.OnCurrentPasswordChanged
import app.account.OnPasswordChanged
import app.account.OnSubmitClicked
import app.account.showMyAccountScreen
import app.account.EditProfileViewModel
import app.account.PersonalInfoPageState
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.nav
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
 * The my-account screen (route MyAccountScreen): its change-password part with ChangePasswordViewModel built as
 * the router builds it, against the stand-in backend, which checks the current password.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountJobsTest {
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun passwordViewModel() = AccountTestSupport.viewModel {
        ChangePasswordViewModel(module.providePasswordUseCase(), module.provideConfirmPasswordUseCase(), module.provideGetUserDataUseCase(),
            module.provideChangePasswordUseCase())
    }

    /**
     * Reads the current state on every access. The cast fails the test if the state is not a
     * ChangePasswordPageState.
     */
    private val ChangePasswordViewModel.page get() = uiState.value as ChangePasswordPageState

    private fun editProfileViewModel() = AccountTestSupport.viewModel {
        EditProfileViewModel(module.provideValidateNameUseCase(), module.provideValidateLastnameUseCase(), module.provideValidateBirthDateUseCase(),
            module.provideValidateGenderUseCase(), module.provideValidateCountryUseCase(), module.provideValidateProvinceUseCase(),
            module.provideEmailUseCase(), module.provideValidateMobileNumberUseCase(), module.provideValidateEthnicGroupUseCase(),
            module.provideGetUserDataUseCase(), module.provideGetMainProfileDetailUseCase(), module.provideGetProvinceListUseCase(),
            module.provideGetCountryListUseCase(), module.provideGetCountryCodeUseCase(), module.provideUpdateMainAccountUseCase(),
            module.provideSendOTPUseCase(), module.provideSendOTPEmailUseCase(), module.provideGetEthnicGroupUseCase())
    }

    /**
     * Reads the current details state on every access, so checks made after a wait see the loaded
     * form.
     */
    private val EditProfileViewModel.info get() = state.value as PersonalInfoPageState

    /**
     * Draws both parts. Delete account and the main navigation are plain routes, so opening them
     * can be checked by route.
     */
    private fun showAccount(details: EditProfileViewModel, password: ChangePasswordViewModel): ComposedScreen =
        AccountTestSupport.show("MyAccountScreen", listOf("DeleteAccountScreen", "NavigationStartFromMain")) {
            showMyAccountScreen(it, details.info, details::onEvent, password.page, password::onEvent)
        }

    @Test
    fun theDetailsAreEditedAndSaved() {
        val user = AccountTestSupport.signIn(server)
        val details = editProfileViewModel()
        val screen = showAccount(details, passwordViewModel())
        // Waits for the profile to load and the loading flag to drop, so the fields hold the
        // registered name rather than an empty form.
        screen.waitUntil { !details.info.isPageLoading && details.info.name.isNotEmpty() }
        assertEquals("Ana", details.info.name)
        assertEquals("Silva", details.info.lastname)
        // "27 821234567" is the country code given at registration followed by the number signIn
        // used.
        assertTrue(screen.texts().containsAll(listOf("First name", "Last name", "Mobile number: 27 821234567", "Save details")))

        // The change goes in as an event, not as typing. The idle lets the new state reach the
        // form before Save is clicked.
        details.onEvent(app.account.LastnameChanged("Silva Santos"))
        screen.idle()
        screen.click("Save details")
        screen.waitUntil { details.info.authResult != null }
        assertTrue(details.info.authResult.successful)
        // The new last name is checked on the server and then in the local user data, read through
        // the same use case the app uses.
        assertEquals("Silva Santos", server.accounts[user.id]!!.lastname)
        assertTrue(screen.texts().contains("Your details have been saved"))
        val stored = kotlinx.coroutines.runBlocking { module.provideGetUserDataUseCase()().first() }
        assertEquals("Silva Santos", stored!!.lastname)
    }

    @Test
    fun anEmptyNameIsRefusedBeforeSaving() {
        val user = AccountTestSupport.signIn(server)
        val details = editProfileViewModel()
        val screen = showAccount(details, passwordViewModel())
        screen.waitUntil { details.info.name.isNotEmpty() }
        // Validation has to refuse an empty name: the error is set, there is no result, and the
        // server keeps the first name.
        details.onEvent(app.account.OnNameChanged(""))
        screen.idle()
        screen.click("Save details")
        assertTrue(details.info.nameError != null)
        assertNull(details.info.authResult)
        assertEquals("Ana", server.accounts[user.id]!!.firstname)
    }

    /** Types [value] into the text field labelled [label]. */
    private fun ComposedScreen.type(label: String, value: String) {
        // A node matches when its own text equals the given text or when one of its descendants
        // has it, because a field's label can sit in a child node.
        fun SemanticsNode.shows(text: String): Boolean =
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }
        // When several editable nodes carry the label, the last one in nodes() order is used. If
        // none matches, last throws NoSuchElementException.
        val field = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null && it.shows(label) }
        // SetText runs on the UI thread, as user input would. The idle then lets the view model's
        // state come back to the screen.
        activity.runOnUiThread { field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)) }
        idle()
    }

    @Test
    fun theMobileNumberIsChangedWithTheCodeSentToIt() {
        val user = AccountTestSupport.signIn(server)
        val details = editProfileViewModel()
        val screen = showAccount(details, passwordViewModel())
        screen.waitUntil { details.info.name.isNotEmpty() }

        screen.click("Change mobile number")
        assertTrue(details.info.isEditMobileNumberDialogOpen)
        screen.type("New mobile number", "831112222")
        screen.click("Send code")
        screen.waitUntil { details.info.isEditMobileOTPSentSuccessfully }
        // The server keys the sent code by the country code joined to the number: 27 followed by
        // 831112222.
        val code = server.sentCode("27831112222")!!
        // the code step (EditMobileVerifyOTPViewModel) counts down before the code may be sent again
        screen.waitUntil { screen.idle(100); screen.texts().any { it.startsWith("Send again in 01.5") } }

        // a wrong code: the server refuses it and the number stays
        screen.type("Code", if (code == "1111") "2222" else "1111")
        // The code typed just before this is 2222 when the sent code is 1111, and 1111 otherwise,
        // so it never matches the sent code.
        screen.click("Verify")
        // screen.idle(100) inside the condition keeps the UI running between polls while the
        // server checks the code.
        screen.waitUntil { screen.idle(100); screen.texts().contains("Invalid code") }
        // The refused code leaves the server's number unchanged.
        assertEquals("821234567", server.accounts[user.id]!!.mobile)

        screen.type("Code", code)
        screen.click("Verify")
        screen.waitUntil { screen.idle(100); details.info.authResult != null }
        // With the right code, the number changes on the server and in the form, and the number
        // dialog closes.
        assertEquals("831112222", server.accounts[user.id]!!.mobile)
        assertEquals("831112222", details.info.mobileNumber)
        assertFalse(details.info.isEditMobileNumberDialogOpen)
    }

    private fun show(viewModel: ChangePasswordViewModel): ComposedScreen =
        AccountTestSupport.show("MyAccountScreen", listOf("DeleteAccountScreen", "NavigationStartFromMain")) {
            // Passes null for the details state and handler, because these tests use only the
            // password part.
            showMyAccountScreen(it, null, null, viewModel.page, viewModel::onEvent)
        }

    /**
     * Fills the three fields through the view model's events instead of typing, so no field has to
     * be found on screen.
     */
    private fun ChangePasswordViewModel.fill(current: String, password: String, confirm: String) {
        onEvent(OnCurrentPasswordChanged(current))
        onEvent(OnPasswordChanged(password))
        onEvent(OnConfirmPasswordChanged(confirm))
    }

    @Test
    fun thePasswordIsChangedWithTheRightCurrentPassword() {
        AccountTestSupport.signIn(server)
        val viewModel = passwordViewModel()
        val screen = show(viewModel)
        // Waits until the view model has loaded the signed-in user before checking the screen.
        screen.waitUntil { viewModel.user != null }
        // the password part is the account's second tab (TabTextContent, TabIndicatorContent)
        assertEquals(listOf("My account", "Personal details", "Change password", "Delete account"), screen.texts())
        screen.click("Change password")
        // After the tab click, the three password fields and Save password appear between the tabs
        // and Delete account. Before the click they were absent.
        assertEquals(listOf("My account", "Personal details", "Change password", "Current password", "New password", "Confirm new password",
            "Save password", "Delete account"), screen.texts())

        viewModel.fill("Passw0rd", "N3wPassword", "N3wPassword")
        screen.click("Save password")
        screen.waitUntil { viewModel.page.authResult != null }
        assertTrue(viewModel.page.authResult.successful)
        assertNull(viewModel.page.apiError)
        assertTrue(screen.texts().contains("Your password has been changed"))
        // signIn made exactly one account, so the first stored account is the one that changed.
        assertEquals("N3wPassword", server.accounts.values.first().password)
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        AccountTestSupport.signIn(server)
        val viewModel = passwordViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.user != null }
        screen.click("Change password")

        viewModel.fill("NotMyPassw0rd", "N3wPassword", "N3wPassword")
        screen.click("Save password")
        screen.waitUntil { viewModel.page.apiError != null }
        // A refusal also has to end the loading state.
        assertFalse(viewModel.page.isLoading)
        assertEquals("Wrong password", viewModel.page.apiError.message)
        assertTrue(screen.texts().contains("Wrong password"))
        assertEquals("Passw0rd", server.accounts.values.first().password)
    }

    @Test
    fun theFieldsAreCheckedBeforeAnythingIsSent() {
        AccountTestSupport.signIn(server)
        val viewModel = passwordViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.user != null }
        screen.click("Change password")

        // Each field breaks a different rule: the current password is empty, the new password is
        // short, and the confirmation differs from it.
        viewModel.fill("", "short", "other")
        // Submit is sent as an event. The errors are resource ids compared below, and two of their
        // texts are also checked on screen.
        viewModel.onEvent(OnSubmitClicked.INSTANCE)
        screen.idle()
        assertEquals(tv.cyvoro.vod.R.string.error_fill_the_field, viewModel.page.currentPasswordError)
        assertEquals(tv.cyvoro.vod.R.string.error_password_condition, viewModel.page.passwordError)
        assertEquals(tv.cyvoro.vod.R.string.error_password_password_not_matched, viewModel.page.confirmPasswordError)
        assertTrue(screen.texts().containsAll(listOf("Please fill in this field", "The passwords do not match")))
        assertNull(viewModel.page.authResult)
        // typing again clears that field's error
        viewModel.onEvent(OnCurrentPasswordChanged("Passw0rd"))
        assertNull(viewModel.page.currentPasswordError)
    }

    @Test
    fun theDeleteAccountLinkOpensItsScreen() {
        AccountTestSupport.signIn(server)
        val viewModel = passwordViewModel()
        val screen = show(viewModel)
        // The click comes before any wait for loading, and the route still has to change.
        screen.click("Delete account")
        assertEquals("DeleteAccountScreen", nav.currentDestination?.route)
    }
}
