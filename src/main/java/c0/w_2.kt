/*
 * Gets a column measure policy for code holding a Composer, by wrapping the call in a composable
 * lambda and invoking it as a plain function with that composer and 0.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** R8 name of foundation-layout's ColumnKt. */
object w_2 {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment); R8 dropped $changed. */
    @JvmStatic fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy {
        // The vertical arrangement spaces children along the column, and the horizontal alignment
        // places each child across it.
        val policy: @Composable () -> MeasurePolicy = { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
        @Suppress("UNCHECKED_CAST")
        return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
    }
}
