@file:JvmName("k_2")

package s2

import androidx.compose.ui.unit.IntSize

/** The packed Long of a boxed IntSize (its unbox-impl). */
fun a(size: Any?): Long = (size as IntSize).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL) }
