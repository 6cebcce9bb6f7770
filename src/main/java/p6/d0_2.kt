/*
 * Returns the packed Long of value.sp, so 16 yields the packed form of 16.sp.
 */
package p6

import androidx.compose.ui.unit.sp

/** R8 name of TextUnitKt, as the TV app names it: getSp(Int), packed. */
object d0_2 {
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic fun Y(value: Int): Long = value.sp.packedValue
}
