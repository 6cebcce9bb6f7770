/*
 * Codes a span's font synthesis as an int: 0 None, 2 Weight, 3 Style, and 1 for unset or All.
 */
@file:JvmName("a0_2")

package l2

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontSynthesis

fun synthesisOf(spanStyle: SpanStyle): Int = when (spanStyle.fontSynthesis) {
    null -> 1
    FontSynthesis.None -> 0
    FontSynthesis.Weight -> 2
    FontSynthesis.Style -> 3
    else -> 1
}
