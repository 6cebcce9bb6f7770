/*
 * Box helpers for code holding a Composer: an empty box drawn for a modifier, and the box measure
 * policy obtained by invoking a wrapping composable lambda with that composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package c0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** R8 name of foundation-layout's BoxKt. */
object r_2 {
    /** Box(modifier) without content. */
    @Composable @JvmStatic fun a(modifier: Modifier) = Box(modifier)

    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints); R8 dropped $changed. */
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy {
        // The lambda captures both arguments each call, and the remembered policy is keyed on
        // them, so changing either gives a new policy.
        val policy: @Composable () -> MeasurePolicy = { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
        // 0 is passed for the extra Int the composable lambda takes alongside the composer.
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
    }
}
