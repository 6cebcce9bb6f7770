/*
 * Builds TextStyle values from packed numbers and bit masks. In a mask, a set bit means a field
 * keeps its fallback, and a clear bit means the given value is used.
 */
@file:JvmName("c0_2")

package g2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Bits 1, 2, 4, 0x8000 and 0x20000 guard color, font size, weight, alignment and line height; mask
 * 3 keeps the style's color and size and applies the rest.
 */
fun a(
    textAlign: Int, textDirection: Int, mask: Int, color: Long, fontSize: Long, letterSpacing: Long,
    lineHeight: Long, fontFamily: FontFamily?, style: TextStyle, unused: Any?, fontWeight: FontWeight?,
    unused2: Any?,
): TextStyle = style.copy(
    color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
    fontSize = if (mask and 2 == 0) textUnit(fontSize) else style.fontSize,
    fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
    textAlign = if (mask and 0x8000 == 0) textAlign(textAlign) else style.textAlign,
    lineHeight = if (mask and 0x20000 == 0) textUnit(lineHeight) else style.lineHeight,
)

/**
 * Here a set bit clears the field instead: bit 1 gives Color.Unspecified, bit 4 a null weight and
 * bit 0x20 a null family.
 */
fun b(color: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, mask: Int): TextStyle = TextStyle(
    color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
    fontWeight = if (mask and 4 == 0) fontWeight else null,
    fontFamily = if (mask and 0x20 == 0) fontFamily else null,
)

/**
 * Bits 32 to 39 choose the unit and the low 32 bits hold the float's raw bits; any other unit tag
 * gives Unspecified.
 */
fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    // For example, 0x100000000 plus the raw bits of 14f gives 14.sp.
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

/**
 * The value is 1-based into TextAlign.values(): 1 picks the first entry, while 0 or a value past
 * the end gives Unspecified.
 */
fun textAlign(value: Int): TextAlign = TextAlign.values().getOrNull(value - 1) ?: TextAlign.Unspecified
