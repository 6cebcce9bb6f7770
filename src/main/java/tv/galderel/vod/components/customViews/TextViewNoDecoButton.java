/*
 * Text view that, outside the layout editor, sets its text colour once at construction from the
 * shared UI colour configuration.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import tv.galderel.vod.uiconfig.UIConfigMgr;

public class TextViewNoDecoButton extends CustomTextView 
{

	public TextViewNoDecoButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	    if(!isInEditMode())
	    {
	    	// The empty state set matches every view state, so pressed, focused and disabled all
	    	// show this one colour.
	    	ColorStateList colorStateList = new ColorStateList(
		        new int[][]{new int[]{},},
		        new int[] { UIConfigMgr.getInstance().getColors().noDecoButtonTextColor});
	    	this.setTextColor(colorStateList);
	    }
	    
	}

}
