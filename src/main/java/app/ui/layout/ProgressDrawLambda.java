/*
 * Canvas draw callback for a progress arc: both arcs share the stroke width taken from the canvas
 * and the captured stroke cap, differing only in fraction and color.
 */
package app.ui.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Draws the full track first, then the indicator at the current progress fraction.
public final class ProgressDrawLambda extends Lambda implements Function1 {

    public final long trackColor;
    public final int strokeCap;
    public final Function0 progress;
    public final long indicatorColor;

    public ProgressDrawLambda(
            long trackColor,
            int strokeCap,
            Function0 progress,
            long indicatorColor) {
        super(1);
        this.trackColor = trackColor;
        this.strokeCap = strokeCap;
        this.progress = progress;
        this.indicatorColor = indicatorColor;
    }

    @Override
    public final Object invoke(Object obj) {
        m1.g_2 $this$Canvas = (m1.g_2) obj;
        {
            // Computed once per draw so track and indicator use the same stroke width.
            float strokePx = j1.f_2.b($this$Canvas.g());
            ProgressArcKt.drawArc($this$Canvas, 1.0f, this.trackColor, strokePx, this.strokeCap);
            // The progress function is called on every draw, so a changing value is picked up
            // without rebuilding this callback.
            float progressFraction = ((Number) this.progress.invoke()).floatValue();
            ProgressArcKt.drawArc(
                    $this$Canvas,
                    progressFraction,
                    this.indicatorColor,
                    strokePx,
                    this.strokeCap);
        }
        return Unit.INSTANCE;
    }
}
