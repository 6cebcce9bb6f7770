/*
 * An auto-complete text field that delays filtering until typing pauses. Each call to
 * performFiltering shows the optional loading indicator and replaces any pending message. The
 * base-class filter therefore runs only after autoCompleteDelay milliseconds pass with no new
 * input, and onFilterComplete hides the indicator again. The constructor styles the field from
 * layout attributes: the text size comes from the textAppearance style, the typeface from the
 * customFont asset, input is capped at 50 characters and the hint uses the text colour at half
 * alpha.
 */
package tv.galderel.vod.components.rvSearch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DelayAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Debounce delay in milliseconds; setAutoCompleteDelay changes it for later keystrokes.
     */
    private int autoCompleteDelay = 750;
    private ProgressBar loadingIndicator;

    // Runs the actual filtering once the delay has passed without new input
    private final Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj , msg.arg1);
        }
    };

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor preview returns here, before the display and UI-config singletons are
        // read, so it keeps the default styling.
        if (isInEditMode()) return;
        DisplayMgr.FontTmpl tmpl = DisplayMgr.getInstance().getCurrentFontTmpl();
        float textSize = tmpl.mediumSize;
        String size = getTextAppearance(attrs, -1);
        if (size != null) {
            // The raw textAppearance value is a resource reference, "@" followed by a numeric id;
            // stripping "@" leaves the id to compare with the R.style constants, and any other
            // style falls back to 60sp.
            int sz = Integer.parseInt(size.replace("@", ""));
            switch (sz) {
                case R.style.TextSizeS:
                    textSize = tmpl.smallSize;
                    break;
                case R.style.TextSizeM:
                    textSize = tmpl.mediumSize;
                    break;
                case R.style.TextSizeL:
                    textSize = tmpl.largeSize;
                    break;
                default:
                    textSize = 60f;
                    break;
            }
        }
        // Reads the raw customFont attribute from the app namespace; without it the constructor
        // throws below.
        String fontName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto",
                "customFont");
        if (this.customFontName != null) {
            fontName = this.customFontName;
        }
        if (fontName == null) {
            throw new IllegalArgumentException("You must provide \"customFont\" for your text view");
        }
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        // fromString upper-cases the name, so "montserrat_light" resolves to MONTSERRAT_LIGHT; a
        // name with no matching constant makes valueOf throw IllegalArgumentException.
        Typeface customFont = CustomFont.fromString(fontName).asTypeface(context);
        setTypeface(customFont);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setHintTextColor(Helper.withAlpha(UIConfigMgr.getInstance().getColors().textColor, 0.5f));
    }

    /**
     * Scans the attributes for the first one whose resource id is textAppearance and returns its
     * raw string value, or null when none is set.
     */
    private String getTextAppearance(AttributeSet attrs, int attr) {
        for (int i = 0; i < attrs.getAttributeCount(); i++)
        {
            if (attrs.getAttributeNameResource(i) == android.R.attr.textAppearance)
            {
                return attrs.getAttributeValue(i);
            }
        }

        return null;
    }

    @Override
    public void onFilterComplete(int count) {
        if (this.loadingIndicator != null) {
            this.loadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (this.loadingIndicator != null) {
            this.loadingIndicator.setVisibility(View.VISIBLE);
        }
        // Cancels the pending filter run before scheduling a new one. Typing "a", "ab" and "abc"
        // within 750 ms yields a single filter pass for "abc". The message leaves arg1 at 0, so
        // the base filter receives keyCode 0.
        delayHandler.removeMessages(100);
        delayHandler.sendMessageDelayed(delayHandler.obtainMessage(100 , text), autoCompleteDelay);
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        this.loadingIndicator = progressBar;
    }

    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    /**
     * Left empty so that choosing a suggestion does not overwrite the typed text.
     */
    @Override
    protected void replaceText(CharSequence text) {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back with the dropdown open is consumed only when it actually hid the soft keyboard;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.hideSoftInputFromWindow(
                    findFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private String customFontName = null;

    /**
     * Maps a customFont name to its font asset path under assets.
     */
    enum CustomFont
    {
        MONTSERRAT_LIGHT ("fonts/Montserrat-Light.otf"),
        MONTSERRAT_REGULAR ("fonts/Montserrat-Regular.otf"),
        MONTSERRAT_SEMI_BOLD ("fonts/Montserrat-SemiBold.otf"),
        MONTSERRAT_BOLD ("fonts/Montserrat-Bold.otf");

        private final String fileName;

        private CustomFont(final String fileName)
        {
            this.fileName = fileName;
        }

        static CustomFont fromString(final String value)
        {
            // Locale.ROOT keeps upper-casing independent of the device locale, so names containing
            // "i" still match the constants.
            return valueOf(value.toUpperCase(java.util.Locale.ROOT));
        }

        public Typeface asTypeface(final Context context)
        {
            // Loads a new Typeface from the asset on every call.
            return Typeface.createFromAsset(context.getAssets(), this.fileName);
        }
    }
}
