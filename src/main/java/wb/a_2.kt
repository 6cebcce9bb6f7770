/*
 * Makes a FontFamily that holds one Font.
 */
package wb

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** R8 name of FontFamilyKt, as the TV app names it. */
object a_2 {
    /**
     * Every weight or style requested from this family resolves against this single font.
     */
    @JvmStatic fun h(font: Font): FontFamily = FontFamily(font)
}
