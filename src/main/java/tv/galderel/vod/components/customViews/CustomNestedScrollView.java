/*
 * Extends NestedScrollView to pass gestures that have moved more sideways than vertically on to
 * its children, and intercepts the rest as usual. It can also report scroll position changes to
 * one registered listener.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
	
	private float lastX, lastY;
	private int edgeSlop;
	private float totalDeltaX, totalDeltaY;
	private EndlessScrollListener scrollListener = null;

	public CustomNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEdgeSlop(context);
	}


	public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initEdgeSlop(context);
	}

	/**
	 * Init edge slop
	 *
	 * @param context context
	 */
	private void initEdgeSlop(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		this.edgeSlop = configuration.getScaledEdgeSlop();
	}

	/**
	 * Horizontal and vertical movement are summed as absolute values from ACTION_DOWN onward.
	 * Moves of (5, 2) then (3, 4) give totals of 8 and 6, so the gesture is left to the children.
	 * Equal totals fall through to the normal NestedScrollView decision.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float currentX = ev.getX();
		float currentY = ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDeltaX = totalDeltaY = 0.0f;
				lastX = ev.getX();
				lastY = ev.getY();

				// stop any scrolling initiated by fling
				computeScroll();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(currentX - lastX);
				float dy = Math.abs(currentY - lastY);
				totalDeltaX += dx;
				totalDeltaY += dy;

				lastX = currentX;
				lastY = currentY;

				// Slide right or left
				if (totalDeltaX > totalDeltaY) {
					return false;
				}
				break;
		}

		// Any other scroll direction
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(  int l,  int t,  int oldl,  int oldt) {
		// The listener is called after the superclass has handled the change, with the same new
		// and old offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Holds a single listener: a new call replaces the previous one, and null stops notifications.
	 */
	public void setScrollViewListener(EndlessScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface EndlessScrollListener {
		void onScrollChanged(CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
