/*
 * Provides an auto-complete text field whose typeface comes from a required customFont attribute
 * and whose size comes from the current font template. The textAppearance attribute picks the
 * size: TextSizeL, TextSizeM and TextSizeS map to the template's large, medium and small sizes,
 * other styles get 60sp, and no attribute leaves medium. Unlike EditTextFormField it sets no
 * colours, length limit or line limit.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;

import java.util.Locale;

import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.cyvoro.vod.R;

public class FontAutoCompleteTextView extends AutoCompleteTextView {
    private String fontOverride = null;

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
         * Case-insensitive lookup, so "montserrat_light" gives MONTSERRAT_LIGHT; names that are
         * not enum constants throw IllegalArgumentException.
         */
        static CustomFont fromString(String string) {
            return CustomFont.valueOf(string.toUpperCase(Locale.ROOT));
        }

        public Typeface asTypeface(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fileName);
        }
    }

    public FontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stops here in the layout preview, before DisplayMgr is read.
        if (isInEditMode()) {
            return;
        }

        DisplayMgr.FontTmpl fontTmpl = DisplayMgr.getInstance().getCurrentFontTmpl();
        float size = fontTmpl.mediumSize;

        String textSize = getTextAppearanceAttr(attrs, -1);

        if(textSize != null) {
            // Drops the @ from the attribute's resource reference and compares the remaining
            // number with the three style ids; a non-numeric value throws NumberFormatException.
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

        String customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");

        if(fontOverride != null) {
            customFont = fontOverride;
        }

        // A missing customFont attribute fails inflation rather than falling back to the default
        // typeface.
        if (customFont == null) {
            throw new IllegalArgumentException("You must provide \"customFont\" for your text view");
        }

        setTypeface(CustomFont.fromString(customFont).asTypeface(context));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // Returns the raw textAppearance attribute value, or null when it is not set
    private String getTextAppearanceAttr(AttributeSet attrs, int defaultStyleId) {
        // Scans the raw attributes in order and returns the value of the first textAppearance
        // entry.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == android.R.attr.textAppearance) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }
}
