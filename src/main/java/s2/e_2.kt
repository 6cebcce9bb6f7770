/*
 * Compares and formats raw Float values as Dp.
 */
@file:JvmName("e_2")

package s2

import androidx.compose.ui.unit.Dp

fun b(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

fun c(value: Float): String = Dp(value).toString()
