package com.cyvoro.vod.auth

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/** Test support of the sign-in screens: accounts made on the stand-in, typing, waiting. */
object AuthScreens {
    /** Registers an account by mobile number, as the registration's use cases do (code sent, then the form). */
    fun registerByMobile(server: MainApiServer, mobile: String, password: String) = runBlocking {
        val module = MyApplication.appModule
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = mobile, isMobileSelected = true)).toList()
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", mobile, server.sentCode(mobile),
            password, "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
    }

    /** Registers an account by e-mail address (code sent to it, then the form). */
    fun registerByEmail(server: MainApiServer, email: String, password: String) = runBlocking {
        val module = MyApplication.appModule
        module.provideSendOTPEmailUseCase()(SendOTPQuery(email = email)).toList()
        module.provideRegisterWithEmailUseCase()(RegisterFormQuery("Ana", "Silva", email, "", "", server.sentCode(email),
            password, "ZA", "ZA", "female", "2000-01-31", registerWithMobile = false)).toList()
    }
}

private fun SemanticsNode.holds(text: String): Boolean =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.holds(text) }

/** Types [text] into the text field labelled [label]. */
fun ComposedScreen.type(label: String, text: String) {
    val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.holds(label) }
        ?: error("no field labelled \"$label\"; texts: ${texts()}")
    activity.runOnUiThread { field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    idle()
}

/** Runs frames until [done] holds (the backend answers on its own threads; navigation needs frames). */
fun ComposedScreen.waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out; texts: ${texts()}", System.currentTimeMillis() < end)
        idle(20)
        Thread.sleep(10)
    }
    repeat(3) { idle() }
}
