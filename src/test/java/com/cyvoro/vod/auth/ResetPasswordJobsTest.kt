/*
 * Drives the reset-password flow through Compose under Robolectric, against a MainApiServer
 * started per test with its country list and settings already loaded. The request page's view
 * model asks for a code and navigates to the code step; CodeStep then builds that step's own view
 * model from the route arguments in a store kept for the whole test, and records it in codeStep so
 * the test can read its state and stop its timer. A sign-in route that only prints text marks the
 * end of the flow. Each test registers an account first, then checks the screen's messages and the
 * password the server stores for that account.
 */
package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.country.ResetPasswordPageState
import app.country.ResetPasswordViewModel
import app.country.showResetPasswordContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resetpassword.ResetPasswordOTPState
import resetpassword.showResetPasswordOtpContent

/**
 * Reset password (ScreenRouter case 1, app.country.ResetPasswordViewModel, then case 3, the code step's
 * resetpassword.ResetPasswordViewModel as OtpFlowProvider's branch 0 builds it from the route), against the
 * stand-in backend: the code asked for (and by mobile number asked for again once the countdown ended), a
 * wrong code and a weak password refused, the new password set.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var nav: NavHostController
    private val module get() = MyApplication.appModule
    /**
     * Null until the code step has been composed; codePage and the timer calls assume it is set.
     */
    private var codeStep: resetpassword.ResetPasswordViewModel? = null

    @Before
    fun start() {
        server = startMainServer()
        runBlocking { module.provideCountryListUseCase()().collect {} }
        runBlocking { module.provideSettingsUseCase()().collect {} }
    }

    @After
    fun stop() = server.close()

    private fun requestViewModel(): ResetPasswordViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            ResetPasswordViewModel(module.provideValidateMobileNumberUseCase(), module.provideEmailUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideForgotPasswordUseCase(), module.provideForgotPasswordSendCodeUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[ResetPasswordViewModel::class.java]
    }

    /**
     * One store kept for the test, so every recomposition of CodeStep gets the same view model
     * back from it instead of a new one with fresh state.
     */
    private val store = ViewModelStore()

    @Composable
    private fun CodeStep(mobile: String, phoneCode: String, email: String, byMobile: Boolean) {
        val factory = com.android.manifmerger.a_2.d1 {
            resetpassword.ResetPasswordViewModel(mobile, phoneCode, email, byMobile, module.provideValidateOTPUseCase(), module.providePasswordUseCase(),
                module.provideConfirmPasswordUseCase(), module.provideForgotPasswordUseCase(), module.provideResetPasswordUseCase(),
                module.provideForgotPasswordSendCodeUseCase())
        }
        val viewModel = ViewModelProvider(store, factory)[resetpassword.ResetPasswordViewModel::class.java]
        codeStep = viewModel
        showResetPasswordOtpContent(nav, viewModel.uiState.value, viewModel::onEvent)
    }

    private fun show(viewModel: ResetPasswordViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "NavigationStartFromLogin") {
            // A plain marker: coming back to it after the new password is set proves the flow
            // returned to the sign-in.
            composable("NavigationStartFromLogin") { Text("sign in") }
            composable("ResetPasswordScreen") { showResetPasswordContent(nav, viewModel.state.value as ResetPasswordPageState, viewModel::onEvent) }
            composable("ResetPasswordOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}") {
                val args = it.arguments!!
                // The arguments are read as strings, and the mode flag's "true" or "false" text is
                // turned into a Boolean; a missing argument throws at the !!.
                CodeStep(args.getString("mobileNumber")!!, args.getString("phoneCode")!!, args.getString("email")!!,
                    args.getString("isLoginWithMobileSelected").toBoolean())
            }
        }
    }

    private val ResetPasswordViewModel.page get() = state.value as ResetPasswordPageState
    /**
     * Reads the current code step's state, so it throws if no code step has been composed yet.
     */
    private val codePage: ResetPasswordOTPState get() = codeStep!!.uiState.value

    /**
     * Finds the first server account whose chosen field equals value, and throws if there is none.
     */
    private fun account(field: (MainApiServer.Account) -> String, value: String) = server.accounts.values.first { field(it) == value }

    @Test
    fun aMobileAccountGetsItsCodeRefusesAWrongOneAndTakesTheNewPassword() {
        // The account must exist before the reset, since the server refuses numbers it does not
        // know.
        AuthScreens.registerByMobile(server, "821234567", "Passw0rd")
        val viewModel = requestViewModel()
        val screen = show(viewModel)
        // The test starts on the sign-in marker and navigates to the reset page on the UI thread,
        // which the navigation controller requires.
        screen.activity.runOnUiThread { nav.navigate("ResetPasswordScreen") }
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        assertEquals("27", viewModel.page.phoneCode)
        screen.click("Use mobile number")
        screen.click("Send code")
        assertTrue(screen.texts().contains("Please enter your mobile number"))
        screen.type("Mobile number", "829999999")
        screen.click("Send code")
        // An unknown number is refused by the server, so the test waits for the error message to
        // reach the state.
        screen.waitUntil { viewModel.page.authErrorMessage != null }
        assertTrue(screen.texts().contains("No account with this mobile number"))

        screen.type("Mobile number", "821234567")
        screen.click("Send code")
        screen.waitUntil { nav.currentDestination?.route?.startsWith("ResetPasswordOTPScreen") == true }
        assertTrue(screen.texts().contains("We sent a code to +27 821234567"))
        // the countdown ended: a new code by mobile number restarts it
        screen.waitUntil { codePage.isTimerRunning }
        // Cancelled first so that its ticks cannot overwrite the state set next.
        codeStep!!.timer!!.cancel()
        // A copy of the current code-step state whose countdown reads "00.00", so the resend entry
        // can be clicked.
        codeStep!!.uiState.value = ResetPasswordOTPState.`copy$default`(codePage, false, false, null, false, null, null, null, null, null, null,
            null, null, "00.00", false, false, 425983)
        screen.idle()
        screen.click("Send the code again")
        // The resend has finished once the timer runs again and the resend loading flag has
        // cleared.
        screen.waitUntil { codePage.isTimerRunning && !codePage.isLoadingForResendOTP }
        assertTrue(screen.texts().any { it.startsWith("Send again in 0") })
        val code = server.sentCode("821234567")

        screen.click("Change password")
        assertTrue(screen.texts().containsAll(listOf("Please fill in this field")))
        // A wrong code and a weak password entered together: the weak password's message is the
        // one that shows.
        screen.type("Code", if (code == "1111") "2222" else "1111")
        screen.type("New password", "password")
        screen.type("Confirm password", "password")
        screen.click("Change password")
        // With a strong password the request reaches the server, which refuses the wrong code.
        assertTrue(screen.texts().contains("The password needs at least 8 characters with a digit, a lowercase and an uppercase letter, and no spaces"))
        screen.type("New password", "NewPassw0rd")
        screen.type("Confirm password", "NewPassw0rd")
        screen.click("Change password")
        screen.waitUntil { codePage.authResult != null }
        assertTrue(screen.texts().contains("Invalid code"))
        // A refused code leaves the stored password unchanged.
        assertEquals("Passw0rd", account({ it.mobile }, "821234567").password)

        screen.type("Code", code)
        screen.click("Change password")
        // Success returns to the sign-in route, and the server now holds the new password.
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromLogin" }
        assertTrue(screen.texts().contains("sign in"))
        assertEquals("NewPassw0rd", account({ it.mobile }, "821234567").password)
    }

    @Test
    fun anEmailAccountGetsItsCodeButAMalformedAddressIsRefused() {
        // An e-mail account, so the request page is switched to e-mail below.
        AuthScreens.registerByEmail(server, "ana@example.com", "Passw0rd")
        val viewModel = requestViewModel()
        val screen = show(viewModel)
        screen.activity.runOnUiThread { nav.navigate("ResetPasswordScreen") }
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        screen.click("Use e-mail")
        screen.type("E-mail address", "ana.example.com")
        screen.click("Send code")
        // A malformed address is refused on screen, with no request sent.
        assertTrue(screen.texts().contains("Please enter a valid email address"))
        screen.type("E-mail address", "ana@example.com")
        screen.click("Send code")
        screen.waitUntil { nav.currentDestination?.route?.startsWith("ResetPasswordOTPScreen") == true }
        assertTrue(screen.texts().contains("We sent a code to ana@example.com"))
        // the countdown runs: no second code yet
        screen.waitUntil { codePage.isTimerRunning }
        // The label confirms that the countdown is shown while the timer runs.
        assertTrue(screen.texts().any { it.startsWith("Send again in 01.5") })

        // The correct code is typed, so the only error left to trigger is the confirmation that
        // does not match.
        screen.type("Code", server.sentCode("ana@example.com"))
        screen.type("New password", "NewPassw0rd")
        screen.type("Confirm password", "NewPassw0rd!")
        screen.click("Change password")
        assertTrue(screen.texts().contains("The passwords do not match"))
        screen.type("Confirm password", "NewPassw0rd")
        screen.click("Change password")
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromLogin" }
        // The account is found by e-mail and now holds the new password.
        assertEquals("NewPassw0rd", account({ it.email }, "ana@example.com").password)
    }
}
