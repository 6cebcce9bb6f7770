/*
 * Offers a horizontal divider as a static method for Java callers.
 */
package widgets

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The defaults are Material 3's own, so line() looks the same as HorizontalDivider().
 */
object Dividers {
    @Composable @JvmStatic @JvmName("line")
    fun line(
        modifier: Modifier = Modifier,
        thickness: Dp = DividerDefaults.Thickness,
        color: Color = DividerDefaults.color,
    ) = HorizontalDivider(modifier, thickness, color)
}
