/*
 * Works on packed Size Longs: the width's float bits sit high and the height's sit low.
 */
package j1

import androidx.compose.ui.geometry.Size

object f_2 {
    @JvmField
    val c: Long = 0x7FC000007FC00000L

    /**
     * Returns the smaller of the width and the height.
     */
    @JvmStatic
    fun b(packed: Long): Float = Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).minDimension

    /**
     * Reports an empty size, treating the sentinel c as not empty.
     */
    @JvmStatic
    fun e(packed: Long): Boolean = packed != c && Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).isEmpty()
}
