/*
 * Moves a color between its packed Long and the Color class and reads its channels. convert
 * re-expresses the same color in another color space and returns it packed again.
 */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

object Color {
    @JvmStatic
    fun unbox(value: Any?): Long = (value as Color).value.toLong()

    /**
     * The result is packed in the target space, so its raw Long differs from the input even when
     * the color looks the same.
     */
    @JvmStatic
    fun convert(color: Long, colorSpace: ColorSpace): Long = Color(color.toULong()).convert(colorSpace).value.toLong()

    @JvmStatic
    fun getRed(color: Long): Float = Color(color.toULong()).red

    @JvmStatic
    fun getGreen(color: Long): Float = Color(color.toULong()).green

    @JvmStatic
    fun getBlue(color: Long): Float = Color(color.toULong()).blue

    @JvmStatic
    fun getAlpha(color: Long): Float = Color(color.toULong()).alpha
}
