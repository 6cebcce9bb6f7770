/*
 * Converts between IntSize and its packed Long; box(0x0000000300000004) gives a width of 3 and a
 * height of 4.
 */
package geometry

import androidx.compose.ui.unit.IntSize

object IntSize {
    @JvmStatic
    fun box(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())

    @JvmStatic
    fun unbox(value: Any?): Long = (value as IntSize).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL) }
}
