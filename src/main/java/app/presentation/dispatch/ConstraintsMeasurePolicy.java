/*
 * Stateless shared measure policy that never measures the children in list and reports a size
 * taken straight from the constraints.
 */
package app.presentation.dispatch;

import java.util.List;

import androidx.compose.ui.layout.MeasurePolicy;
public final class ConstraintsMeasurePolicy implements MeasurePolicy {
    public static final ConstraintsMeasurePolicy INSTANCE = new ConstraintsMeasurePolicy();

    @Override
    public final x1.l0_2 c(x1.m0_2 measureScope, List list, long constraints) {
        // Width and height come from s2.a_2.i and s2.a_2.h applied to constraints, and placement
        // uses the shared LayoutLambdas.emptyPlacement.
        int width = s2.a_2.i(constraints);
        int height = s2.a_2.h(constraints);
        LayoutLambdas placement = LayoutLambdas.emptyPlacement;
        ai.u_2 alignmentLines = ai.u_2.I;
        return measureScope.l(width, height, alignmentLines, placement);
    }
}
