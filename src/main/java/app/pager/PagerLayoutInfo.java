/*
 * Exposes the PagerState's layout to scroll code. It reads page offsets and indices from the last
 * measure result and converts page distances to pixels using page size plus spacing. h writes a
 * new page and offset fraction back into the state's scroll position and then forces a remeasure.
 */
package app.pager;

import java.util.List;

import x1.b1_2;

public final class PagerLayoutInfo implements f0.j_2 {
    public final PagerState owner;

    public PagerLayoutInfo(PagerState owner) {
        this.owner = owner;
    }

    /**
     * Searches the visible pages linearly; a page missing from that list reports offset 0, the
     * same as a visible page at offset 0.
     */
    @Override // f0.j_2
    public final int f(int index) {
        Object obj;
        List list = ((PagerMeasureResult) this.owner.getLayoutInfo()).visiblePages;
        int size = list.size();
        int position = 0;
        while (true) {
            if (position < size) {
                obj = list.get(position);
                if (((MeasuredPage) ((PageInfo) obj)).index == index) {
                    break;
                }
                position++;
            } else {
                obj = null;
                break;
            }
        }
        MeasuredPage page = (MeasuredPage) ((PageInfo) obj);
        return page == null ? 0 : page.offset;
    }

    /**
     * Pixel distance from the current page. With current page 3, page size 100 and spacing 8, g(5,
     * 10) = 2 * 108 + 10 = 226.
     */
    @Override // f0.j_2
    public final float g(int index, int offset) {
        return (float) (index - this.owner.scrollPosition.currentPageState.h()) * d() + offset;
    }

    @Override // f0.j_2
    public final int e() {
        return ((MeasuredPage) (PageInfo) ai.r_2.g2(((PagerMeasureResult) this.owner.getLayoutInfo()).visiblePages)).index;
    }

    @Override // f0.j_2
    public final int a() {
        return this.owner.getPageCount();
    }

    @Override // f0.j_2
    public final int b() {
        return this.owner.firstVisiblePage;
    }

    @Override // f0.j_2
    public final int c() {
        return this.owner.firstVisiblePageOffset;
    }

    @Override // f0.j_2
    public final int d() {
        PagerState state = this.owner;
        int pageSize = state.getPageSize();
        return state.getPageSpacing() + pageSize;
    }

    /**
     * The pixel offset becomes a fraction of one page plus spacing; for example, offset 54 with a
     * size of 108 gives 0.5. lastKnownKey is cleared, and a remeasure is forced only when a
     * remeasurement is registered.
     */
    @Override // f0.j_2
    public final void h(int index, int offset) {
        PagerState state = this.owner;
        float fraction = (float) offset / state.getPageSizeWithSpacing();
        PagerScrollPosition position = state.scrollPosition;
        position.currentPageState.i(index);
        position.nearestRange.a(index);
        // turns -0.0 into 0.0
        float normalized = Math.abs(fraction) == 0.0F ? 0.0F : fraction;
        position.offsetFractionState.i(normalized);
        position.lastKnownKey = null;
        b1_2 remeasurement = (b1_2) state.remeasurementState.getValue();
        if (remeasurement != null) {
            ((androidx.compose.ui.node.LayoutNode) remeasurement).forceRemeasure();
        }
    }
}
