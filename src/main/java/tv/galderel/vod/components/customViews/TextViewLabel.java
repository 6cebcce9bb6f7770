/*
 * Sets a custom text view's colour to the configured label text colour in every state, except in
 * the layout preview.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import tv.galderel.vod.uiconfig.UIConfigMgr;

public class TextViewLabel extends CustomTextView{
    public TextViewLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            // An empty state set matches every state, giving one fixed colour.
            ColorStateList textColor = new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{ UIConfigMgr.getInstance().getColors().labelTextColor });

            setTextColor(textColor);
        }
    }
}
