/*
 * Draws one arc of a circular progress indicator, keeping the whole stroke inside the draw area.
 */
package material

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

object ProgressIndicators {
    @JvmStatic
    fun drawIndicatorArc(scope: DrawScope, startAngle: Float, sweep: Float, color: Long, stroke: Stroke) {
        val diameterOffset = stroke.width / 2
        // Insetting by half the stroke keeps the stroke inside: width 48 with stroke 4 gives a
        // 44-wide box at (2, 2). Only the width sets the box, so the arc is circular.
        val arcDimen = scope.size.width - 2 * diameterOffset
        // Angles are in degrees, clockwise from three o'clock.
        scope.drawArc(
            color = Color(color.toULong()),
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = Size(arcDimen, arcDimen),
            style = stroke,
        )
    }
}
