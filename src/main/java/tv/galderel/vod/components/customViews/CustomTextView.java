/*
 * Sets a TextView's typeface and size from the app's own font assets and DisplayMgr's font
 * template instead of from plain XML values. Views declared in XML must carry a "customFont"
 * attribute, and a textAppearance of TextSizeL, TextSizeM or TextSizeS maps to the template's
 * large, medium or small size. Views built without attributes default to Montserrat Light at
 * medium size. The nested CustomFont enum maps font names to asset files and loads them as
 * Typefaces.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.cyvoro.vod.R;

public class CustomTextView extends TextView {

    private String fontName = null;

	public CustomTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// In a layout editor preview, DisplayMgr and the font assets are skipped and the default
		// TextView styling is kept.
		if (isInEditMode()) {
			return;
		}

		DisplayMgr.FontTmpl fontTemplate = DisplayMgr.getInstance().getCurrentFontTmpl();
		float textSize = fontTemplate.mediumSize;
		// grab style
		if (attributeSet != null) {
			String textAppearanceStyle = findTextAppearance(attributeSet, -1);
			if (textAppearanceStyle != null) {
				// The raw attribute value is a resource reference such as "@" followed by decimal
				// digits. Stripping "@" leaves the style's id, which is matched against the three
				// size styles. Any other style uses a fixed 60 sp, and a value that is not a
				// number throws NumberFormatException.
				switch (Integer.parseInt(textAppearanceStyle.replace("@", ""))) {
					case R.style.TextSizeL:
						textSize = fontTemplate.largeSize;
						break;
					case R.style.TextSizeM:
						textSize = fontTemplate.mediumSize;
						break;
					case R.style.TextSizeS:
						textSize = fontTemplate.smallSize;
						break;
					default:
						textSize = 60.0f;
						break;
				}
			}
			// get font type
			String customFont = attributeSet.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");
            customFont = (fontName != null)?fontName:customFont;
			// With attributes present, a missing customFont attribute fails the view's inflation
			// with this exception.
			if (customFont == null) {
				throw new IllegalArgumentException("You must provide \"customFont\" for your text view");
			}
			setTypeface(CustomTextView.CustomFont.fromString(customFont).asTypeface(context));
            // set text tmpl
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		} else {
            // default font type
            fontName = "MONTSERRAT_LIGHT";
            // set font
            setTypeface(CustomTextView.CustomFont.fromString(fontName).asTypeface(context));
            // set text tmpl
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
	}

	/**
	 * Returns the raw textAppearance attribute value, or null when none is set.
	 */
	private String findTextAppearance(AttributeSet attributeSet, int defaultValue) {
	    // Compares resource ids instead of attribute names, so only the framework
	    // android:textAppearance attribute is found. The first match is returned.
	    for (int i = 0; i < attributeSet.getAttributeCount(); ++i)
	        if (attributeSet.getAttributeNameResource(i) == android.R.attr.textAppearance)
	            return attributeSet.getAttributeValue(i);
	 
	    return null;
	}

	/**
	 * The field is assigned before the null check, so a null name is stored before the exception
	 * is thrown.
	 */
	public void setFontName(Context context, String fontName) {
        this.fontName = fontName;
        if (fontName == null) {
            throw new IllegalArgumentException("You must provide \"customFont\" for your text view");
        }
        setTypeface(CustomTextView.CustomFont.fromString(fontName).asTypeface(context));
    }

	/**
	 * Measures the text's bounding box with a Paint using this view's typeface and size, then adds
	 * 1 dp converted to pixels. Padding is not included.
	 */
	public int getTextWidth() {
		Paint p = new Paint();
		Rect bounds = new Rect();
		p.setTypeface(this.getTypeface());
		p.setTextSize(this.getTextSize());
		p.getTextBounds(this.getText().toString(),0, this.getText().length(), bounds);
		int width = bounds.width();
		// width correction
		width += (int) DisplayMgr.dpToPx(1, getContext());
		return width;
	}

    enum CustomFont {
        MONTSERRAT_LIGHT("fonts/Montserrat-Light.otf"),
        MONTSERRAT_REGULAR("fonts/Montserrat-Regular.otf"),
        MONTSERRAT_SEMI_BOLD("fonts/Montserrat-SemiBold.otf"),
        MONTSERRAT_BOLD("fonts/Montserrat-Bold.otf");

        private final String fileName;

        CustomFont(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Uppercases with Locale.ROOT, so "montserrat_bold" resolves to MONTSERRAT_BOLD under any
         * device locale. valueOf throws IllegalArgumentException for an unknown name and
         * NullPointerException for null.
         */
        static CustomFont fromString(String s) {
            return valueOf(s.toUpperCase(java.util.Locale.ROOT));
        }

        /**
         * Loads the file from the APK assets each time it is called; the returned Typeface is not
         * cached by this enum.
         */
        public Typeface asTypeface(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fileName);
        }
    }
}
