/*
 * Tests the sign-in screen. start() fills the country list and settings, then LoginViewModel is
 * built through ViewModelProvider from the module's use cases. showLoginContent is composed inside
 * a NavHost next to a placeholder profile-choice route that prints its fromLogin argument. Tests
 * type into labelled fields and click, then wait on either the view model's page state or the
 * navigation destination. Accounts are registered first through AuthScreens so the server knows
 * the credentials.
 */
package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.login.LoginPageState
import app.login.LoginViewModel
import app.login.showLoginContent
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
 * The sign-in screen (ScreenRouter case 2, showLoginContent): its view model built as the router's
 * factory builds it, from MyApplication's module, against the stand-in backend; the fields typed
 * into the composed screen, the answers read from the state and the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
        // the start-up stores the country list that the sign-in offers phone codes from
        runBlocking { MyApplication.appModule.provideCountryListUseCase()().collect {} }
        // Both flows are collected to completion, so their results are stored before any view
        // model reads them.
        runBlocking { MyApplication.appModule.provideSettingsUseCase()().collect {} }
    }

    @After
    fun stop() = server.close()

    private fun loginViewModel(): LoginViewModel {
        val module = MyApplication.appModule
        // The lambda is handed to ViewModelProvider as its factory, so the provider builds the
        // view model from it.
        val factory = com.android.manifmerger.a_2.d1 {
            LoginViewModel(module.provideValidateMobileNumberUseCase(), module.provideEmailUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideLoginUseCase(), module.provideLoginWithEmailUseCase())
        }
        // A new ViewModelStore on each call gives every test a new LoginViewModel.
        return ViewModelProvider(ViewModelStore(), factory)[LoginViewModel::class.java]
    }

    /**
     * Assigned inside composition by show(), so it may be read only after the screen is composed.
     */
    private lateinit var nav: NavHostController

    private fun show(viewModel: LoginViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "NavigationStartFromLogin") {
            composable("NavigationStartFromLogin") { showLoginContent(nav, viewModel.loginStateFlow.value as LoginPageState, viewModel::onEvent) }
            // The placeholder shows its fromLogin argument as text, so the test can read where
            // sign-in went.
            composable("SelectSubProfile/{fromLogin}") { Text("profiles " + it.arguments?.getString("fromLogin")) }
        }
    }

    private val LoginViewModel.page get() = loginStateFlow.value as LoginPageState

    @Test
    fun signInWithMobileNumberOpensTheSubProfileChoice() {
        AuthScreens.registerByMobile(server, "821234567", "Passw0rd")
        val viewModel = loginViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        // The phone code starts at the value checked here, and the list holds the three countries
        // stored at start-up.
        assertEquals("27", viewModel.page.phoneCode)
        assertEquals(3, viewModel.page.countryList.size)

        screen.type("Mobile number", "821234567")
        screen.type("Password", "Passw0rd")
        screen.click("Sign in")
        screen.waitUntil { nav.currentDestination?.route == "SelectSubProfile/{fromLogin}" }
        assertTrue(screen.texts().contains("profiles false"))
        // A successful sign-in leaves authResult null; only the failing case in the next test sets
        // it.
        assertNull(viewModel.page.authResult)
    }

    @Test
    fun signInWithEmailAndAWrongPasswordShowsTheServersMessage() {
        AuthScreens.registerByEmail(server, "ana@example.com", "Passw0rd")
        val viewModel = loginViewModel()
        val screen = show(viewModel)
        screen.click("Use e-mail")
        screen.type("E-mail address", "ana@example.com")
        screen.type("Password", "wrong-one")
        screen.click("Sign in")
        screen.waitUntil { viewModel.page.authResult != null }
        assertEquals(false, viewModel.page.authResult!!.successful)
        assertTrue(screen.texts().contains("Wrong login or password"))

        // Dismissing the dialog clears authResult, so a retry starts without the old error.
        screen.click("OK")
        assertNull(viewModel.page.authResult)
        screen.type("Password", "Passw0rd")
        screen.click("Sign in")
        screen.waitUntil { nav.currentDestination?.route == "SelectSubProfile/{fromLogin}" }
    }

    @Test
    fun emptyAndMalformedFieldsAreRefusedBeforeAnyCall() {
        val viewModel = loginViewModel()
        val screen = show(viewModel)
        screen.click("Sign in")
        // Both empty fields are reported at once.
        assertTrue(screen.texts().containsAll(listOf("Please enter your mobile number", "Please fill in this field")))
        // A number with a leading 0 fails validation before any request is made.
        screen.type("Mobile number", "0821234567")
        screen.click("Sign in")
        assertTrue(screen.texts().contains("The mobile number should not start with 0"))

        screen.click("Use e-mail")
        screen.type("E-mail address", "ana.example.com")
        screen.type("Password", "Passw0rd")
        screen.click("Sign in")
        assertTrue(screen.texts().contains("Please enter a valid email address"))
        // authResult stays null and loading never started, so no call was made.
        assertNull(viewModel.page.authResult)
        assertEquals(false, viewModel.page.isLoading)
    }
}
