/*
 * A Scroller that ignores any duration a caller passes and runs every scroll for one fixed length:
 * 1000 ms by default, or the value given to the three-argument constructor.
 */
package tv.galderel.vod.components.rvSlider.textslider.Tricks;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

@SuppressWarnings("WeakerAccess")
public class FixedSpeedScroller extends Scroller {

    private int duration = 1000;
    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
        this(context, interpolator);
        this.duration = duration;
    }

    /**
     * The caller's duration argument is discarded in favour of the field, so a pager asking for a
     * quick or slow snap still animates for the configured time.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
