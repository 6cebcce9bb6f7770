/*
 * Draws a material3 Icon from a vector image and takes the tint as a packed Long; the default
 * Color.Unspecified means no tint is applied.
 */
package d7

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 name of material3's IconKt, as the TV app names it: Icon(imageVector, ...) with a packed tint. */
object b0_2 {
    @Composable @JvmStatic fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = Color.Unspecified.value.toLong()) =
        Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}
