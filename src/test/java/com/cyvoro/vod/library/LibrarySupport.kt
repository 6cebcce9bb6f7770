/*
 * Shared helpers for the library tests. signIn walks the app's own registration flow against the
 * server, and account finds the server-side record by the profile token that sign-in stored.
 * routerViewModel builds view models through a provider. waitUntil and sheetShown pump the main
 * looper and the Compose clock so that asynchronous results become visible.
 */
package com.cyvoro.vod.library

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Registers by mobile and opens the account's own profile, as the profile picker does (DownloadJobsTest's setup). */
fun signIn(server: MainApiServer): ProfileModel = runBlocking {
    val module = MyApplication.appModule
    // Each use case returns a flow. toList drains it, so every step has finished before the next
    // starts. The register step below uses the code the server recorded for that number.
    module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
    module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
        "secret1", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
    // The !! fails the test if registration stored no user.
    val user = module.provideDataStorePreferences().getUserData().first()!!
    module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
    // The stored sub-profile is returned; its profileToken is the key account looks up.
    module.provideDataStorePreferences().getSubProfileData().first()!!
}

/** The server's account of the signed-in user. */
fun MainApiServer.account(profile: ProfileModel): MainApiServer.Account = tokens[profile.profileToken]!!

/** A view model as the router gets it: a factory of its provider, through a store. */
inline fun <reified T : ViewModel> routerViewModel(crossinline build: () -> T): T =
    ViewModelProvider(ViewModelStore(), com.android.manifmerger.a_2.d1 { build() })[T::class.java]

/** Runs the main looper until [done] holds (the backend answers on its own threads). */
fun waitUntil(screen: ComposedScreen? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        // Idling the main looper delivers results posted from the backend's threads, and the 10 ms
        // sleep gives those threads time to post.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Three extra idles after the condition holds let the recompositions triggered by the last
    // state change reach the screen.
    repeat(3) { screen?.idle() ?: shadowOf(Looper.getMainLooper()).idle() }
}

/**
 * Whether the bottom sheet that shows [option] is up, once its animation has had its frames (a frame comes each time the
 * test moves the clock on): the option lies inside the screen (a hidden sheet lies below it).
 */
fun ComposedScreen.sheetShown(option: String): Boolean {
    // Each idle(100) moves the clock on 100 ms, 400 ms in all, so the sheet's animation has run
    // its frames.
    repeat(4) { idle(100) }
    // The first node is taken as the root. A shown sheet puts the option's top above the root's
    // bottom edge.
    return node(option).boundsInRoot.top < nodes().first().boundsInRoot.bottom
}
