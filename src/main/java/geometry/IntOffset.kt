/*
 * Converts between IntOffset and its packed Long, with x in the high 32 bits and y in the low 32;
 * Zero packs (0, 0).
 */
package geometry

import androidx.compose.ui.unit.IntOffset

object IntOffset {
    @JvmField
    val Zero: Long = 0L

    @JvmStatic
    fun box(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())

    @JvmStatic
    fun unbox(value: Any?): Long = (value as IntOffset).let { (it.x.toLong() shl 32) or (it.y.toLong() and 0xFFFFFFFFL) }
}
