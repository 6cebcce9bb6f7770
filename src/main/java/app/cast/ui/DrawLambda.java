/*
 * One Function1Type whose kind picks one of three drawing or placement actions, each taking its
 * inputs from the two long fields and two object fields captured at construction. Kind 0 places a
 * Placeable at the sum of two packed offsets with a layer block. Kind 1 draws the content and then
 * a brush rectangle. Any other kind draws a circular progress indicator. Every branch returns the
 * Unit instance.
 */
package app.cast.ui;

import core.UnitValue;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Stroke;
import functions.Factory;
import functions.Function1Type;
import androidx.compose.ui.graphics.Brush;
import layout.Placeable;
import layout.PlacementScope;
import material.ProgressIndicators;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import kotlin.jvm.internal.Lambda;

public final class DrawLambda extends Lambda implements Function1Type {
    public final int kind;
    public final Object first;
    public final long start;
    public final long end;
    public final Object second;

    public DrawLambda(int kind, long start, long end, Object obj, Object obj2) {
        super(1);
        this.kind = kind;
        this.first = obj;
        this.start = start;
        this.end = end;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Object obj2 = first;
        long j = start;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj3 = second;
        switch (i) {
            case 0: {
                long offset = end;
                // The halves are added separately: start x=10,y=20 plus end x=5,y=-3 places at
                // (15,17). Casting the masked low word to int keeps negative y values signed.
                PlacementScope.placeWithLayer((Placeable) obj2, ((int) (j >> 32)) + ((int) (offset >> 32)), ((int) (j & 4294967295L)) + ((int) (offset & 4294967295L)), 0.0f, (Function1Type) obj3);
                return unitValue;
            }
            case 1: {
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) ((ContentDrawScope) obj);
                // The content is drawn before the rectangle, so the rectangle is painted over it.
                drawScope.drawContent();
                drawscope.DrawScope.drawRect(drawScope, (Brush) obj2, j, end, 0.0f, (DrawStyle) obj3, 104);
                return unitValue;
            }
            default:
                DrawScope scope = (DrawScope) obj;
                // The factory's progress times 360 gives the sweep, so 0.25 draws a 90 degree arc.
                float floatValue = ((Number) ((Factory) obj2).invoke()).floatValue() * 360.0f;
                Stroke stroke = (Stroke) obj3;
                ProgressIndicators.drawIndicatorArc(scope, 0.0f, 360.0f, j, stroke);
                ProgressIndicators.drawIndicatorArc(scope, 270.0f, floatValue, end, stroke);
                return unitValue;
        }
    }

    /**
     * Argument order differs from the stored fields: the track color goes into start and the
     * indicator color into end, which matches the default branch drawing the full ring with start.
     */
    public DrawLambda(Factory progress, long trackColor, Stroke stroke, long indicatorColor) {
        super(1);
        this.kind = 2;
        this.first = progress;
        this.start = trackColor;
        this.second = stroke;
        this.end = indicatorColor;
    }
}
