/*
 * Spaces grid items so gaps appear only between them. Each item gets spacing on its top and left;
 * the first row loses its top gap and the first column loses its left gap. The column count is
 * read from DisplayMgr's seventh-grid item count on every call.
 */
package tv.galderel.vod.components.rvWebLink;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.uiconfig.DisplayMgr;

public class VerticalWebLinkGridDecoration extends RecyclerView.ItemDecoration {
    private static int spanCount = 1;
    private int spacing;

    private int cachedSpanCount = -1;

    public VerticalWebLinkGridDecoration(int gridColumns, int margin) {
        this.spacing = margin;
        VerticalWebLinkGridDecoration.spanCount = gridColumns;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = outRect.left = spacing;
        outRect.right = outRect.bottom = 0;

        int itemCount = (int) DisplayMgr.getInstance().getCurrentDimension().seventhGrid.itemCount;
        int index = parent.getChildAdapterPosition(view);

        // E.g. with 4 columns and spacing 8, index 2 gets top 0, index 4 gets top 8 and left 0,
        // and index 5 gets top 8 and left 8.
        if (index < itemCount) {
            outRect.top = 0;
        }

        if (index % itemCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
    }
}
