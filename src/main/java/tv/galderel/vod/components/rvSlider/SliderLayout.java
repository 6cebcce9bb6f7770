/*
 * Builds its content in code: an InfiniteViewPager filling the layout, fed by a SliderAdapter,
 * with a PagerIndicator added over it. Page changes update the dots. When scrolling comes to rest,
 * the optional DescriptionAnimation runs on the page lined up with the scroll position.
 * Auto-cycling is a Runnable that re-posts itself on a main-thread Handler. The cycling flag
 * records whether cycling is wanted, so detaching from the window pauses it and attaching resumes
 * it.
 */
package tv.galderel.vod.components.rvSlider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import tv.galderel.vod.components.rvSlider.Animations.DescriptionAnimation;
import tv.galderel.vod.components.rvSlider.Indicators.PagerIndicator;
import tv.galderel.vod.components.rvSlider.SliderTypes.BaseSliderView;
import tv.galderel.vod.components.rvSlider.textslider.Tricks.InfiniteViewPager;
import tv.galderel.vod.uiconfig.UIConfigMgr;

/**
 * The banner and welcome slider: a pager of slides with a dot indicator, turning to the next slide
 * every duration milliseconds while it cycles (from the start, as the welcome screen expects).
 */
public class SliderLayout extends RelativeLayout {

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final InfiniteViewPager viewPager;
    private final SliderAdapter adapter;
    private final PagerIndicator indicator;
    /**
     * Tied to the main looper, so the cycle runs on the UI thread where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DescriptionAnimation customAnimation;
    private long duration = 4000;
    /**
     * Records whether cycling was asked for, apart from whether a callback is queued; detaching
     * clears the queue but not this flag.
     */
    private boolean cycling;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                // Advances one page and wraps at the end: with 3 slides, page 2 goes to (2 + 1) %
                // 3 = 0. With fewer than two slides it does not move.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // The runnable always re-posts itself, even when nothing moved, so it keeps going
            // until stopAutoCycle() or detaching removes it.
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new SliderAdapter(context);
        viewPager = new InfiniteViewPager(context, null);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context, UIConfigMgr.getInstance().getColors().accentColor,
                UIConfigMgr.getInstance().getColors().borderColor);
        // Added after the pager, so the RelativeLayout draws the dots over the slides.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.update(adapter.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || customAnimation == null) {
                    return;
                }
                // A page whose left edge equals the pager's scroll position is the one fully in
                // view; only that page gets the description animation.
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View page = viewPager.getChildAt(i);
                    if (page.getLeft() == viewPager.getScrollX()) {
                        customAnimation.onNextItemAppear(page);
                    }
                }
            }
        });
        // Cycling starts from construction; a caller that wants a still slider must call
        // stopAutoCycle().
        startAutoCycle();
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        adapter.addSlider(slider);
        indicator.update(adapter.getCount(), viewPager.getCurrentItem());
    }

    public int getSliderCount() {
        return adapter.getCount();
    }

    public void startAutoCycle() {
        // Removing first keeps at most one cycle queued, so calling this twice does not double the
        // speed.
        handler.removeCallbacks(cycle);
        cycling = true;
        handler.postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Only a running cycle is restarted, so the new duration takes effect at once; while
        // stopped it is just stored for the next start.
        if (cycling) {
            startAutoCycle();
        }
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicator.setIndicatorVisibility(visibility);
    }

    public void setPresetTransformer(Transformer transformer) {
        viewPager.setPageTransformer(false, null);
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.customAnimation = animation;
    }

    /**
     * With false the slides can't be swiped (a single banner), though they still take taps.
     */
    public void setSlidingEnableFlag(boolean enabled) {
        viewPager.setSlidingEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the queued step stops the cycle from outliving the window, while cycling stays
        // true so onAttachedToWindow() can restart it.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }
}
