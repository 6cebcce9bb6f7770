package ag

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them (N checkNotNullParameter, G areEqual, M checkNotNullExpressionValue); the own composables R8 merged in (e, f, g, l, o, r, s, t, w, y) are not here (see map/ag.f0_2). */
object f0_2 {
    @JvmStatic fun N(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun G(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
    @JvmStatic fun M(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    /** While the show detail's episode sheet is open, back closes it. */
    @JvmStatic @androidx.compose.runtime.Composable @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun g(color: Long = 0L, scope: kotlinx.coroutines.CoroutineScope, sheet: androidx.compose.material3.BottomSheetScaffoldState) =
        app.showdetail.ShowDetailSheetBack(scope, sheet)

    /** A radio show's clip row (issue 31, app/ui/clips/RadioDetailParts.kt). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun w(clip: com.cyvoro.vod.domain.models.OmnyClipModel, onClick: ((Any?) -> Unit)?, onSelected: ((Any?) -> Unit)? = null) =
        app.ui.clips.RadioClipRow(clip, onClick, onSelected, false)
}
