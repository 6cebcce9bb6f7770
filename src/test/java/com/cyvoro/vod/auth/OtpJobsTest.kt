/*
 * Drives the code-capture screen through Compose under Robolectric, against a local MainApiServer
 * that is started before each test and closed after it. Each test first sends a real code through
 * a send use case so the server holds one, reads that code back with sentCode, then builds an
 * OtpViewModel and shows it in a NavHost. The NavHost's second route only prints its arguments, so
 * reaching it proves that verifying navigated with the right values. The tests wait on the view
 * model's state through the page extension, because the server calls finish asynchronously.
 */
package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.otp.CaptureOtpState
import app.otp.OtpViewModel
import app.otp.ResendOtpClickedEvent
import app.otp.showOtpContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The code capture (ScreenRouter case 8, OtpViewModel as OtpFlowProvider's branch 1 builds it), against
 * the stand-in backend: a wrong code refused with the server's message, the right one opening the
 * registration form; the code sent again, not while the countdown runs.
 */
@RunWith(RobolectricTestRunner::class)
class OtpJobsTest {
    /**
     * Recreated for every test by start and closed by stop, so a code or account left by one test
     * never reaches the next.
     */
    private lateinit var server: MainApiServer
    /**
     * Set inside the composition by show, so it is only usable after show has run.
     */
    private lateinit var nav: NavHostController

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /**
     * The arguments are passed as the route would carry them, so an absent mobile number or e-mail
     * arrives as the text "null" rather than a Kotlin null.
     */
    private fun otpViewModel(mobile: String, phoneCode: String, email: String, byMobile: Boolean): OtpViewModel {
        val module = MyApplication.appModule
        val factory = com.android.manifmerger.a_2.d1 {
            OtpViewModel(mobile, phoneCode, email, byMobile, module.provideValidateOTPUseCase(), module.provideCheckOTPUseCase(),
                module.provideCheckOTPEmailUseCase(), module.provideSendOTPUseCase(), module.provideSendOTPEmailUseCase())
        }
        // A fresh ViewModelStore holds no OtpViewModel yet, so the provider always builds a new
        // one with the constructor call above, and no state is shared between tests.
        return ViewModelProvider(ViewModelStore(), factory)[OtpViewModel::class.java]
    }

    private fun show(viewModel: OtpViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        // The start destination is the route pattern itself, so the screen opens without filled-in
        // arguments and gets its values from the view model's constructor instead.
        NavHost(nav, startDestination = "RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}") {
            composable("RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}") {
                // The cast throws if uiState ever holds something other than a CaptureOtpState.
                showOtpContent(nav, viewModel.uiState.value as CaptureOtpState, viewModel::onEvent)
            }
            // Echoes only mobile, otp and email, so the asserted text shows exactly what the code
            // screen put into the route, including the literal "null" for an absent field.
            composable("RegistrationWithFormScreen/{mobile}/{phoneCode}/{otp}/{email}/{isLoginWithMobileSelected}") {
                val args = it.arguments!!
                Text("form for " + args.getString("mobile") + " " + args.getString("otp") + " " + args.getString("email"))
            }
        }
    }

    /**
     * Every wait and assertion on the view model's state reads it through this cast.
     */
    private val OtpViewModel.page get() = uiState.value as CaptureOtpState

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneOpensTheForm() {
        // The send use case returns a flow, and toList collects it to the end, so the server has
        // stored a code for the number before sentCode asks for it.
        runBlocking { MyApplication.appModule.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList() }
        val code = server.sentCode("821234567")
        // With byMobile true the screen addresses the phone code and number together, so "27" and
        // "821234567" show as "+27 821234567".
        val viewModel = otpViewModel("821234567", "27", "null", true)
        val screen = show(viewModel)
        assertTrue(screen.texts().contains("We sent a code to +27 821234567"))
        screen.click("Verify")
        // The empty field is refused with a validation message, which is asserted right after the
        // click without any wait.
        assertTrue(screen.texts().contains("Please fill in this field"))

        // Always differs from the real code: if the server's code is "1111" the wrong one is
        // "2222", and otherwise it is "1111".
        val wrong = if (code == "1111") "2222" else "1111"
        screen.type("Code", wrong)
        screen.click("Verify")
        // The code is checked by the server, so the test waits until the error has reached the
        // state before it reads the screen.
        screen.waitUntil { viewModel.page.authErrorMessage != null }
        assertTrue(screen.texts().contains("Invalid code"))
        assertEquals("Invalid code", viewModel.page.authErrorMessage)
        // A refused code leaves the success flag false, so the screen stays on code capture.
        assertFalse(viewModel.page.isRegisterSuccessfully)

        screen.type("Code", code)
        screen.click("Verify")
        // Success is seen only as navigation, and currentDestination reports the route pattern
        // rather than the filled-in path, hence startsWith.
        screen.waitUntil { nav.currentDestination?.route?.startsWith("RegistrationWithFormScreen") == true }
        assertTrue(screen.texts().contains("form for 821234567 $code null"))
    }

    @Test
    fun aNewCodeIsSentByEmailButNotWhileTheCountdownRuns() {
        // The e-mail flavour of the same setup: the e-mail send use case stores a code for the
        // address.
        runBlocking { MyApplication.appModule.provideSendOTPEmailUseCase()(SendOTPQuery(email = "ana@example.com")).toList() }
        val first = server.sentCode("ana@example.com")
        // byMobile false with mobile "null", so the confirmation names the address alone.
        val viewModel = otpViewModel("null", "27", "ana@example.com", false)
        val screen = show(viewModel)
        assertTrue(screen.texts().contains("We sent a code to ana@example.com"))
        // the countdown the view model starts is running: no resend yet
        screen.waitUntil { viewModel.page.isTimerRunning }
        // The label confirms that the countdown is shown on screen while the timer runs.
        assertTrue(screen.texts().any { it.startsWith("Send again in 01.5") })
        viewModel.onEvent(ResendOtpClickedEvent.INSTANCE)
        screen.idle()
        // A resend during the countdown is ignored: the server still holds the first code.
        assertEquals(first, server.sentCode("ana@example.com"))

        // The timer is cancelled first so that its ticks cannot replace the state that is written
        // next.
        viewModel.timer.cancel()
        // Replaces the state with a copy whose countdown reads "00.00", so the resend entry can
        // now be clicked.
        viewModel.uiState.value = CaptureOtpState.copy(viewModel.page, false, false, null, false, null, null, null, null, "00.00", false, null, false, 26623)
        screen.idle()
        var next = first
        for (attempt in 1..5) { // a new code may by chance equal the old one
            screen.click("Send the code again")
            // The resend has finished once a toast is set and the resend loading flag is back to
            // false.
            screen.waitUntil { viewModel.page.toastMessage != null && !viewModel.page.isLoadingForResendOtp }
            next = server.sentCode("ana@example.com")
            // A new code ends the loop; otherwise the countdown is forced to its end again and
            // another resend is tried, up to five in all.
            if (next != first) break
            viewModel.timer.cancel()
            viewModel.uiState.value = CaptureOtpState.copy(viewModel.page, false, false, null, false, null, null, null, null, "00.00", false, null, false, 18431)
            screen.idle()
        }
        // Fails only if all five resends came back with the old code.
        assertNotEquals(first, next)
        // The toast text confirms the resend to the user, and the countdown then starts over.
        assertTrue(screen.texts().contains("A new code is on its way"))
        screen.waitUntil { viewModel.page.isTimerRunning }

        // The replaced code must now be refused, so only the newest code opens the form.
        screen.type("Code", first)
        screen.click("Verify")
        screen.waitUntil { viewModel.page.authErrorMessage != null }
        assertTrue(screen.texts().contains("Invalid code"))
        screen.type("Code", next)
        screen.click("Verify")
        screen.waitUntil { nav.currentDestination?.route?.startsWith("RegistrationWithFormScreen") == true }
        assertTrue(screen.texts().contains("form for null $next ana@example.com"))
    }
}
