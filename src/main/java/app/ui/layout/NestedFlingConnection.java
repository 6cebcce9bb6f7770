/*
 * Links a scrolling child to a bottom sheet through nested scrolling, on the vertical axis, since
 * the constructor fixes the orientation. Scroll deltas from source 1 move the sheet's anchored
 * draggable offset directly: upward deltas go to the sheet before the child scrolls, and leftover
 * deltas of any direction go to it after. Fling velocities go to the handler given at
 * construction. It gets upward flings before the child while the sheet's offset exceeds its
 * minimum anchor, and the remaining velocity after the child flings.
 */
package app.ui.layout;

import continuations.SuspendContinuation;
import functions.Function1Type;
import geometry.OffsetValue;
import gestures.ScrollAxis;
import nestedscroll.NestedScrollHandler;
import scrollsource.ContextFactory;
import unit.VelocityValue;

public final class NestedFlingConnection implements NestedScrollHandler {
    public final BottomSheetState state;
    public final Function1Type onVelocity;
    public final ScrollAxis orientation;

    public NestedFlingConnection(BottomSheetState sheetState, SheetFlingHandler handler) {
        this.state = sheetState;
        this.onVelocity = handler;
        this.orientation = ScrollAxis.Vertical;
    }

    @Override // NestedScrollHandler
    public final long onPreScroll(int i, long j) {
        float available = this.orientation == ScrollAxis.Horizontal ? OffsetValue.x(j) : OffsetValue.y(j);
        // Upward drags go to the sheet before the scrolling child sees them
        if (!(available < 0.0f) || !ContextFactory.sameSource(i, 1)) {
            return OffsetValue.ZERO;
        }
        // delta(available) yields the new offset to store, and the returned Offset is the change
        // from the previous value. For example, previous 400 and new 350 report Offset(0, -50)
        // consumed on the vertical axis.
        float delta = this.state.anchoredDraggableState.delta(available);
        float previous = this.state.anchoredDraggableState.offset.getValue();
        // An unset offset reads as NaN and is treated as 0, so the consumed amount stays finite.
        if (Float.isNaN(previous)) {
            previous = 0.0f;
        }
        this.state.anchoredDraggableState.offset.setValue(delta);
        float f = delta - previous;
        return androidx.compose.ui.geometry.OffsetKt.Offset(this.orientation == ScrollAxis.Horizontal ? f : 0.0f, this.orientation == ScrollAxis.Vertical ? f : 0.0f);
    }

    @Override // NestedScrollHandler
    public final Object onPostFling(long j, long j2, SuspendContinuation continuation) {
        // The handler receives whatever velocity the child left, and all of it is reported as
        // consumed.
        Float velocity = Float.valueOf(this.orientation == ScrollAxis.Horizontal ? VelocityValue.x(j2) : VelocityValue.y(j2));
        this.onVelocity.invoke(velocity);
        return new VelocityValue(j2);
    }

    @Override // NestedScrollHandler
    public final long onPostScroll(int i, long j, long j2) {
        if (ContextFactory.sameSource(i, 1)) {
            // Unlike pre-scroll, leftover deltas in either direction move the sheet here.
            float delta = this.state.anchoredDraggableState.delta(this.orientation == ScrollAxis.Horizontal ? OffsetValue.x(j2) : OffsetValue.y(j2));
            float previous = this.state.anchoredDraggableState.offset.getValue();
            if (Float.isNaN(previous)) {
                previous = 0.0f;
            }
            this.state.anchoredDraggableState.offset.setValue(delta);
            float f = delta - previous;
            return androidx.compose.ui.geometry.OffsetKt.Offset(this.orientation == ScrollAxis.Horizontal ? f : 0.0f, this.orientation == ScrollAxis.Vertical ? f : 0.0f);
        }
        return OffsetValue.ZERO;
    }

    @Override // NestedScrollHandler
    public final Object onPreFling(long j, SuspendContinuation continuation) {
        float velocity = this.orientation == ScrollAxis.Horizontal ? VelocityValue.x(j) : VelocityValue.y(j);
        float currentOffset = this.state.anchoredDraggableState.currentOffset();
        float minAnchor = this.state.anchoredDraggableState.anchors().minAnchor();
        // An upward fling is handed to the sheet while it is not at its minimum anchor
        if (velocity < 0.0f && currentOffset > minAnchor) {
            this.onVelocity.invoke(Float.valueOf(velocity));
        } else {
            // Otherwise nothing is consumed, so the child flings with the full velocity.
            j = VelocityValue.ZERO;
        }
        return new VelocityValue(j);
    }
}
