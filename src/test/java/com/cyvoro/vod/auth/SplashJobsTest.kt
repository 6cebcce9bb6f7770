package com.cyvoro.vod.auth

import android.content.Intent
import androidx.compose.material3.Text
import androidx.core.content.pm.PackageInfoCompat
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
import org.robolectric.Shadows.shadowOf

/**
 * The splash (RouteContent's splashScreen): its view model built as the router's factory builds
 * it, from MyApplication's module, against the stand-in backend; the start-up read from the state,
 * the screen's texts and where it navigates.
 */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {
    private lateinit var server: MainApiServer
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /** The server asks for version [code]; [dismiss] "1" lets the update be skipped. */
    private fun serveVersion(code: Long, dismiss: String) = server.route("endpoint/general_settings/apps_version") {
        MainApiServer.Reply(200, """{"success":"true","data":{"id":"1","android":"9","android_code":"$code","android_tv":"9",""" +
            """"android_tv_code":"$code","huawei":"$code","dismiss":"$dismiss"}}""")
    }

    private val installedCode: Long
        get() = MyApplication.instance.let { PackageInfoCompat.getLongVersionCode(it.packageManager.getPackageInfo(it.packageName, 0)) }

    private fun splashViewModel(): SplashViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            SplashViewModel(module.provideSettingsUseCase(), module.provideCountryListUseCase(), module.provideProvinceListUseCase(),
                module.provideGetUserDataUseCase(), module.provideGetMainProfileDetailUseCase(), module.provideGetSubProfileDataUseCase(),
                module.provideFetchEthnicGroupUseCase(), module.provideAppVersionUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[SplashViewModel::class.java]
    }

    private lateinit var nav: NavHostController

    private fun show(viewModel: SplashViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "SplashScreen") {
            composable("SplashScreen") { splashScreen(nav, viewModel.uiState.value, viewModel::onEvent) }
            composable("NavigationStartFromMain") { Text("main") }
            composable("NavigationStartFromLogin/SelectSubProfile/{fromLogin}") { Text("profiles " + it.arguments?.getString("fromLogin")) }
        }
    }

    @Test
    fun startUpLoadsTheSettingsAndListsAndGoesToTheMainScreen() {
        serveVersion(installedCode, "0")
        val viewModel = splashViewModel()
        val screen = show(viewModel)
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromMain" }
        assertTrue(screen.texts().contains("main"))
        runBlocking {
            assertEquals("ZA", module.provideGetCountryCodeUseCase().invoke().first())
            assertEquals(listOf("27", "264", "267"), module.provideGetCountryListUseCase()().map { it.phoneCode })
        }
        assertTrue(runBlocking { module.provideGetProvinceListUseCase()() }.isNotEmpty())
        // the finished state was handed back, so the splash navigates once
        assertFalse(viewModel.uiState.value.apiCallFinished)
    }

    @Test
    fun aNewerVersionOnTheServerStopsTheStartUpAtTheUpdateDialog() {
        val viewModel = splashViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.uiState.value.updateVersion != null }
        assertEquals(200, viewModel.uiState.value.updateVersion!!.androidCode)
        assertEquals(listOf("Cyvoro", "Update available", "A new version of the app is available. Please update to go on.", "Update"), screen.texts())

        screen.click("Update")
        val store = shadowOf(MyApplication.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + MyApplication.instance.packageName, store.dataString)
        // a forced update offers no way round it
        viewModel.onEvent(app.profile.SkipUpdateClicked)
        screen.idle(1000)
        assertEquals("SplashScreen", nav.currentDestination?.route)
        assertTrue(runBlocking { module.provideGetCountryListUseCase()() }.isEmpty())
    }

    @Test
    fun aDismissableUpdateCanBeSkippedAndASignedInUserChoosesASubProfile() {
        serveVersion(installedCode + 1, "1")
        AuthScreens.registerByMobile(server, "821234567", "Passw0rd")
        val viewModel = splashViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.uiState.value.updateVersion != null }
        screen.click("Not now")
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromLogin/SelectSubProfile/{fromLogin}" }
        assertTrue(screen.texts().contains("profiles false"))
    }
}
