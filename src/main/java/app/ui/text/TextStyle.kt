/*
 * Gives callers a named static entry that forwards a text style and all its override values,
 * unchanged and in the same order, to g2.a, returning the style it builds.
 */
package app.ui.text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle as UiTextStyle

/** TextStyle.copy$default (R8-reduced) as the decompiled caller names it; same as g2.c0_2.a. */
object TextStyle {
    /**
     * The two untyped parameters are passed through as given; nothing in this method reads them.
     */
    @JvmStatic
    fun copyWithDefaults(
        textAlign: Int, textDirection: Int, mask: Int, color: Long, fontSize: Long, letterSpacing: Long,
        lineHeight: Long, fontFamily: FontFamily?, style: UiTextStyle, unused: Any?, fontWeight: FontWeight?,
        unused2: Any?,
    ): UiTextStyle = g2.a(textAlign, textDirection, mask, color, fontSize, letterSpacing, lineHeight, fontFamily, style, unused, fontWeight, unused2)
}
