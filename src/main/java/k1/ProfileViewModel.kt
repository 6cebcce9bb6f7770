/*
 * Works on colors as packed Longs: equality by value, Color's own text form, and alpha
 * replacement; initToken is a constant zero.
 */
@file:JvmName("ProfileViewModel")

package k1

import androidx.compose.ui.graphics.Color

@JvmField
val initToken: Int = 0

fun colorEquals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

fun colorToString(color: Long): String = Color(color.toULong()).toString()

fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
