/*
 * Checks two sign-in and registration behaviours under Robolectric against a MainApiServer started
 * for each test. First, the login screen and the mobile registration screen both request portrait
 * orientation. Second, the registration form's country picker lists countries, narrows them by
 * search text and writes the chosen code into the form state. View models are built from
 * MyApplication's module use cases through routerViewModel. Each screen is shown with its own
 * NavController and no NavHost. Setup fetches the country list and the settings before any screen
 * is built.
 */
package com.cyvoro.vod.auth

import android.content.pm.ActivityInfo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import app.auth.events.RegisterFormState
import app.auth.events.showRegisterFormContent
import app.login.LoginPageState
import app.login.LoginViewModel
import app.login.showLoginContent
import app.register.RegisterMobileScreen
import app.register.RegisterMobileState
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in and registration screens' own pieces of the first commit: their portrait locks
 * (OrientationLockEffect, ScreenOrientationLock) and the registration form's country picker (app/country2). View
 * models as the routers' factories build them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreensJobsTest {
    private lateinit var server: MainApiServer
    /**
     * A getter, so every read goes to MyApplication.appModule.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
        // Both flows are drained to completion before any test shows a screen that may depend on
        // their data.
        runBlocking { module.provideCountryListUseCase()().collect {} }
        runBlocking { module.provideSettingsUseCase()().collect {} }
    }

    @After
    fun stop() = server.close()

    /**
     * A fresh ViewModelStore on each call, so every view model is a new instance that no other
     * store holds; the key is T's class.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> routerViewModel(crossinline create: () -> T): T =
        ViewModelProvider(ViewModelStore(), com.android.manifmerger.a_2.d1 { create() })[T::class.java]

    /**
     * Like the shared waitUntil, but it runs 50 ms of frames per round; the timeout message lists
     * the texts on screen.
     */
    private fun ComposedScreen.waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: " + texts(), System.currentTimeMillis() < end)
            idle(50)
            Thread.sleep(10)
        }
        // One last idle draws the state change that ended the wait.
        idle()
    }

    @Test
    fun theSignInAndTheRegistrationLockThePhoneInPortrait() {
        val login = routerViewModel {
            LoginViewModel(module.provideValidateMobileNumberUseCase(), module.provideEmailUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideLoginUseCase(), module.provideLoginWithEmailUseCase())
        }
        val signIn = ComposeScreens.show { showLoginContent(rememberNavController(), login.loginStateFlow.value as LoginPageState, login::onEvent) }
        // Asserted with no wait: the portrait request is already in place after the first
        // composition.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, signIn.activity.requestedOrientation)

        val register = routerViewModel {
            app.register.RegisterViewModel(module.provideValidateMobileNumberUseCase(), module.provideEmailUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideSendOTPUseCase(), module.provideSendOTPEmailUseCase())
        }
        val registration = ComposeScreens.show { RegisterMobileScreen(rememberNavController(), register.state.value as RegisterMobileState, register::onEvent) }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, registration.activity.requestedOrientation)
    }

    /** The form's country chosen from the picker's list, narrowed by its search. */
    @Test
    fun theRegistrationFormsCountryIsChosenFromThePicker() {
        val form = routerViewModel {
            app.auth.events.RegisterViewModel("27", "821234567", "1234", "null", true, module.provideValidateNameUseCase(),
                module.provideValidateLastnameUseCase(), module.provideValidateBirthDateUseCase(), module.provideValidateGenderUseCase(),
                module.provideValidateCountryUseCase(), module.provideValidateEthnicGroupUseCase(), module.provideValidateProvinceUseCase(),
                module.provideEmailUseCase(), module.providePasswordUseCase(), module.provideConfirmPasswordUseCase(), module.provideGetCountryListUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideGetProvinceListUseCase(), module.provideRegisterUseCase(),
                module.provideRegisterWithEmailUseCase(), module.provideGetEthnicGroupUseCase())
        }
        // A lambda, so each composition and assertion reads the form's current state.
        val page = { form.formState.value as RegisterFormState }
        val screen = ComposeScreens.show { showRegisterFormContent(rememberNavController(), page(), form::onEvent) }
        // The country list loads asynchronously; the picker has nothing to show until it arrives.
        screen.waitFor { page().countryList.isNotEmpty() }
        // The button's label shows the form's current country code, which starts as ZA.
        screen.click("Country code: ZA")
        // Country rows end with a trailing space, and this is how the test tells them apart from
        // other texts.
        screen.waitFor { screen.texts().containsAll(listOf("South Africa ", "Namibia ", "Botswana ")) }

        // Typing "bots" narrows the list; the wait ends once Namibia's row has gone.
        screen.type("Search country", "bots")
        screen.waitFor { "Namibia " !in screen.texts() }
        // Among trailing-space texts only Botswana remains, so the search matched one country.
        assertEquals(listOf("Botswana "), screen.texts().filter { it.endsWith(" ") })
        screen.click("Botswana ")
        // Choosing it sets the form's country to BW, relabels the button and closes the picker.
        assertEquals("BW", page().country)
        assertTrue("Country code: BW" in screen.texts())
        assertFalse("Botswana " in screen.texts())
    }
}
