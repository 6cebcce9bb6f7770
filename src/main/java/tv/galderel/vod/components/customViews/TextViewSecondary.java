/*
 * Text view that, outside the layout editor, fixes its text colour at construction to the
 * secondary colour from the shared UI colour configuration.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import tv.galderel.vod.uiconfig.UIConfigMgr;

public class TextViewSecondary extends CustomTextView 
{

	public TextViewSecondary(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
	    if(!isInEditMode())
	    {
	    	// A single entry with an empty state set applies the colour in every view state.
	    	ColorStateList colorStateList = new ColorStateList(
	    	        new int[][]{new int[]{} },
	    	        new int[] { UIConfigMgr.getInstance().getColors().secondaryTextColor});
	    	this.setTextColor(colorStateList);
	    }
	    
	}

}
