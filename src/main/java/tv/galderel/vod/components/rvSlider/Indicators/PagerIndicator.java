/*
 * A horizontal, centred LinearLayout of dot views. Each update() first adds or removes dots until
 * their number matches count. It then repaints every dot with a new oval drawable, using one
 * colour for the selected index and another for the rest. Both colours are fixed when the
 * indicator is made.
 */
package tv.galderel.vod.components.rvSlider.Indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import tv.galderel.vod.uiconfig.DisplayMgr;

/**
 * A row of dots, one for each slide, the current one filled in the accent colour.
 */
public class PagerIndicator extends LinearLayout {

    public enum IndicatorVisibility {
        Visible,
        Invisible
    }

    private final int selectedColor;
    private final int unselectedColor;

    public PagerIndicator(Context context, int selectedColor, int unselectedColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        setVisibility(visibility == IndicatorVisibility.Visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows count dots and fills the one at selected.
     */
    public void update(int count, int selected) {
        // Dots are squares whose size is the pixel value of 8 dp. If that is 16 px, each dot gets
        // 8 px margins left and right and 16 px above and below.
        int size = (int) DisplayMgr.dpToPx(8, getContext());
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(dot, params);
        }
        // Extra dots are removed from the end, so shrinking from 5 to 3 keeps the first three.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        // Every dot is repainted, not only the two that changed; a selected index outside
        // 0..count-1 leaves every dot in the unselected colour.
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? selectedColor : unselectedColor);
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i == selected);
        }
    }
}
