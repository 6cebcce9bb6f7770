/*
 * Resolves a typeface from int codes by rebuilding FontStyle and FontSynthesis and passing them to
 * the Compose font resolver.
 */
@file:JvmName("t_2")

package l2

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

fun b(resolver: FontFamily.Resolver, fontFamily: FontFamily?, fontWeight: FontWeight, fontStyle: Int, fontSynthesis: Int): State<Any> =
    resolver.resolve(fontFamily, fontWeight, FontStyle(fontStyle), synthesis(fontSynthesis))

/**
 * Reverses a0_2's codes. Code 1 and any unknown value give All, so an unset synthesis resolves as
 * All.
 */
fun synthesis(value: Int): FontSynthesis = when (value) {
    0 -> FontSynthesis.None
    2 -> FontSynthesis.Weight
    3 -> FontSynthesis.Style
    else -> FontSynthesis.All
}
