/*
 * Exposes copy, a static passthrough that hands its twelve arguments unchanged to g2.a and returns
 * the result; fontFamily and fontWeight may be null, style may not.
 */
package text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object TextStyling {
    @JvmStatic
    fun copy(
        textAlign: Int, textDirection: Int, mask: Int, color: Long, fontSize: Long, letterSpacing: Long,
        lineHeight: Long, fontFamily: FontFamily?, style: TextStyle, unused: Any?, fontWeight: FontWeight?,
        unused2: Any?,
    ): TextStyle = g2.a(textAlign, textDirection, mask, color, fontSize, letterSpacing, lineHeight, fontFamily, style, unused, fontWeight, unused2)
}
