/*
 * Sets horizontal spacing around items in a RecyclerView grid. Each item gets half the spacing on
 * its left and right, and items found at the start or end of the list get the edge spacing on that
 * side instead. getItemOffsets caches the span count on first use, looks up the item's span size
 * and span index, and hands them to applyOffsets, which asks the is… predicates which edges apply.
 * Top and bottom offsets are always zero.
 */
package tv.galderel.vod.components.rvPoster;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * This can be used to add a spacing decoration around grid elements (horizontal
 * mode)
 */
public class HorizontalPosterGridDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int halfSpacing;
    private int edgeSpacing;
    /**
     * -1 means not yet read; getItemOffsets loads it from the layout manager on its first call and
     * reuses that value from then on.
     */
    private int spanCount = -1;

    public HorizontalPosterGridDecoration(int columns, int spacingSize, int edgeSpacingSize) {
        spacing = spacingSize;
        edgeSpacing = edgeSpacingSize;
        // Integer division: a spacing of 9 gives 4 on each side, so two neighbours sit 8 apart
        // rather than 9.
        halfSpacing = spacingSize / 2;
    }

    /**
     * Grid layouts ask the span size lookup using the cached spanCount. Staggered grids take pos
     * modulo the span count, so position 7 with 3 spans gives index 1. A linear list is one span
     * at index 0, and any other manager gives -1.
     */
    protected int getSpanIndex(RecyclerView parent, int pos) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(pos, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return pos % spanCount;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 0;
        }
        return -1;
    }

    /**
     * Only a GridLayoutManager can report an item wider than one span; the other known managers
     * count every item as 1.
     */
    protected int getSpanSize(RecyclerView parent, int pos) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(pos);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        return -1;
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it; with
     * the order swapped, grids would report a single span.
     */
    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        return -1;
    }

    /**
     * Adds the span sizes of every item from position back to 0. With spanCount 3 and sizes 1, 1,
     * 2, position 1 sums to 2 and fits, while position 2 sums to 4 and does not. The result is
     * false whenever startsFromBegin is false.
     */
    protected boolean fitsInFirstRow(boolean startsFromBegin, RecyclerView parent, int position) {
        int count = 0;
        if (startsFromBegin) {
            int pos = position;
            while (pos >= 0) {
                count += getSpanSize(parent, pos);
                pos--;
            }
        }
        return startsFromBegin && count <= spanCount;
    }

    /**
     * Adds the span sizes from pos to the last item (size is the item count) and compares them
     * with the spans left from spanIndex. With spanCount 4, spanIndex 2 and two remaining
     * single-span items, 2 <= 2 gives true.
     */
    protected boolean fitsInRemainingSpan(boolean startsFromBegin, RecyclerView parent, int size,
            int pos, int spanIndex) {
        int count = 0;
        if (startsFromBegin) {
            int p = pos;
            while (p < size) {
                count += getSpanSize(parent, p);
                p++;
            }
        }
        return startsFromBegin && count <= spanCount - spanIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (spanCount == -1) {
            spanCount = getSpanCount(parent);
        }

        int itemCount = parent.getLayoutManager().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int spanSize = getSpanSize(parent, position);
        int spanIndex = getSpanIndex(parent, position);
        // With no usable span count, such as the -1 from an unhandled layout manager, the offsets
        // stay as the superclass set them.
        if (spanCount < 1)
            return;
        applyOffsets(outRect, parent, itemCount, position, spanSize, spanIndex);
    }

    /**
     * Half spacing on both sides of each item, edge spacing on the outermost items.
     */
    protected void applyOffsets(Rect outRect, RecyclerView parent, int itemCount, int position,
            int spanSize, int spanIndex) {
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.right = outRect.left = halfSpacing;

        if (isTopRow(parent, itemCount, position, spanSize, spanIndex)) {
            outRect.top = 0;
        }
        // The left and right checks are separate, so an item that is both first and last gets
        // edgeSpacing on both sides.
        if (isFirstColumn(parent, itemCount, position, spanSize, spanIndex)) {
            outRect.left = edgeSpacing;
        }
        if (isLastColumnEdge(parent, itemCount, position, spanSize, spanIndex)) {
            outRect.right = edgeSpacing;
        }
        if (isLastColumn(parent, itemCount, position, spanSize, spanIndex)) {
            outRect.bottom = 0;
        }
    }

    protected boolean isTopRow(RecyclerView parent, int itemCount, int position, int spanSize,
            int spanIndex) {
        return spanIndex == 0;
    }

    protected boolean isFirstColumn(RecyclerView parent, int itemCount, int position, int spanSize,
            int spanIndex) {
        // Beyond position 0, only positions below spanCount can qualify, and only if the items up
        // to them fit in one row of spans.
        return position == 0 || fitsInFirstRow(position < spanCount, parent, position);
    }

    protected boolean isLastColumnEdge(RecyclerView parent, int itemCount, int position, int spanSize,
            int spanIndex) {
        // Only the last spanCount positions are tested; for example, positions 7 to 9 when
        // itemCount is 10 and spanCount is 3.
        return fitsInRemainingSpan(position >= itemCount - spanCount,
                parent, itemCount, position, spanIndex);
    }

    protected boolean isLastColumn(RecyclerView parent, int itemCount, int position, int spanSize,
            int spanIndex) {
        // True when the item's spans reach the final span; for example, spanIndex 2 with spanSize
        // 1 in a 3-span grid.
        return spanIndex + spanSize == spanCount;
    }
}
