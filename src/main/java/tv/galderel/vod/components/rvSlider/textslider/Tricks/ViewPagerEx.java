/*
 * A ViewPager with one extra flag. While the flag is false, both touch hooks return false without
 * calling the superclass, so the pager neither captures drags nor scrolls, and touches pass
 * through to the page's own views.
 */
package tv.galderel.vod.components.rvSlider.textslider.Tricks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The slider's pager: AndroidX's ViewPager, whose swiping the slider can turn off (a single banner
 * stays put) while its pages still take clicks.
 */
public class ViewPagerEx extends ViewPager {

    private boolean slidingEnabled = true;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while disabled the superclass is never asked, so a drag is never taken
        // from the page's own views.
        return slidingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without the superclass call means the pager does not consume the gesture
        // and its page does not move under the finger.
        return slidingEnabled && super.onTouchEvent(ev);
    }
}
