@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** R8 name of BoxScopeInstance: `b_2.a` is the instance, `a(modifier, alignment)` is align. */
object b_2 : BoxScope by BoxScopeInstance {
    @JvmField val a: b_2 = this

    fun a(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)

    // The TV app's R8 names of PaddingKt and SpacerKt
    @JvmStatic fun m(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(Dp(horizontal), Dp(vertical))

    /** padding$default(start, top, end, bottom): a defaulted side (mask) is 0 */
    @JvmStatic fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /** padding$default(horizontal, vertical): a defaulted one (mask) is 0 */
    @JvmStatic fun n(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic fun l(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** Spacer(modifier), run with the caller's composer */
    @JvmStatic fun d(modifier: Modifier, composer: androidx.compose.runtime.Composer) {
        val spacer: @androidx.compose.runtime.Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }
}
