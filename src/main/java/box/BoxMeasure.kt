/*
 * Lets code that holds a Composer obtain the box measure policy: a composable lambda wraps the
 * call and is invoked as a plain function with that composer and 0 for its extra Int.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package box

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object BoxMeasure {
    /**
     * Created once with the object and capturing nothing; the policy is remembered in whichever
     * composition the passed composer belongs to.
     */
    private val policy: @Composable (Alignment, Boolean) -> MeasurePolicy =
        { alignment, propagateMinConstraints -> rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

    /** BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints) with the composer R8 passed explicitly. */
    @JvmStatic
    fun rememberPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        (policy as (Alignment, Boolean, Composer, Int) -> MeasurePolicy)(alignment, propagateMinConstraints, composer, 0)
}
