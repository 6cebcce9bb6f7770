/*
 * Shows the splash composable inside a NavHost whose other two routes render plain Text, and
 * checks where start-up leads and what it stores. The three cases are a rooted device, a fresh
 * install, and a user who is already registered. ShadowRootBeer stands in for the root check, and
 * its rooted flag is shared state that start resets. Each test builds its view model with
 * splashViewModel and composes it with show, which also stores the NavHostController in nav. It
 * then waits with waitUntil on the route or the state and reads module's use cases to see what was
 * loaded.
 */
package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.profile.SplashViewModel
import app.profile.splashScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GetInstallerPackageNameMode
import com.cyvoro.vod.ShadowRootBeer

/**
 * The splash (RouteContent's splashScreen): its view model built as the router's factory builds
 * it, from MyApplication's module, against the stand-in backend; the start-up read from the state,
 * the screen's texts and where it navigates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRootBeer::class], instrumentedPackages = ["com.scottyab.rootbeer"])
// as on a device, the installer of a package that is not installed is refused (the splash's probe for analysis tools)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
class SplashJobsTest {
    private lateinit var server: MainApiServer
    /**
     * Read through MyApplication on each access, so the use cases come from the module of the
     * application currently running.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
        // rooted is a flag on the shadow class and survives between tests, so it is reset here;
        // otherwise the rooted test would leave later tests stopped at the device check.
        ShadowRootBeer.rooted = false
    }

    @After
    fun stop() = server.close()

    private fun splashViewModel(): SplashViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            SplashViewModel(module.provideSettingsUseCase(), module.provideCountryListUseCase(), module.provideProvinceListUseCase(),
                module.provideGetUserDataUseCase(), module.provideGetMainProfileDetailUseCase(), module.provideGetSubProfileDataUseCase(),
                module.provideFetchEthnicGroupUseCase())
        }
        // A new ViewModelStore each time, so every test gets its own SplashViewModel and its own
        // start-up run.
        return ViewModelProvider(ViewModelStore(), factory)[SplashViewModel::class.java]
    }

    /**
     * Filled in only during composition inside show, so it may be read only after show has
     * returned.
     */
    private lateinit var nav: NavHostController

    private fun show(viewModel: SplashViewModel): ComposedScreen = ComposeScreens.show {
        // The controller is created inside the composition, as rememberNavController requires, and
        // kept in the field so tests can read currentDestination.
        nav = rememberNavController()
        NavHost(nav, startDestination = "SplashScreen") {
            composable("SplashScreen") { splashScreen(nav, viewModel.uiState.value, viewModel::onEvent) }
            composable("NavigationStartFromMain") { Text("main") }
            // The destination prints its fromLogin argument, so screen.texts tells which value the
            // splash passed when it navigated here.
            composable("NavigationStartFromLogin/SelectSubProfile/{fromLogin}") { Text("profiles " + it.arguments?.getString("fromLogin")) }
        }
    }

    @Test
    fun theDeviceChecksStopTheStartUpOnARootedDevice() {
        // Raised before the view model is built, so the start-up's device check sees a rooted
        // device.
        ShadowRootBeer.rooted = true
        val viewModel = splashViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.uiState.value.securityError != null }
        // Only the title and the security message are on screen, which shows the start-up neither
        // navigated nor moved on to other content.
        assertEquals(listOf("Cyvoro", "This device cannot run the app safely."), screen.texts())
        assertTrue(viewModel.uiState.value.isLoading)
        // The country list stayed empty, so the lists are loaded only after the device checks
        // pass.
        assertTrue(runBlocking { module.provideGetCountryListUseCase()() }.isEmpty())
    }

    @Test
    fun startUpLoadsTheSettingsAndListsAndGoesToTheMainScreen() {
        val viewModel = splashViewModel()
        val screen = show(viewModel)
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromMain" }
        assertTrue(screen.texts().contains("main"))
        runBlocking {
            // After start-up the stored country code is ZA and the list holds three phone codes,
            // in the order the server gives.
            assertEquals("ZA", module.provideGetCountryCodeUseCase().invoke().first())
            assertEquals(listOf("27", "264", "267"), module.provideGetCountryListUseCase()().map { it.phoneCode })
        }
        // The provinces are loaded as well, not only the settings and the countries.
        assertTrue(runBlocking { module.provideGetProvinceListUseCase()() }.isNotEmpty())
        // the finished state was handed back, so the splash navigates once
        assertFalse(viewModel.uiState.value.apiCallFinished)
    }

    @Test
    fun aSignedInUserWithoutAChosenProfileChoosesASubProfile() {
        // Registers an account before the splash is built, so start-up finds a stored user with no
        // sub-profile chosen.
        AuthScreens.registerByMobile(server, "821234567", "Passw0rd")
        val viewModel = splashViewModel()
        val screen = show(viewModel)
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromLogin/SelectSubProfile/{fromLogin}" }
        // The splash took the sub-profile route with fromLogin set to false, rendered as "profiles
        // false".
        assertTrue(screen.texts().contains("profiles false"))
    }
}
