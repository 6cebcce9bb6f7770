/*
 * Unpacks Compose Constraints from their Long form to read the maximum bounds or build a copy with
 * some bounds replaced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("a_2")

package s2

import androidx.compose.ui.unit.Constraints

fun h(constraints: Long): Int = Constraints(constraints).maxHeight

fun i(constraints: Long): Int = Constraints(constraints).maxWidth

/** Constraints.copy with the decompiled default mask (bit 0 minWidth, 1 maxWidth, 2 minHeight, 3 maxHeight). */
fun b(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
    val c = Constraints(constraints)
    // A set mask bit keeps the existing bound and a clear bit takes the argument; e.g. mask 3
    // keeps both widths and uses the given heights.
    return c.copy(
        minWidth = if (mask and 1 != 0) c.minWidth else minWidth,
        maxWidth = if (mask and 2 != 0) c.maxWidth else maxWidth,
        minHeight = if (mask and 4 != 0) c.minHeight else minHeight,
        maxHeight = if (mask and 8 != 0) c.maxHeight else maxHeight,
    ).value
}
