/*
 * Sets a custom text view's colour to the configured body text colour for every state, except in
 * the layout preview.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import tv.galderel.vod.uiconfig.UIConfigMgr;

public class TextViewBody extends CustomTextView {
    public TextViewBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            // A single empty state set matches every view state, so the colour never changes on
            // press or focus.
            ColorStateList textColor = new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{ UIConfigMgr.getInstance().getColors().bodyTextColor});

            setTextColor(textColor);
        }
    }
}
