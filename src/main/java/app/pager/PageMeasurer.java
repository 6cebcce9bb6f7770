/*
 * Page factory for the measure pass. It captures the measure scope, constraints, items provider,
 * visual page offset, orientation, both alignments, the reverse flag and the available page size
 * once. invoke then turns each boxed page index into a MeasuredPage through za.e_2.B. The layout
 * direction is not captured; it is read from the scope on every call, so each page uses the
 * scope's current direction.
 */
package app.pager;

import androidx.compose.foundation.gestures.Orientation;

import androidx.compose.ui.Alignment;
public final class PageMeasurer extends mi.k_2 implements li.k_2 {
    // Selects the variant; both variants currently measure the same way.
    public final int kind;
    public final f0.a0_2 $measureScope;
    public final long $constraints;
    public final PagerItemsProvider $this_measurePager;
    public final long $visualPageOffset;
    public final Orientation $orientation;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Alignment.Vertical $verticalAlignment;
    public final boolean $reverseLayout;
    public final int $pageAvailableSize;

    public PageMeasurer(f0.a0_2 measureScope, long constraints, PagerItemsProvider itemsProvider, long visualPageOffset, Orientation orientation, Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment, boolean reverseLayout, int pageAvailableSize, int kind) {
        super(1);
        this.kind = kind;
        this.$measureScope = measureScope;
        this.$constraints = constraints;
        this.$this_measurePager = itemsProvider;
        this.$visualPageOffset = visualPageOffset;
        this.$orientation = orientation;
        this.$horizontalAlignment = horizontalAlignment;
        this.$verticalAlignment = verticalAlignment;
        this.$reverseLayout = reverseLayout;
        this.$pageAvailableSize = pageAvailableSize;
    }

    /**
     * Both kind branches pass identical arguments, so kind does not change the result. The scope
     * is cast to f0.b0_2 to reach J for the layout direction, and this throws ClassCastException
     * if the scope is a different f0.a0_2.
     */
    public final MeasuredPage createPageLayout(int index) {
        switch (this.kind) {
            case 0:
                {
                    f0.a0_2 scope = this.$measureScope;
                    return za.e_2.B(scope, index, this.$constraints, this.$this_measurePager, this.$visualPageOffset, this.$orientation, this.$horizontalAlignment, this.$verticalAlignment, ((f0.b0_2) scope).J.getLayoutDirection(), this.$reverseLayout, this.$pageAvailableSize);
                }
            default:
                {
                    f0.a0_2 scope = this.$measureScope;
                    return za.e_2.B(scope, index, this.$constraints, this.$this_measurePager, this.$visualPageOffset, this.$orientation, this.$horizontalAlignment, this.$verticalAlignment, ((f0.b0_2) scope).J.getLayoutDirection(), this.$reverseLayout, this.$pageAvailableSize);
                }
        }
    }

    /**
     * Unboxes the index through Number, so any numeric box is accepted; a null or non-numeric
     * argument throws before any measuring.
     */
    @Override // li.k_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return createPageLayout(((Number) obj).intValue());
            default:
                return createPageLayout(((Number) obj).intValue());
        }
    }
}
