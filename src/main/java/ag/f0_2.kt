package ag

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them (N checkNotNullParameter, G areEqual, M checkNotNullExpressionValue); of the own composables R8 merged in, the two screens ScreenRouter calls are here (y, r); the others (e, f, g, l, o, s, t, w) are not (see map/ag.f0_2). */
object f0_2 {
    @JvmStatic fun N(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun G(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
    @JvmStatic fun M(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    /** The reset-password code screen (ScreenRouter case 3). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun y(navController: androidx.navigation.NavController?, state: resetpassword.ResetPasswordOTPState? = null, onEvent: ((resetpassword.ResetPasswordAction) -> Unit)? = null) =
        resetpassword.showResetPasswordOtpContent(navController, state, onEvent)

    /** A playlist's videos (ScreenRouter case 18). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun r(navController: androidx.navigation.NavController, state: app.playlist.video.MyPlaylistVideoPageState? = null, onEvent: ((app.playlist.video.MyPlaylistVideoPageEvent) -> Unit)? = null) =
        app.playlist.video.MyPlaylistVideoScreen(navController, state, onEvent)
}
