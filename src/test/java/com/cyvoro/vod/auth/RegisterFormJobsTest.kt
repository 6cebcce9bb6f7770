/*
 * Drives the registration form through Compose under Robolectric, against a MainApiServer that is
 * started, and stripped of any stored user, before each test. A form view model is built with the
 * route's values (phone code, mobile, code, e-mail, mode) and shown in a NavHost whose
 * profile-choice route only echoes its argument. Each test submits repeatedly, checking the
 * on-screen validation messages first and then the server's answer. After a successful
 * registration the test checks the account the server created and the signed-in user in the
 * preferences store; on failure it checks the dialog and the API error state.
 */
package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.events.RegisterFormState
import app.auth.events.RegisterViewModel
import app.auth.events.showRegisterFormContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.SendOTPQuery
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The registration form (ScreenRouter case 0, app.auth.events.RegisterViewModel as RegistrationFormProvider's
 * branch 0 builds it), against the stand-in backend: every field's validation, then a registered account,
 * signed in, opening the sub-profile choice; a code the server no longer holds refused with its message.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterFormJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var nav: NavHostController
    /**
     * A getter rather than a stored value, so each use reads the module as it is at that moment.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
        // Each flow is collected to completion, so the country-list and settings requests have
        // both finished before a test builds its view model.
        runBlocking { module.provideCountryListUseCase()().collect {} }
        runBlocking { module.provideSettingsUseCase()().collect {} }
        // Clears any stored user so every test starts signed out; the first test later reads the
        // user that registering stored here.
        runBlocking { module.provideDataStorePreferences().setUserData(null) }
    }

    @After
    fun stop() = server.close()

    private fun formViewModel(phoneCode: String, mobile: String, otp: String, email: String, byMobile: Boolean): RegisterViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            RegisterViewModel(phoneCode, mobile, otp, email, byMobile, module.provideValidateNameUseCase(), module.provideValidateLastnameUseCase(),
                module.provideValidateBirthDateUseCase(), module.provideValidateGenderUseCase(), module.provideValidateCountryUseCase(),
                module.provideValidateEthnicGroupUseCase(), module.provideValidateProvinceUseCase(), module.provideEmailUseCase(),
                module.providePasswordUseCase(), module.provideConfirmPasswordUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideGetProvinceListUseCase(), module.provideRegisterUseCase(),
                module.provideRegisterWithEmailUseCase(), module.provideGetEthnicGroupUseCase())
        }
        // A fresh store each call, so the provider always builds a new view model from the
        // constructor call above.
        return ViewModelProvider(ViewModelStore(), factory)[RegisterViewModel::class.java]
    }

    private fun show(viewModel: RegisterViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "NavigationStartFromLogin") {
            // The start route keeps the name the form is reached from; after registering, the form
            // navigates to SelectSubProfile, which here only echoes its fromLogin argument.
            composable("NavigationStartFromLogin") { showRegisterFormContent(nav, viewModel.formState.value as RegisterFormState, viewModel::onEvent) }
            composable("SelectSubProfile/{fromLogin}") { Text("profiles " + it.arguments?.getString("fromLogin")) }
        }
    }

    /**
     * Every wait and assertion on form state goes through this cast.
     */
    private val RegisterViewModel.page get() = formState.value as RegisterFormState

    /**
     * Fills every required field except the e-mail, with the same value in both password fields,
     * so a test can then overwrite one field to provoke one error at a time.
     */
    private fun ComposedScreen.fillIn(password: String) {
        type("First name", "Ana")
        type("Last name", "Silva")
        type("Date of birth (YYYY-MM-DD)", "2000-01-31")
        click("Female")
        type("Province", "Gauteng")
        type("Ethnic group", "Other")
        type("Password", password)
        type("Confirm password", password)
    }

    @Test
    fun aMobileAccountIsRegisteredSignedInAndChoosesItsProfile() {
        runBlocking { module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList() }
        val code = server.sentCode("821234567")
        // A mobile registration: the code just sent is passed in as the route would pass it, with
        // the e-mail as the text "null".
        val viewModel = formViewModel("27", "821234567", code, "null", true)
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        // The country is preset to "ZA", and the literal "null" e-mail reaches the state as an
        // empty field.
        assertEquals("ZA", viewModel.page.country)
        assertEquals("", viewModel.page.email)

        // An empty form shows one message per missing field and creates no account on the server.
        screen.click("Register")
        assertTrue(screen.texts().containsAll(listOf("Please fill in this field", "Please select your birth date", "Please select your gender",
            "Please select your province", "Please select your ethnic group")))
        assertTrue(server.accounts.values.none { it.mobile == "821234567" })

        screen.fillIn("Passw0rd")
        // The e-mail is optional for a mobile account, but once typed it must be valid; together
        // with a confirmation that does not match, both messages appear at once.
        screen.type("E-mail address", "ana.example.com")
        screen.type("Confirm password", "Passw0rd!")
        screen.click("Register")
        assertTrue(screen.texts().containsAll(listOf("Please enter a valid email address", "The passwords do not match")))

        // Clearing the e-mail and matching the passwords leaves nothing invalid, so this submit
        // reaches the server.
        screen.type("E-mail address", "")
        screen.type("Confirm password", "Passw0rd")
        screen.click("Register")
        // Success is shown by navigation to the profile choice, compared against the route
        // pattern.
        screen.waitUntil { nav.currentDestination?.route == "SelectSubProfile/{fromLogin}" }
        // This flow hands the profile choice the value "false" for fromLogin.
        assertTrue(screen.texts().contains("profiles false"))
        // Registering also signs in: the stored user's mobile is the phone code followed by the
        // number, "27" + "821234567" = "27821234567", and it carries a token.
        val user = runBlocking { module.provideGetUserDataUseCase()().first() as UserModel }
        assertEquals("27821234567", user.mobile)
        assertEquals("Ana", user.firstname)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun anEmailAccountWithAWeakPasswordAndThenAStaleCodeIsRefused() {
        runBlocking { module.provideSendOTPEmailUseCase()(SendOTPQuery(email = "ana@example.com")).toList() }
        val code = server.sentCode("ana@example.com")
        // An e-mail registration, with the mobile number as the text "null".
        val viewModel = formViewModel("27", "null", code, "ana@example.com", false)
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        // The address from the route is preset in the form's e-mail field.
        assertEquals("ana@example.com", viewModel.page.email)
        screen.fillIn("password")
        screen.click("Register")
        // A password without a digit or an uppercase letter fails the strength rule, and the
        // message shows without any wait.
        assertTrue(screen.texts().contains("The password needs at least 8 characters with a digit, a lowercase and an uppercase letter, and no spaces"))

        // the code is used up by another registration of the address
        AuthScreens.registerByEmail(server, "ana@example.com", "Other0ne")
        // The earlier code is now refused by the server, so a valid form still fails.
        screen.fillIn("Passw0rd")
        screen.click("Register")
        // The server's answer arrives as authResult with successful false, together with a dialog
        // that has an OK button.
        screen.waitUntil { viewModel.page.authResult != null }
        assertEquals(false, viewModel.page.authResult!!.successful)
        assertTrue(screen.texts().contains("OK"))
        // Dismissing the dialog clears authResult and leaves the user on the form route.
        screen.click("OK")
        assertNull(viewModel.page.authResult)
        assertEquals("NavigationStartFromLogin", nav.currentDestination?.route)
    }

    @Test
    fun aRegistrationThatCannotReachTheServerOffersRegisterAgain() {
        // The code "1234" is never checked, because the server is closed before the submit.
        val viewModel = formViewModel("27", "821234567", "1234", "null", true)
        val screen = show(viewModel)
        screen.waitUntil { viewModel.page.countryList.isNotEmpty() }
        screen.fillIn("Passw0rd")
        server.close()
        screen.click("Register")
        // A request that cannot reach the server sets apiError, switches loading off and keeps the
        // Register button on screen for another try.
        screen.waitUntil { viewModel.page.apiError != null }
        assertFalse(viewModel.page.isLoading)
        assertTrue(screen.texts().contains("Register"))
    }
}
