/*
 * Drives the account screens under Robolectric against a MainApiServer started for each test. Each
 * test signs in a freshly registered account, builds view models from MyApplication's module use
 * cases, and shows one screen inside AccountTestSupport's NavHost. The screen lambdas read view
 * model state on every composition, so info() and page() always return the latest state. The first
 * test checks that my account locks portrait, fills its form from the server's profile, and opens
 * and closes the code step. The second checks that a refused deletion raises an error that OK then
 * clears.
 */
package com.cyvoro.vod.account

import android.content.pm.ActivityInfo
import app.account.ChangePasswordPageState
import app.account.ChangePasswordViewModel
import app.account.EditProfileViewModel
import app.account.PersonalInfoPageState
import app.account.showMyAccountScreen
import app.account2.AccountDeleteViewModel
import app.account2.DeleteAccountPageState
import app.account2.OnPasswordChanged
import app.account2.showDeleteAccountContent
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.auth.type
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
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
 * The account's screens through the first commit's pieces: my account's portrait lock
 * (ScreenOrientationEffect), its form as LoadProfileCoroutine.kt fills it, its code step closed, and delete account's
 * refusal acknowledged (AccountDeleteEventLambda). View models as the routers build them, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensJobsTest {
    /**
     * Replaced in start and closed in stop, so accounts and sent codes never carry over from one
     * test to the next.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    @Test
    fun myAccountLocksPortraitFillsTheFormAndClosesTheCodeStep() {
        // Registers by mobile and opens the profile before any view model exists, so the stored
        // user is already in place when they read it.
        AccountTestSupport.signIn(server)
        // Arguments follow EditProfileViewModel's constructor order; this view model feeds the
        // personal-info half of the screen.
        val details = AccountTestSupport.viewModel {
            EditProfileViewModel(module.provideValidateNameUseCase(), module.provideValidateLastnameUseCase(), module.provideValidateBirthDateUseCase(),
                module.provideValidateGenderUseCase(), module.provideValidateCountryUseCase(), module.provideValidateProvinceUseCase(),
                module.provideEmailUseCase(), module.provideValidateMobileNumberUseCase(), module.provideValidateEthnicGroupUseCase(),
                module.provideGetUserDataUseCase(), module.provideGetMainProfileDetailUseCase(), module.provideGetProvinceListUseCase(),
                module.provideGetCountryListUseCase(), module.provideGetCountryCodeUseCase(), module.provideUpdateMainAccountUseCase(),
                module.provideSendOTPUseCase(), module.provideSendOTPEmailUseCase(), module.provideGetEthnicGroupUseCase())
        }
        val password = AccountTestSupport.viewModel {
            ChangePasswordViewModel(module.providePasswordUseCase(), module.provideConfirmPasswordUseCase(), module.provideGetUserDataUseCase(),
                module.provideChangePasswordUseCase())
        }
        // A lambda rather than a value, so each call casts the current state; a state of any other
        // type throws ClassCastException.
        val info = { details.state.value as PersonalInfoPageState }
        // NavigationStartFromMain is registered as a plain text route, so any navigation the
        // screen makes to it still has a destination.
        val screen = AccountTestSupport.show("MyAccountScreen", listOf("NavigationStartFromMain")) {
            showMyAccountScreen(it, info(), details::onEvent, password.uiState.value as ChangePasswordPageState, password::onEvent)
        }
        // The profile arrives asynchronously after the first composition; a non-empty name shows
        // that the form has been filled.
        screen.waitUntil { info().name.isNotEmpty() }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
        // the account was made by its mobile number: verified by it ("yes"), not by e-mail; the number without its code
        assertTrue(info().isMobileVerified)
        assertFalse(info().isEmailVerified)
        // The stored number is kept without its phone code.
        assertEquals("821234567", info().mobileNumber)

        screen.click("Change mobile number")
        screen.type("New mobile number", "831112222")
        screen.click("Send code")
        // Sending the code is asynchronous, so the test waits for the success flag before it
        // checks the page flag.
        screen.waitUntil { info().isEditMobileOTPSentSuccessfully }
        // One more frame lets the success flag recompose and open the verify page.
        screen.idle()
        assertTrue(info().openVerifyOTPPage)
        screen.click("Close")
        // Checked right after the click with no wait, so Close must clear the flag synchronously.
        assertFalse(info().openVerifyOTPPage)
    }

    @Test
    fun aRefusedDeletionIsAcknowledged() {
        AccountTestSupport.signIn(server)
        val viewModel = AccountTestSupport.viewModel {
            AccountDeleteViewModel(module.provideGetUserDataUseCase(), module.provideDeleteMainAccountUseCase(), module.provideAccountDeleteReasonUseCase())
        }
        val page = { viewModel.uiState.value as DeleteAccountPageState }
        // HomeScreen is registered as a route, so any navigation the deletion flow makes to it has
        // a destination.
        val screen = AccountTestSupport.show("DeleteAccountScreen", listOf("NavigationStartFromMain", "HomeScreen")) {
            showDeleteAccountContent(it, page(), viewModel::onEvent)
        }
        // Both the user and the reason list load asynchronously; the dialog needs both of them.
        screen.waitUntil { viewModel.user != null && page().reasonList.isNotEmpty() }
        // The password is set through an event rather than typed, and it differs from the
        // registered one so that the server refuses it.
        viewModel.onEvent(OnPasswordChanged("NotMyPassw0rd"))
        screen.idle()
        screen.click("Delete account")
        screen.click("Other")
        screen.click("Submit")
        screen.click("Yes")
        // The server's refusal reaches the page as apiError, asynchronously.
        screen.waitUntil { page().apiError != null }
        screen.click("OK")
        // OK clears the error, and no wrong-password field message is left on screen.
        assertNull(page().apiError)
        assertFalse(screen.texts().contains("Wrong password"))
    }
}
