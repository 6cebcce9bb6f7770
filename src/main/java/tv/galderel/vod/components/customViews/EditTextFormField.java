/*
 * Provides a single-line text field for forms, limited to 50 characters, that takes its colours
 * from the UI configuration and its text size from the current font template. The size follows the
 * view's textAppearance: TextSizeL, TextSizeM or TextSizeS select the template's large, medium or
 * small size, any other style gives 60sp, and no attribute gives medium. A customFont attribute
 * naming a CustomFont constant is required and loads the matching font file from assets. Key
 * events that arrive before the soft keyboard handles them are passed to an optional KeyImeChange
 * listener.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Locale;

import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class EditTextFormField extends EditText {

	enum CustomFont {
		MONTSERRAT_LIGHT ("fonts/Montserrat-Light.otf"),
		MONTSERRAT_REGULAR ("fonts/Montserrat-Regular.otf"),
		MONTSERRAT_SEMI_BOLD ("fonts/Montserrat-SemiBold.otf"),
		MONTSERRAT_BOLD ("fonts/Montserrat-Bold.otf");

		private final String fileName;

		private CustomFont(String fileName) {
			this.fileName = fileName;
		}

		/**
		 * Matching ignores case, so "montserrat_bold" selects MONTSERRAT_BOLD; a name outside the
		 * enum makes valueOf throw IllegalArgumentException. Locale.ROOT keeps the upper-casing
		 * independent of the device language.
		 */
		static CustomFont fromString(String string) {
			return CustomFont.valueOf(string.toUpperCase(Locale.ROOT));
		}

		public Typeface asTypeface(Context context) {
			return Typeface.createFromAsset(context.getAssets(), fileName);
		}
	}

	private KeyImeChange keyImeChangeListener;

	public EditTextFormField(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout preview skips the rest because the configuration singletons it reads are not
		// set up there.
		if (isInEditMode()) {
			return;
		}

		DisplayMgr.FontTmpl fontTmpl = DisplayMgr.getInstance().getCurrentFontTmpl();
		float size = fontTmpl.mediumSize;

		String textSize = getTextAppearanceAttr(attrs, -1);

		if(textSize != null) {
			// The raw value looks like an @ followed by a resource number; stripping the @ leaves
			// the style id, and any value that is not numeric makes parseInt throw.
			switch(Integer.parseInt(textSize.replace("@",""))) {
				case R.style.TextSizeL:
					size = fontTmpl.largeSize;
					break;
				case R.style.TextSizeM:
					size = fontTmpl.mediumSize;
					break;
				case R.style.TextSizeS:
					size = fontTmpl.smallSize;
					break;
				default:
					size = 60f;
					break;
			}
		}

		setBackgroundColor(Color.TRANSPARENT);
		setTextColor(UIConfigMgr.getInstance().getColors().formFieldTextColor);
		// Hints use the field text colour at half opacity.
		setHintTextColor(Helper.withAlpha(UIConfigMgr.getInstance().getColors().formFieldTextColor, .5f));
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		setMaxLines(1);
		setSingleLine(true);

		// Read from the app's own attribute namespace; a layout without it fails at inflation with
		// the exception below.
		String customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");
		if (customFont == null) {
			throw new IllegalArgumentException("You must provide \"customFont\" for your text view");
		}
		setTypeface(CustomFont.fromString(customFont).asTypeface(context));
	}

	// Returns the raw textAppearance attribute value, or null when it is not set
	private String getTextAppearanceAttr(AttributeSet attrs, int defaultStyleId) {
		// Returns the first textAppearance attribute found; defaultStyleId plays no part in the
		// result.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeNameResource(i) == android.R.attr.textAppearance) {
				return attrs.getAttributeValue(i);
			}
		}
		return null;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// The listener's return value decides whether the event counts as consumed; without a
		// listener the method returns false.
		if (keyImeChangeListener != null) {
			return keyImeChangeListener.handleKeyPreIme(keyCode, event);
		} else {
			return false;
		}
	}

	public void setKeyImeChangeListener(KeyImeChange listener) {
		this.keyImeChangeListener = listener;
	}

	public interface KeyImeChange {
		boolean handleKeyPreIme(int keyCode, KeyEvent event);
	}
}
