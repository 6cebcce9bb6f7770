/*
 * Reads a span's font style as its int value, giving 0, the value of Normal, when unset.
 */
@file:JvmName("z_2")

package l2

import androidx.compose.ui.text.SpanStyle

fun styleOf(spanStyle: SpanStyle): Int = spanStyle.fontStyle?.value ?: 0
