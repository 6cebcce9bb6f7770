package com.cyvoro.vod.account

import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the account screens' job tests share: a signed-in account, view models built as the router builds them, a NavHost. */
internal object AccountTestSupport {
    val module get() = MyApplication.appModule

    /** A new account registered (which signs it in); [openProfile] also opens its profile, as the profile choice does. */
    fun signIn(server: MainApiServer, openProfile: Boolean = true, mobile: String = "821234567"): UserModel = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = mobile, isMobileSelected = true)).toList()
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", mobile, server.sentCode(mobile),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        val user = module.provideGetUserDataUseCase()().first() as UserModel
        if (openProfile) module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        user
    }

    /** The view model as the router gets it: a factory of its supplier, through a store. */
    inline fun <reified T : ViewModel> viewModel(crossinline create: () -> T): T =
        ViewModelProvider(ViewModelStore(), com.android.manifmerger.a_2.d1 { create() })[T::class.java]

    lateinit var nav: NavHostController

    /** An empty home route that opens [route] (drawn by [content]), and plain stand-ins of the routes the screen opens. */
    fun show(route: String, others: List<String>, content: @Composable (NavHostController) -> Unit): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "home", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("home") { }
            composable(route) { content(nav) }
            for (other in others) composable(other) { Text(other) }
        }
    }.also { screen ->
        screen.activity.runOnUiThread { nav.navigate(route) }
        screen.idle(1000)
    }

    fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }
}
