/*
 * Packs a TransformOrigin's pivot fractions as raw float bits, x high and y low; box reverses
 * this, so (0.5, 0.5) round-trips.
 */
package graphics

import androidx.compose.ui.graphics.TransformOrigin

object TransformOrigin {
    @JvmStatic
    fun box(packed: Long): Any = TransformOrigin(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    @JvmStatic
    fun unbox(value: Any?): Long = (value as TransformOrigin).let {
        (it.pivotFractionX.toRawBits().toLong() shl 32) or (it.pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
