/*
 * Gets a row measure policy for code holding a Composer, by wrapping the call in a composable
 * lambda and invoking it as a plain function with that composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** R8 name of foundation-layout's RowKt. */
object a1_2 {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment); R8 dropped $changed. */
    @JvmStatic fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy {
        // A new lambda on each call captures both arguments, so the policy matches the arrangement
        // and alignment passed this time.
        val policy: @Composable () -> MeasurePolicy = { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
        // 0 is passed for the extra Int the composable lambda takes alongside the composer.
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
    }
}
