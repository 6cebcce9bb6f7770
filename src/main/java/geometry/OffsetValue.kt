/*
 * Reads x and y from a packed Offset Long, whose high 32 bits hold x's float bits and whose low 32
 * bits hold y's.
 */
package geometry

import androidx.compose.ui.geometry.Offset

object OffsetValue {
    @JvmField
    val ZERO: Long = 0L

    @JvmStatic
    fun x(packed: Long): Float = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).x

    @JvmStatic
    fun y(packed: Long): Float = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).y
}
