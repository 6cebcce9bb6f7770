/*
 * Reuses the programme grid layout manager for the hour row and turns its horizontal-scroll hook
 * into a listener call. The same listener object also receives reset events.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The guide's hour timeline: one row of hour labels on the same scale as the programme grid, telling
 * its listener how far it has scrolled (the current-time marker follows it).
 */
public class TVGuideHourGridLayoutManager extends TVGuideProgramGridLayoutManager {

    public interface OnListener extends OnResetListener {
        void onHorizontalScroll(int xscroll);
    }

    private OnListener listener;

    public TVGuideHourGridLayoutManager(Context context, DisplayMetrics metrics) {
        super(metrics);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
        // OnListener extends OnResetListener, so one object registered here gets both scroll and
        // reset events.
        setOnResetListener(listener);
    }

    @Override
    protected void onHorizontalScroll(int offset) {
        if (listener != null) {
            listener.onHorizontalScroll(offset);
        }
    }
}
