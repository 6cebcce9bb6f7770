/*
 * Works as a draw block that wraps drawContent in a clip, so whatever the content draws is hidden
 * inside the label's band.
 */
package app.ui.drawing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * An outlined text field's border drawn with a gap for its label (ScreenContentLambda type 1, the
 * container's draw block): the label's width, from the start padding, is cut out of the top edge.
 */
class OutlineCutoutDraw(private val labelSize: Size, private val paddingValues: PaddingValues) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        val labelWidth = labelSize.width
        // A zero width means there is no label, so the border is drawn whole.
        if (labelWidth > 0f) {
            val gap = 4.dp.toPx()
            val start = paddingValues.calculateStartPadding(layoutDirection).toPx() - gap
            // Example at density 2: 16dp padding is 32px and the 4dp gap is 8px, so a 40px label
            // gives start 24 and end 80. In RTL on a 300px field the band runs from 220 to 276.
            val end = start + labelWidth + 2 * gap
            val left = if (layoutDirection == LayoutDirection.Rtl) size.width - end else start.coerceAtLeast(0f)
            val right = if (layoutDirection == LayoutDirection.Rtl) size.width - start.coerceAtLeast(0f) else end
            // Difference draws everything outside the band, which spans half the label's height
            // either side of the top edge. The block's receiver is a plain DrawScope, hence the
            // outer scope's drawContent.
            clipRect(left, -labelSize.height / 2, right, labelSize.height / 2, ClipOp.Difference) { this@with.drawContent() }
        } else {
            drawContent()
        }
    }
}
