/*
 * Replaces the alpha of a packed color; MARKER is a plain constant of zero.
 */
package graphics

import androidx.compose.ui.graphics.Color

object SurfaceColors {
    @JvmField
    val MARKER: Int = 0

    @JvmStatic
    fun copyWithAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
