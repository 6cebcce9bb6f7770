/*
 * The value b is the zero offset; d and e read x and y from a packed Offset's high and low float
 * bits.
 */
@file:JvmName("c_2")

package j1

import androidx.compose.ui.geometry.Offset

@JvmField
val b: Long = 0L

fun d(packed: Long): Float = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).x

fun e(packed: Long): Float = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).y
