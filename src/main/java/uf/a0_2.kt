/*
 * Builds a resource Font for Java callers, where bits of a mask choose the library defaults.
 */
package uf

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** R8 name of the resource Font(resId, weight, style)$default, as the TV app names it (mask 2 weight, 4 style). */
object a0_2 {
    /**
     * For example, d(id, FontWeight.Bold, 2) still gives FontWeight.Normal; the style is
     * FontStyle.Normal whatever the mask holds.
     */
    @JvmStatic fun d(resId: Int, weight: FontWeight?, mask: Int): Font =
        Font(resId, if (mask and 2 != 0 || weight == null) FontWeight.Normal else weight, FontStyle.Normal)
}
