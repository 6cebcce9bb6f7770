/*
 * Colours a custom text view for menus, using the configured pressed colour while it is pressed
 * and the normal menu colour otherwise.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import tv.galderel.vod.uiconfig.UIConfigMgr;

public class TextViewMenu extends CustomTextView {
    public TextViewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            // The pressed entry is listed before the empty catch-all set because ColorStateList
            // uses the first matching entry; in the reverse order the pressed colour would never
            // show.
            ColorStateList textColor = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{
                            UIConfigMgr.getInstance().getColors().menuTextPressedColor,
                            UIConfigMgr.getInstance().getColors().menuTextColor});

            setTextColor(textColor);
        }
    }
}
