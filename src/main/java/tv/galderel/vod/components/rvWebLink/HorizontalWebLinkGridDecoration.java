/*
 * Computes the spacing around each RecyclerView item from its place among the grid's spans.
 * getItemOffsets caches the span count on first use and asks the layout manager for the item's
 * span index and span size. applyOffsets then gives every side half the spacing and replaces it at
 * the edges: the top becomes zero for span index 0, left or right become sideSpacing for items in
 * the first or last span group, and the bottom becomes zero when the item reaches the last span.
 * The helpers handle grid, staggered and linear layout managers and return -1 for any other.
 */
package tv.galderel.vod.components.rvWebLink;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HorizontalWebLinkGridDecoration extends RecyclerView.ItemDecoration
{
    private static int spanCount = 1;
    private int spacing;
    private int sideSpacing;
    private int edgeSpacing;

    /**
     * Filled on the first getItemOffsets call and never refreshed, so the span count seen then is
     * used for every later item.
     */
    private int cachedSpanCount = -1;

    public HorizontalWebLinkGridDecoration(int spanCount, int spacing, int sideSpacing)
    {
        HorizontalWebLinkGridDecoration.spanCount = spanCount;
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
        // Half the spacing on each side, so two neighbours together leave the full gap; integer
        // division means a spacing of 11 gives 5 per side.
        this.edgeSpacing = spacing / 2;
    }

    protected int getSpanIndex(RecyclerView parent, int pos)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {
            GridLayoutManager.SpanSizeLookup slu = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return slu.getSpanIndex(pos, this.cachedSpanCount);
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            // Treats staggered grids as filling spans in order, so position 7 with 3 spans gives
            // index 1.
            return pos % this.cachedSpanCount;
        }
        else if (layoutManager instanceof LinearLayoutManager)
        {
            return 0;
        }
        return -1;
    }

    protected int getSpanSize(RecyclerView parent, int pos)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {
            GridLayoutManager.SpanSizeLookup slu = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return slu.getSpanSize(pos);
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            return 1;
        }
        else if (layoutManager instanceof LinearLayoutManager)
        {
            return 1;
        }
        return -1;
    }

    protected int getSpanCount(RecyclerView parent)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        else if (layoutManager instanceof LinearLayoutManager)
        {
            return 1;
        }
        return -1;
    }

    /**
     * True only when fullSize holds and the span sizes of items 0 through pos add up to at most
     * the span count; with 3 spans of size 1, pos 2 sums to 3 and qualifies.
     */
    protected boolean hasRoomBefore(boolean fullSize, RecyclerView parent, int pos)
    {
        int sum = 0;
        if (fullSize)
        {
            for (int i = pos; i >= 0; i--)
            {
                sum += this.getSpanSize(parent, i);
            }
        }
        return fullSize && sum <= this.cachedSpanCount;
    }

    /**
     * True only when fullSize holds and the sizes from pos to the last item fit in the spans from
     * spanIndex onward; with 7 size-1 items and 3 spans, pos 6 at index 0 sums 1 ≤ 3 and
     * qualifies, pos 5 at index 2 sums 2 > 1 and does not.
     */
    protected boolean hasRoomAfter(boolean fullSize, RecyclerView parent, int numItems, int pos, int spanIndex)
    {
        int sum = 0;
        if (fullSize)
        {
            for (int i = pos; i < numItems; i++)
            {
                sum += this.getSpanSize(parent, i);
            }
        }
        return fullSize && sum <= this.cachedSpanCount - spanIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        if (this.cachedSpanCount == -1)
        {
            this.cachedSpanCount = this.getSpanCount(parent);
        }

        // Span size and index are looked up before the span count check; for an unknown layout
        // manager they come back as -1 and the method returns before using them.
        int numItems = parent.getLayoutManager().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        int spanSize = this.getSpanSize(parent, pos);
        int spanIndex = this.getSpanIndex(parent, pos);

        // No usable span count, so leave the offsets as they are
        if (this.cachedSpanCount < 1) return;

        this.applyOffsets(outRect, parent, numItems, pos, spanSize, spanIndex);
    }

    protected void applyOffsets(Rect outRect, RecyclerView parent, int numItems, int pos, int spanSize, int spanIndex)
    {
        // Every side starts at half the spacing; the edge checks below overwrite only the sides at
        // an outer edge.
        outRect.bottom = outRect.top = outRect.left = outRect.right = this.edgeSpacing;

        if (this.isTopEdge(parent, numItems, pos, spanSize, spanIndex))
        {
            outRect.top = 0;
        }
        if (this.isLeftEdge(parent, numItems, pos, spanSize, spanIndex))
        {
            outRect.left = this.sideSpacing;
        }
        if (this.isRightEdge(parent, numItems, pos, spanSize, spanIndex))
        {
            outRect.right = this.sideSpacing;
        }
        if (this.isLastSpan(parent, numItems, pos, spanSize, spanIndex))
        {
            outRect.bottom = 0;
        }
    }

    protected boolean isTopEdge(RecyclerView parent, int numItems, int pos, int spanSize, int spanIndex)
    {
        return spanIndex == 0;
    }

    protected boolean isLeftEdge(RecyclerView parent, int numItems, int pos, int spanSize, int spanIndex)
    {
        // Position 0 always counts; otherwise only items among the first cachedSpanCount positions
        // whose sizes, together with those of earlier items, fit into one span group.
        return pos == 0 || hasRoomBefore(pos < this.cachedSpanCount, parent, pos);
    }

    protected boolean isRightEdge(RecyclerView parent, int numItems, int pos, int spanSize, int spanIndex)
    {
        // Only items among the last cachedSpanCount positions are checked, and they count when the
        // rest of the list fits into the spans from their index on.
        return hasRoomAfter(pos >= numItems - this.cachedSpanCount, parent, numItems, pos, spanIndex);
    }

    protected boolean isLastSpan(RecyclerView parent, int numItems, int pos, int spanSize, int spanIndex)
    {
        // True when the item ends in the last span, e.g. index 2 with size 1 among 3 spans, so it
        // gets no bottom gap.
        return (spanIndex + spanSize) == this.cachedSpanCount;
    }

}
