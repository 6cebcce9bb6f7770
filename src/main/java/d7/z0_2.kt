/*
 * Draws material3 Text for callers that pass colours, sizes and overflow as packed primitives.
 * Each primitive is unpacked into its Compose value class before the call. The Longs become Color
 * and TextUnit, the Int becomes TextOverflow, and textAlign is rebuilt from its field a. A null
 * style becomes the current LocalTextStyle, and a null onTextLayout becomes a no-op.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package d7

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** R8 name of material3's TextKt, as the TV app names it: Text(text, ...) with packed colour and sizes, the boxed align k2.i_2. */
object z0_2 {
    /**
     * fontStyle must be a FontStyle or null, and anything else fails the cast when the text is
     * composed. The Unspecified defaults leave colour, size, letter spacing and line height to the
     * resolved style.
     */
    @Composable @JvmStatic fun b(
        text: String,
        modifier: Modifier = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = TextUnit.Unspecified.packedValue,
        fontStyle: Any? = null, // a boxed FontStyle: a value-class parameter would mangle the name
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: Long = TextUnit.Unspecified.packedValue,
        textDecoration: TextDecoration? = null,
        textAlign: k2.i_2? = null,
        lineHeight: Long = TextUnit.Unspecified.packedValue,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle? = null,
    ) = Text(
        text, modifier, Color(color.toULong()), TextUnit(fontSize), fontStyle as FontStyle?, fontWeight, fontFamily, TextUnit(letterSpacing),
        textDecoration, textAlign?.let { TextAlign(it.a) }, TextUnit(lineHeight), TextOverflow(overflow), softWrap, maxLines,
        onTextLayout = onTextLayout ?: {}, style = style ?: LocalTextStyle.current,
    )
}
