/*
 * Drives the first registration step through Compose under Robolectric: the user picks mobile or
 * e-mail, enters it and asks for a code from a MainApiServer started per test. The view model is
 * built in its own ViewModelStore and shown in a NavHost whose code-capture route only prints its
 * four arguments, so the asserted text proves what the step put in the route. Tests check the
 * local validation messages, the codes the server recorded, and the resend countdown that blocks a
 * second send.
 */
package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.register.RegisterMobileScreen
import app.register.RegisterMobileState
import app.register.RegisterViewModel
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The registration's first step (ScreenRouter case 7, RegisterMobileViewModel = app.register.RegisterViewModel):
 * the view model built as the router's factory builds it, against the stand-in backend; the number
 * or address typed, the code sent, the code capture opened.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    /**
     * Recreated by start and closed by stop, so the codes it records belong to a single test.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
        runBlocking { MyApplication.appModule.provideCountryListUseCase()().collect {} }
        runBlocking { MyApplication.appModule.provideSettingsUseCase()().collect {} }
    }

    @After
    fun stop() = server.close()

    private fun registerViewModel(): RegisterViewModel {
        val module = MyApplication.appModule
        val factory = com.android.manifmerger.a_2.d1 {
            RegisterViewModel(module.provideValidateMobileNumberUseCase(), module.provideEmailUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideSendOTPUseCase(), module.provideSendOTPEmailUseCase())
        }
        // A fresh store each call, so the provider always builds a new view model from the
        // constructor call above.
        return ViewModelProvider(ViewModelStore(), factory)[RegisterViewModel::class.java]
    }

    private lateinit var nav: NavHostController

    private fun show(viewModel: RegisterViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "RegistrationWithMobileScreen") {
            composable("RegistrationWithMobileScreen") { RegisterMobileScreen(nav, viewModel.state.value as RegisterMobileState, viewModel::onEvent) }
            // Prints mobile, phone code, e-mail and the mode flag in that order, and the tests
            // compare that whole line.
            composable("RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}") {
                val args = it.arguments!!
                Text("code for " + args.getString("mobileNumber") + " " + args.getString("phoneCode") + " " + args.getString("email") + " " + args.getString("isLoginWithMobileSelected"))
            }
        }
    }

    /**
     * Every wait and assertion on the step's state reads it through this cast.
     */
    private val RegisterViewModel.page get() = state.value as RegisterMobileState

    @Test
    fun aMobileNumberGetsItsCodeAndOpensTheCodeCapture() {
        val viewModel = registerViewModel()
        val screen = show(viewModel)
        // The phone code is set only after the country list has loaded, so the test waits for that
        // list first.
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        assertEquals("27", viewModel.page.phoneCode)
        screen.click("Use mobile number")
        screen.type("Mobile number", "821234567")
        screen.click("Send code")
        // currentDestination reports the route pattern, hence startsWith rather than an exact
        // path.
        screen.waitUntil { nav.currentDestination?.route?.startsWith("RegistrationCaptureOTPScreen") == true }
        // A mobile request carries the e-mail as "null" and the mode flag as "true".
        assertTrue(screen.texts().contains("code for 821234567 27 null true"))
        assertTrue(server.sentCode("821234567").isNotEmpty())
        // the resend countdown runs: a second submit sends no new code
        screen.waitUntil { viewModel.page.isTimerRunning }
        // This is a string comparison: any countdown text that sorts below "02.00" passes, for
        // example "01.59", so it holds once the countdown has ticked.
        assertTrue(viewModel.page.timerString < "02.00")
        val code = server.sentCode("821234567")
        // Submitting again while the timer runs must not send a new code, so the stored code stays
        // the same.
        viewModel.onEvent(app.register.SubmitClicked.INSTANCE)
        screen.idle()
        assertEquals(code, server.sentCode("821234567"))
    }

    @Test
    fun anEmailAddressGetsItsCodeAndAMalformedOneIsRefused() {
        val viewModel = registerViewModel()
        val screen = show(viewModel)
        screen.click("Use e-mail")
        screen.click("Send code")
        // An empty address is refused on screen before any send.
        assertTrue(screen.texts().contains("Please fill in this field"))
        screen.type("E-mail address", "ana.example.com")
        screen.click("Send code")
        assertTrue(screen.texts().contains("Please enter a valid email address"))
        // The malformed address never reached the server, so sentCode has nothing stored for it.
        assertNull(server.sentCode("ana.example.com"))

        screen.type("E-mail address", "ana@example.com")
        screen.click("Send code")
        screen.waitUntil { nav.currentDestination?.route?.startsWith("RegistrationCaptureOTPScreen") == true }
        // An e-mail request puts "null" for the mobile number, keeps the phone code "27" and sets
        // the mode flag to "false".
        assertTrue(screen.texts().contains("code for null 27 ana@example.com false"))
    }

    @Test
    fun anEmptyOrZeroLeadingNumberIsRefused() {
        val viewModel = registerViewModel()
        val screen = show(viewModel)
        screen.click("Use mobile number")
        screen.click("Send code")
        // An empty number is refused with its own message, apart from the format rule.
        assertTrue(screen.texts().contains("Please enter your mobile number"))
        screen.type("Mobile number", "0821234567")
        screen.click("Send code")
        // A number with a leading 0 is refused, because the phone code already stands in front of
        // it.
        assertTrue(screen.texts().contains("The mobile number should not start with 0"))
        // Neither refusal marks the step as registered.
        assertEquals(false, viewModel.page.isRegisterSuccessfully)
    }
}
