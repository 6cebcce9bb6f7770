/*
 * Gives black as a packed Long, plus alpha replacement on any packed color.
 */
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
