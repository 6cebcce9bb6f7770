/*
 * Places the guide cells on a time axis. An item's x range is getStart and getEnd times unitWidth,
 * less the horizontal offset, and row r sits at r times rowHeight. The offset always stays within
 * clamp's range. Each layout or scroll runs fill, which scraps every view and then takes back and
 * binds only the cells in the window. setInitialPosition makes the next layout jump once to an
 * item's start, after setRowHeight and setDataSource (the adapter's source) have been given.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays out the guide's cells on the timeline: a row a channel, each cell from its start to its end
 * at 4 dp a minute (the screen's own scale), scrolling sideways along the day. Only the cells in
 * sight are laid out.
 */
public class TVGuideProgramGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Called from setDataSource with the old and new total counts, before the new layout is
     * requested.
     */
    public interface OnResetListener {
        void onReset(int oldSize, int newSize);
    }

    /**
     * Pixels per time unit. With a density of 2 it is 8, so an item from 60 to 90 spans 480 to 720
     * px before the offset is taken away.
     */
    private final float unitWidth;
    private DataSource<TVGuideItem> dataSource;
    private OnResetListener onResetListener;
    /**
     * Stays 0 until setRowHeight is called, and then every row has no height.
     */
    private int rowHeight;
    /**
     * -1 means no pending jump; the next layout with data consumes the value.
     */
    private int initialPosition = -1;
    /**
     * Pixels scrolled from time 0. It is always between 0 and contentWidth minus the view width.
     */
    private int offset;

    public TVGuideProgramGridLayoutManager(DisplayMetrics metrics) {
        unitWidth = 4.0f * metrics.density;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        requestLayout();
    }

    public void setOnResetListener(OnResetListener listener) {
        this.onResetListener = listener;
    }

    public void setDataSource(DataSource<TVGuideItem> dataSource) {
        // The old size is read before the field is replaced, so the listener gets both counts.
        int oldSize = this.dataSource != null ? this.dataSource.getTotalCount() : 0;
        this.dataSource = dataSource;
        if (onResetListener != null) {
            onResetListener.onReset(oldSize, dataSource != null ? dataSource.getTotalCount() : 0);
        }
        requestLayout();
    }

    /**
     * Called with the new horizontal offset after each scroll.
     */
    protected void onHorizontalScroll(int offset) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is off so that the onMeasure below decides the height.
        return false;
    }

    /**
     * Unless its height is fixed, the grid is as high as its rows.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            // For example, 10 rows of 120 px measure 1200 px high.
            height = getRowCount() * rowHeight;
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getRowCount() == 0 || state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // A position out of range is ignored. Resetting it to -1 keeps later layouts from undoing
        // the user's scroll.
        if (initialPosition >= 0 && initialPosition < state.getItemCount()) {
            offset = clamp((int) (dataSource.getItem(initialPosition).getStart() * unitWidth));
            initialPosition = -1;
        }
        // Clamped again because the width or the content may have changed since the last layout.
        offset = clamp(offset);
        fill(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getRowCount() == 0) {
            return 0;
        }
        // If the offset is 100 and dx is -300, the new offset is 0 and -100 is returned. A value
        // smaller than dx tells the RecyclerView that the edge has been reached.
        int newOffset = clamp(offset + dx);
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        onHorizontalScroll(offset);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // At least the view width, so narrow content still fills the scroll range.
        return Math.max(contentWidth(), getWidth());
    }

    private int getRowCount() {
        return dataSource != null ? dataSource.getRowCount() : 0;
    }

    /**
     * Reads only each row's last cell, so the cells of a row must be in time order for this to be
     * the latest end. It scans every row on each clamp.
     */
    private int contentWidth() {
        int end = 0;
        for (int row = 0; row < getRowCount(); row++) {
            int size = dataSource.getRowSize(row);
            if (size > 0) {
                end = Math.max(end, dataSource.getCell(row, size - 1).getEnd());
            }
        }
        return (int) (end * unitWidth);
    }

    private int clamp(int newOffset) {
        // If the content is 4000 px and the width 1000 px, the offset stays in 0 to 3000. Content
        // narrower than the view gives a negative bound, which max turns into 0.
        return Math.max(0, Math.min(newOffset, contentWidth() - getWidth()));
    }

    /**
     * Lays out again the cells that the window from offset to offset + width shows.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap first. getViewForPosition takes views back from the
        // scrap, and the ones left over are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        for (int row = 0; row < getRowCount(); row++) {
            int top = row * rowHeight;
            for (int col = 0; col < dataSource.getRowSize(row); col++) {
                TVGuideItem item = dataSource.getCell(row, col);
                int left = (int) (item.getStart() * unitWidth) - offset;
                int right = (int) (item.getEnd() * unitWidth) - offset;
                // With an offset of 3000 and a width of 1000, a cell from 2800 to 3000 gets left
                // -200 and right 0 and is skipped. A cell that truncates to no width is skipped
                // too.
                if (right <= 0 || left >= getWidth() || right <= left) {
                    continue;
                }
                View view = recycler.getViewForPosition(dataSource.toFlatIndex(row, col));
                addView(view);
                // A cell that crosses an edge keeps its full width and is laid out partly outside
                // the window.
                view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
                layoutDecorated(view, left, top, right, top + rowHeight);
            }
        }
        // The scrap list is copied because removing views changes it during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }
}
