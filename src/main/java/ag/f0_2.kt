package ag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.launch

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them (N checkNotNullParameter, G areEqual, M checkNotNullExpressionValue); of the own composables R8 merged in, the two screens ScreenRouter calls are here (y, r); the others (e, f, g, l, o, s, t, w) are not (see map/ag.f0_2). */
object f0_2 {
    @JvmStatic fun N(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun G(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    /**
     * The scrim of a screen's bottom sheet (own composable R8 merged here): while the sheet is open, the screen
     * behind is dimmed in [scrimColor], and a tap there or the back key closes the sheet.
     */
    @JvmStatic @JvmName("g") @androidx.compose.runtime.Composable
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun g(
        scrimColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(ui.theme.ChannelListColors().scrim.toULong()),
        scope: kotlinx.coroutines.CoroutineScope,
        sheetState: androidx.compose.material3.BottomSheetScaffoldState,
    ) {
        val open = sheetState.bottomSheetState.currentValue == androidx.compose.material3.SheetValue.Expanded
        val close: () -> Unit = { scope.launch { sheetState.bottomSheetState.hide() } }
        androidx.activity.compose.BackHandler(open, close)
        if (open) androidx.compose.foundation.layout.Box(
            androidx.compose.ui.Modifier.fillMaxSize().background(scrimColor).clickable(onClick = close),
        )
    }
    @JvmStatic fun M(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    /** The reset-password code screen (ScreenRouter case 3). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun y(navController: androidx.navigation.NavController?, state: resetpassword.ResetPasswordOTPState? = null, onEvent: ((resetpassword.ResetPasswordAction) -> Unit)? = null) =
        resetpassword.showResetPasswordOtpContent(navController, state, onEvent)

    /** A playlist's videos (ScreenRouter case 18). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun r(navController: androidx.navigation.NavController, state: app.playlist.video.MyPlaylistVideoPageState? = null, onEvent: ((app.playlist.video.MyPlaylistVideoPageEvent) -> Unit)? = null) =
        app.playlist.video.MyPlaylistVideoScreen(navController, state, onEvent)
    /** A radio show's clip row (app/ui/clips/RadioDetailParts.kt). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun w(clip: com.cyvoro.vod.domain.models.OmnyClipModel, onClick: ((Any?) -> Unit)?, onSelected: ((Any?) -> Unit)? = null) =
        app.ui.clips.RadioClipRow(clip, onClick, onSelected, false)
}
