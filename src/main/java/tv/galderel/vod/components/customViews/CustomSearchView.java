/*
 * Restyles AppCompat's SearchView when it is constructed. Its built-in icons, query text and hint
 * take the configured search text color, and the query uses the Montserrat Light font at the
 * current template's small size. The whole view gets a translucent gray background.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class CustomSearchView extends SearchView {

	public CustomSearchView(Context context, @Nullable AttributeSet attrs) {
		// Delegates to the three-argument constructor, which also calls applyTheme, so the styling
		// runs twice for views created this way.
		this(context, attrs, R.attr.searchViewStyle);
		applyTheme(context);
	}


	public CustomSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTheme(context);
	}

	/**
	 * Apply theme
	 */
	private void applyTheme(Context context) {
		// style search icon
		ImageView searchIcon = findViewById(R.id.search_button);
		// Each child view is looked up by its AppCompat SearchView id. A layout lacking one of
		// these ids returns null here and throws NullPointerException on the next call.
		searchIcon.setColorFilter(UIConfigMgr.getInstance().getColors().searchTextColor);
		// style Search go button
		ImageView goBtn = findViewById(R.id.search_go_btn);
		goBtn.setColorFilter(UIConfigMgr.getInstance().getColors().searchTextColor);
		// style clear button
		ImageView clearBtn = findViewById(R.id.search_close_btn);
		clearBtn.setColorFilter(UIConfigMgr.getInstance().getColors().searchTextColor);
		// style voice search button
		ImageView voiceBtn = findViewById(R.id.search_voice_btn);
		voiceBtn.setColorFilter(UIConfigMgr.getInstance().getColors().searchTextColor);
		// style magnifier icon
		ImageView magIcon = findViewById(R.id.search_mag_icon);
		magIcon.setColorFilter(UIConfigMgr.getInstance().getColors().searchTextColor);
		// style search text and search hint
		SearchView.SearchAutoComplete autoComplete = findViewById(R.id.search_src_text);
		autoComplete.setTextColor(UIConfigMgr.getInstance().getColors().searchTextColor);
		// The hint text reuses the search text color, passed through Helper.withAlpha with a
		// factor of 0.5.
		autoComplete.setHintTextColor(Helper.withAlpha(UIConfigMgr.getInstance().getColors().searchTextColor, 0.5f));
		// set font
		autoComplete.setTypeface(CustomTextView.CustomFont.fromString(CustomTextView.CustomFont.MONTSERRAT_LIGHT.name()).asTypeface(context));
		autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayMgr.getInstance().getCurrentFontTmpl().smallSize);

		// The background is Color.GRAY passed through Helper.withAlpha with a factor of 0.20.
		setBackgroundColor(Helper.withAlpha(Color.GRAY, 0.20f));
	}
}
