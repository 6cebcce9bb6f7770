/*
 * A ViewPagerEx that only adds an attribute-set constructor for XML inflation; its adapter
 * override passes straight to the superclass, so paging behaves exactly as in ViewPagerEx.
 */
package tv.galderel.vod.components.rvSlider.textslider.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

@SuppressWarnings("WeakerAccess")
public class InfiniteViewPager extends ViewPagerEx{

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        super.setAdapter(adapter);
    }

}
