/*
 * Computes per-state size and offset targets for an enter/exit node from a base size captured at
 * construction. Kind 0 returns the size for a state, applying the enter or exit change-size
 * function. Kind 1 returns the offset that makes up for a difference between node.currentAlignment
 * and node.alignment() while exiting. Any other kind returns the enter or exit slide offset.
 * invoke boxes each result.
 */
package app.cast.ui;

import androidx.compose.ui.Alignment;
import alignment.BiasAlignment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import com.android.manifmerger.IntOffsets;
import functions.Function1Type;
import geometry.IntOffset;
import geometry.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Lambda;

public final class TransitionOffsetLambda extends Lambda implements Function1Type {

    public final int kind;
    public final EnterExitNode owner;
    /**
     * Packed size, with width in the high 32 bits and height in the low 32, handed as is to the
     * size and slide functions.
     */
    public final long base;

    public TransitionOffsetLambda(EnterExitNode node, long size, int kind) {
        super(1);
        this.kind = kind;
        this.owner = node;
        this.base = size;
    }

    public final long computeOffset(EnterExitState state) {
        int i = kind;
        EnterExitNode node = owner;
        switch (i) {
            case 1: {
                long j = this.base;
                // The offset is non-zero only when both alignments are set and differ, the state
                // ordinal is 2, and the exit data has a change size. Ordinals 0 and 1 fall through
                // to zero.
                if (node.currentAlignment != null && node.alignment() != null && !Intrinsics.areEqual(node.currentAlignment, node.alignment())) {
                    int ordinal = state.ordinal();
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ChangeSize exitChangeSize = node.exit.data.changeSize;
                        if (exitChangeSize != null) {
                            long targetSize = IntSize.unbox(exitChangeSize.size.invoke(IntSize.box(j)));
                            Alignment alignment = node.alignment();
                            Intrinsics.checkNotNull(alignment);
                            LayoutDirection direction = LayoutDirection.Ltr;
                            // Both alignments place the target size inside the base size, left to
                            // right, and their per-axis difference is returned. Example: if
                            // alignment gives (50, 0) and the current one gives (0, 0), the result
                            // is (50, 0).
                            long alignmentOffset = BiasAlignment.align(alignment, j, targetSize, direction);
                            Alignment current = node.currentAlignment;
                            Intrinsics.checkNotNull(current);
                            long currentOffset = BiasAlignment.align(current, j, targetSize, direction);
                            return IntOffsets.pack((int) (alignmentOffset >> 32) - (int) (currentOffset >> 32),
                                    (int) (alignmentOffset & 0xFFFFFFFFL) - (int) (currentOffset & 0xFFFFFFFFL));
                        }
                    }
                }
                return IntOffset.Zero;
            }
            default: {
                Slide enterSlide = node.enter.data.slide;
                long j = this.base;
                Function1Type enterOffsetFn;
                long offsetValue;
                // Both slide functions are evaluated from the base size before the state is
                // examined, even though only one of their results can be returned.
                if (enterSlide != null && (enterOffsetFn = enterSlide.slideOffset) != null) {
                    offsetValue = IntOffset.unbox(enterOffsetFn.invoke(IntSize.box(j)));
                } else {
                    offsetValue = IntOffset.Zero;
                }
                Slide exitSlide = node.exit.data.slide;
                Function1Type exitOffsetFn;
                long offsetValue2;
                if (exitSlide != null && (exitOffsetFn = exitSlide.slideOffset) != null) {
                    offsetValue2 = IntOffset.unbox(exitOffsetFn.invoke(IntSize.box(j)));
                } else {
                    offsetValue2 = IntOffset.Zero;
                }
                // Ordinal 0 keeps the enter offset, 1 yields zero, 2 takes the exit offset, and
                // any other ordinal throws.
                int ordinal = state.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        offsetValue = offsetValue2;
                    } else {
                        offsetValue = IntOffset.Zero;
                    }
                }
                return offsetValue;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        long base = this.base;
        int i = this.kind;
        EnterExitNode node = this.owner;
        switch (i) {
            case 0: {
                EnterExitState state = (EnterExitState) obj;
                int ordinal = state.ordinal();
                // Ordinal 0 applies the enter change-size function to the base, 2 applies the exit
                // one, and 1 keeps the base. A missing change size or function also keeps it.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ChangeSize changeSize = node.exit.data.changeSize;
                        if (changeSize != null) {
                            Function1Type sizeFn = changeSize.size;
                            if (sizeFn != null) {
                                base = IntSize.unbox(sizeFn.invoke(IntSize.box(base)));
                            }
                        }
                    }
                } else {
                    ChangeSize targetChangeSize = node.enter.data.changeSize;
                    if (targetChangeSize != null) {
                        Function1Type targetSizeFn = targetChangeSize.size;
                        if (targetSizeFn != null) {
                            base = IntSize.unbox(targetSizeFn.invoke(IntSize.box(base)));
                        }
                    }
                }
                return IntSize.box(base);
            }
            case 1:
                // Kind 1 and the other kinds both go through computeOffset, which switches on kind
                // again to choose the alignment or slide offset.
                return IntOffset.box(computeOffset((EnterExitState) obj));
            default:
                return IntOffset.box(computeOffset((EnterExitState) obj));
        }
    }
}
