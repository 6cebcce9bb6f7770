/*
 * Provides a ViewPager that takes its height from its tallest child when its parent does not fix
 * the height exactly. A maximum child height read from the layout can cap each child's
 * measurement. With an EXACTLY height spec the normal ViewPager measuring is used unchanged.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import tv.cyvoro.vod.R;

public class HeightWrappingViewPager extends ViewPager
{
	private int maxChildHeight = 0;

	public HeightWrappingViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray mScrollLayoutStyledAttrs = context.obtainStyledAttributes(attrs, R.styleable.HeightWrappingViewPager);
		// Reads the first attribute of the HeightWrappingViewPager styleable as a pixel size; 0
		// means no cap.
		maxChildHeight = mScrollLayoutStyledAttrs.getDimensionPixelSize(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// Only wrap the height to the tallest child when it isn't fixed exactly.
		if(mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST)
		{
			// Measure once first so the children are available.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int height = 0;
			for(int i = 0; i < getChildCount(); i++)
			{
				View child =  getChildAt(i);
				// With a cap, children are measured AT_MOST that height: pages of 120px and 300px
				// under a 200px cap typically report 120 and 200, giving a pager height of 200.
				if(maxChildHeight > 0)
					child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.AT_MOST));
				else
					child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int h = child.getMeasuredHeight();
				if(h > height)
				{
					height = h;
				}
			}
			// The tallest child's height becomes an exact spec, replacing any AT_MOST limit the
			// parent passed in.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
