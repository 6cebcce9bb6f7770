/*
 * Static helpers for strings, rounding, size packing and text measurement, each a single call into
 * the standard library or Compose.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ob

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmStatic
    fun z0(id: Int, composer: Composer): String = strings.stringResource(id, composer)

    /**
     * Math.round rounds halves up: 2.5 gives 3, -2.5 gives -2, and NaN gives 0.
     */
    @JvmStatic
    fun v0(value: Double): Int = Math.round(value).toInt()

    /**
     * Packs the two dp values into DpSize's Long form, with width in the high half and height in
     * the low half.
     */
    @JvmStatic
    fun c(width: Float, height: Float): Long = DpSize(width.dp, height.dp).packedValue

    /**
     * constraints arrives as a packed Constraints value. On Android, Paragraph yields an
     * AndroidParagraph, and the cast relies on that.
     */
    @JvmStatic
    @PublishedApi
    internal fun i(
        text: String,
        style: TextStyle,
        constraints: Long,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        spanStyles: List<AnnotatedString.Range<SpanStyle>>,
        maxLines: Int,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): AndroidParagraph = Paragraph(
        text = text,
        style = style,
        constraints = Constraints(constraints),
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        spanStyles = spanStyles,
        maxLines = maxLines,
    ) as AndroidParagraph
}
