/*
 * Layout modifier that lets its child take the height it wants and caps the reported height at the
 * available maximum. The child's placement is handed to ScrollPlacementLambda. The four captured
 * values drive equals, hashCode and toString.
 */
package app.presentation.dispatch;

import androidx.compose.ui.text.input.TransformedText;

public final class VerticalScrollLayout implements x1.w_2 {
    public final TextFieldScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final li.a_2 textLayoutResultProvider;

    public VerticalScrollLayout(TextFieldScrollerPosition scrollerPosition, int cursorOffset, TransformedText transformedText, u.k0_2 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final x1.l0_2 e(x1.m0_2 measureScope, x1.j0_2 measurable, long constraints) {
        // The child is measured with constraints from s2.a_2.b, which receives Integer.MAX_VALUE
        // among its arguments.
        x1.y0_2 placeable = measurable.B(s2.a_2.b(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
        // Example: a child of height 500 under a maximum of 300 reports 300, while a child of 120
        // reports 120.
        int min = Math.min(placeable.J, s2.a_2.h(constraints));
        int width = placeable.I;
        // The reported height, this modifier and the measured child go to the placement block,
        // which does the positioning.
        ScrollPlacementLambda placement = new ScrollPlacementLambda(min, 1, measureScope, this, placeable);
        ai.u_2 alignmentLines = ai.u_2.I;
        return measureScope.l(width, min, alignmentLines, placement);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalScrollLayout)) {
            return false;
        }
        VerticalScrollLayout verticalScrollLayout = (VerticalScrollLayout) obj;
        // Returns false at the first differing field, checked in this order: scroller position,
        // cursor offset, transformed text, then layout-result provider.
        if (!ag.f0_2.G(this.scrollerPosition, verticalScrollLayout.scrollerPosition) || this.cursorOffset != verticalScrollLayout.cursorOffset || !ag.f0_2.G(this.transformedText, verticalScrollLayout.transformedText) || !ag.f0_2.G(this.textLayoutResultProvider, verticalScrollLayout.textLayoutResultProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, using 31 as the multiplier.
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + s0.o_2.c(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        // Uses the label VerticalScrollLayoutModifier and lists all four fields.
        return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
    }
}
