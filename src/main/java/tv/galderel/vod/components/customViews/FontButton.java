/*
 * Provides a button whose typeface is loaded from an asset font named by its required customFont
 * attribute, with the name matched case-insensitively against CustomFont.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class FontButton extends Button {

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
		 * valueOf throws IllegalArgumentException for any name that, once upper-cased, is not one
		 * of the four constants.
		 */
		static CustomFont fromString(String string) {
			return CustomFont.valueOf(string.toUpperCase(java.util.Locale.ROOT));
		}

		public Typeface asTypeface(Context context) {
			return Typeface.createFromAsset(context.getAssets(), fileName);
		}
	}

	public FontButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Skipped in the layout preview, so the button there uses the default typeface.
		if (isInEditMode()) {
			return;
		}

		String customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");
		// Inflating a FontButton without customFont throws, so every layout using it must set the
		// attribute.
		if (customFont == null) {
			throw new IllegalArgumentException("You must provide \"customFont\" for your text view");
		}
		setTypeface(CustomFont.fromString(customFont).asTypeface(context));
	}
}
