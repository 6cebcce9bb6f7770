/*
 * Sets a custom text view's colour to the configured body title colour in every state, except in
 * the layout preview.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import tv.galderel.vod.uiconfig.UIConfigMgr;

public class TextViewBodyTitle extends CustomTextView {
    public TextViewBodyTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            // One empty state set matches every state, so the same colour applies whether the view
            // is pressed, focused or idle.
            ColorStateList textColor = new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{ UIConfigMgr.getInstance().getColors().bodyTitleColor });

            setTextColor(textColor);
        }
    }
}
