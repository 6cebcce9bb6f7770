/*
 * The values b and e are black and transparent as packed Longs; b(color, alpha) replaces the
 * alpha, and box rebuilds the Color.
 */
@file:JvmName("s_2")

package k1

import androidx.compose.ui.graphics.Color

@JvmField
val b: Long = Color.Black.value.toLong()

@JvmField
val e: Long = Color.Transparent.value.toLong()

fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

@JvmName("box")
fun box(color: Long): Color? = Color(color.toULong())
