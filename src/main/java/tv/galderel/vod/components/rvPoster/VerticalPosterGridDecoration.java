/*
 * Adds gaps between grid tiles: each tile gets spacing above and to its left, except that tiles in
 * the first row lose the top gap and tiles in the first column lose the left gap.
 */
package tv.galderel.vod.components.rvPoster;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.uiconfig.DisplayMgr;

/**
 * VerticalPosterGrid Component spacing decorator
 */
public class VerticalPosterGridDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private static int columns = 1;
    private int lastPosition = -1;

    public VerticalPosterGridDecoration(int columns, int spacing) {
        this.spacing = spacing;
        VerticalPosterGridDecoration.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = outRect.left = spacing;
        outRect.right = outRect.bottom = 0;
        // The column count is read from the vertical grid config on every call and must be
        // nonzero, or the modulo below throws; with 3, positions 0 to 2 get no top gap and
        // position 4 (4 % 3 = 1) gets a left gap.
        int n = (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
        int position = parent.getChildAdapterPosition(view);
        if (position < n) {
            outRect.top = 0;
        }

        if (position % n == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
    }
}
