package com.cyvoro.vod.auth

import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.selectprofile.SelectSubProfileViewModel
import app.selectprofile.showSelectSubProfileContent
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.domain.models.ProfileModel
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sub-profile choice after sign-in (ScreenRouter case 4): the view model built as the router's
 * factory builds it, against the stand-in backend; a profile chosen on the composed screen is
 * opened with its token and stored, and the main screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class SelectSubProfileJobsTest {
    private lateinit var server: MainApiServer
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun viewModel(): SelectSubProfileViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            SelectSubProfileViewModel(false, module.provideGetUserDataUseCase(), module.provideGetMainProfileDetailUseCase(),
                module.provideGetTokenForProfileUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[SelectSubProfileViewModel::class.java]
    }

    private lateinit var nav: NavHostController

    private fun show(viewModel: SelectSubProfileViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "SelectSubProfile") {
            composable("SelectSubProfile") { showSelectSubProfileContent(nav, viewModel.state.value, viewModel::onEvent) }
            composable("NavigationStartFromMain") { Text("main") }
        }
    }

    /** A signed-in account with the sub-profiles [names]. */
    private fun accountWith(vararg names: String) = runBlocking {
        AuthScreens.registerByMobile(server, "821234567", "Passw0rd")
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        for (name in names) module.provideNordeLorUseCase()(CreateProfileQuery(name, "1", user.token)).toList()
    }

    @Test
    fun aChosenProfileIsOpenedAndTheMainScreenFollows() {
        accountWith("Ana", "Kids")
        val viewModel = viewModel()
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isPageLoading }
        assertEquals(listOf("Who is watching?", "Ana", "Kids"), screen.texts())

        screen.click("Kids")
        screen.waitUntil { nav.currentDestination?.route == "NavigationStartFromMain" }
        val stored = runBlocking { module.provideGetSubProfileDataUseCase().invoke().first() as ProfileModel }
        assertEquals("Kids", stored.firstname)
        assertEquals(stored.id, viewModel.state.value.selectedProfileStr)
    }

    @Test
    fun aProfileTheServerNoLongerHasIsRefusedAndWithoutSignInTheSessionHasEnded() {
        accountWith("Ana")
        val viewModel = viewModel()
        val screen = show(viewModel)
        screen.waitUntil { !viewModel.state.value.isPageLoading }
        // the profile goes away on the server before it is chosen
        server.accounts.values.removeIf { it.firstname == "Ana" && it.parentId.isNotEmpty() }
        screen.click("Ana")
        screen.waitUntil { viewModel.state.value.showInvalidProfileTokenDialog }
        assertTrue(screen.texts().contains("This profile can no longer be opened."))

        runBlocking { module.provideDataStorePreferences().setUserData(null) }
        val signedOut = viewModel()
        val screen2 = show(signedOut)
        screen2.waitUntil { !signedOut.state.value.isPageLoading }
        assertEquals(listOf("Who is watching?", "Your session has ended. Please sign in again."), screen2.texts())
    }
}
