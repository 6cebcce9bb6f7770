/*
 * Makes a modifier focusable and always enabled. When bit value 2 of mask is set,
 * interactionSource is replaced with null, so focus interactions are not reported to it.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** R8 name of FocusableKt's focusable$default (mask 1 enabled, 2 interactionSource), as the TV app names it. */
object b_2 {
    @JvmStatic fun b(mask: Int, interactionSource: MutableInteractionSource?, modifier: Modifier): Modifier =
        modifier.focusable(true, if (mask and 2 != 0) null else interactionSource)
}
