/*
 * Holds one timed subtitle cue (text or a bitmap, start time, duration, colors, sizes with units
 * and a box given as fractions of a container) and turns it into Android views on demand. The
 * constructors copy the static defaults into the fields, setters adjust them, and
 * show(FrameLayout) builds an ImageView or a styled TextView, wraps it in a FrameLayout whose
 * margins come from the fractional box, and adds that wrapper to the container. show records the
 * container and the wrapper so that hide() can later remove exactly that wrapper; hide before any
 * show does nothing. Sizes are converted to pixels at show time from the container's current width
 * and height, which read as zero until the container has been laid out.
 */
package com.cytavex.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.cytavex.hss.HSSLog;

public class LgySubtitle {

    private static final String TAG = "LgySubtitle";

    private String mText;
    /**
     * Fraction of the container width left of the box; with mHorizontalExtent it also fixes the
     * right margin, so defaults 0.1 and 0.8 leave 0.1 on the right.
     */
    private double mLeftMargin;
    private double mTopMargin;
    /**
     * Gravity constants OR'd together in show to place the view inside its box; for text cues show
     * overwrites mHorizontalAlignment with mTextAlignment, so the horizontal setter only affects
     * bitmaps.
     */
    private int mVerticalAlignment;
    private int mHorizontalAlignment;
    /**
     * Fraction of the container height the box spans below mTopMargin; the defaults 0.80 and 0.20
     * put the box in the bottom fifth with zero bottom margin.
     */
    private double mVerticalExtent;
    private double mHorizontalExtent;
    private int mColor;
    private int mBackgroundColor;
    /**
     * Read through mTextSizeUnit: PERCENTAGE multiplies 14 sp, CELL counts fifteenths of the
     * container height, PX is raw pixels.
     */
    private float mTextSize;
    private Unit mTextSizeUnit;
    /**
     * -1 marks no width; a positive pixel width becomes a horizontal text scale relative to the
     * font size.
     */
    private float mTextWidth;
    private Unit mTextWidthUnit;
    /**
     * Scales font size, width and line height together; 1 or any negative value leaves them
     * unchanged.
     */
    private float mTextSizeMultiplier;
    /**
     * -1 marks no line height, which makes show shrink the font to 80% and use default padding and
     * spacing.
     */
    private float mLineHeight;
    private Unit mLineHeightUnit;
    private Typeface mTypeface;
    private double mStart;
    private long mDuration;
    private int mId;
    /**
     * When true, show strips HTML styling other than StyleSpan, paints the background only behind
     * the glyphs and drops the shadow.
     */
    private boolean mHasCustomStyle;
    private int mTextAlignment;
    /**
     * When non-null, show displays this image and ignores the text.
     */
    private Bitmap mBitmap;

    /**
     * After show this holds the wrapper FrameLayout, not the TextView or ImageView, so hide
     * removes the whole box.
     */
    private View mView;
    /**
     * Last container passed to show; hide removes the wrapper from it.
     */
    private FrameLayout mContainer;

    // defaults :
    public static float sDefaultTextSize = 1f;
    /**
     * Minimum font size as a fraction of the container height, read at show time: 0.01 of 1080 px
     * gives a 10 px floor.
     */
    public static double sMinTextSize = 0.01;
    public static int sDefaultTextGravity = Gravity.CENTER;
    public static int sDefaultVerticalAlignment = Gravity.BOTTOM;
    public static int sDefaultHorizontalAlignment = Gravity.CENTER;
    public static double sDefaultLeftMargin = 0.1;
    public static double sDefaultTopMargin = 0.80;
    public static double sDefaultVerticalExtent = 0.20;
    public static double sDefaultHorizontalExtent = 0.80;
    public static int sDefaultColor = Color.WHITE;
    public static int sDefaultBackgroundColor = Color.TRANSPARENT;

    /**
     * The other defaults are copied here, so changing a static default later only affects cues
     * constructed afterwards; text width and line height start at -1, meaning unset.
     */
    public LgySubtitle(int id, String text, double start) {
        mId = id;
        mText = text;
        mStart = start;

        mLeftMargin = sDefaultLeftMargin;
        mTopMargin = sDefaultTopMargin;
        mVerticalAlignment = sDefaultVerticalAlignment;
        mHorizontalAlignment = sDefaultHorizontalAlignment;
        mVerticalExtent = sDefaultVerticalExtent;
        mHorizontalExtent = sDefaultHorizontalExtent;
        mColor = sDefaultColor;
        mBackgroundColor = sDefaultBackgroundColor;
        mTextSize = sDefaultTextSize;
        mTextSizeUnit = Unit.PERCENTAGE;
        mTextWidth = -1f;
        mTextWidthUnit = Unit.PERCENTAGE;
        mTextSizeMultiplier = 1f;
        mLineHeight = -1;
        mLineHeightUnit = Unit.PERCENTAGE;
        mTextAlignment = sDefaultTextGravity;
    }

    /**
     * Leaves mText null, so show builds nothing unless a bitmap is set first.
     */
    public LgySubtitle(int id, double start) {
        mId = id;
        mStart = start;

        mLeftMargin = sDefaultLeftMargin;
        mTopMargin = sDefaultTopMargin;
        mVerticalAlignment = sDefaultVerticalAlignment;
        mHorizontalAlignment = sDefaultHorizontalAlignment;
        mVerticalExtent = sDefaultVerticalExtent;
        mHorizontalExtent = sDefaultHorizontalExtent;
        mColor = sDefaultColor;
        mBackgroundColor = sDefaultBackgroundColor;
        mTextSize = sDefaultTextSize;
        mTextSizeUnit = Unit.PERCENTAGE;
        mTextWidth = -1f;
        mTextWidthUnit = Unit.PERCENTAGE;
        mTextSizeMultiplier = 1f;
        mLineHeight = -1;
        mLineHeightUnit = Unit.PERCENTAGE;
        mTextAlignment = sDefaultTextGravity;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public Bitmap getBitmap(Bitmap defaultBitmap) {
        return mBitmap;
    }

    public int getColor() {
        return mColor;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public double getHorizontalExtent() {
        return mHorizontalExtent;
    }

    public int getId() {
        return mId;
    }

    public double getLeftMargin() {
        return mLeftMargin;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public double getStartTime() {
        return mStart;
    }

    public String getText() {
        return mText;
    }

    public int getTextAlignment() {
        return mTextAlignment;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public float getTextSizeMultiplier() {
        return mTextSizeMultiplier;
    }

    public float getTextWidth() {
        return mTextWidth;
    }

    public double getTopMargin() {
        return mTopMargin;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public int getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public double getVerticalExtent() {
        return mVerticalExtent;
    }

    public View getView() {
        return mView;
    }

    public boolean hasCustomStyle() {
        return mHasCustomStyle;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCustomStyle(boolean customStyle) {
        mHasCustomStyle = customStyle;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        mHorizontalAlignment = horizontalAlignment;
    }

    public void setHorizontalExtent(double horizontalExtent) {
        mHorizontalExtent = horizontalExtent;
    }

    public void setLeftMargin(double leftMargin) {
        mLeftMargin = leftMargin;
    }

    /**
     * Sets the value with an explicit unit; the public one-argument overload picks the unit
     * automatically.
     */
    protected void setLineHeight(float lineHeight, Unit unit) {
        mLineHeight = lineHeight;
        mLineHeightUnit = unit;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextAlignment(int textAlignment) {
        mTextAlignment = textAlignment;
    }

    protected void setTextSize(float textSize, Unit unit) {
        mTextSize = textSize;
        mTextSizeUnit = unit;
    }

    public void setTextSizeMultiplier(float textSizeMultiplier) {
        mTextSizeMultiplier = textSizeMultiplier;
    }

    protected void setTextWidth(float width, Unit unit) {
        mTextWidth = width;
        mTextWidthUnit = unit;
    }

    public void setTopMargin(double topMargin) {
        mTopMargin = topMargin;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        mVerticalAlignment = verticalAlignment;
    }

    public void setVerticalExtent(double verticalExtent) {
        mVerticalExtent = verticalExtent;
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale: with scaledDensity 3, 42 px
     * is 14 sp.
     */
    static float pxToSp(Context ctx, float px) {
        float scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    static float spToPx(Context ctx, float sp) {
        float scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    /**
     * Used when Html.fromHtml throws: removes &nbsp;, bold, italic and quoted six-digit font color
     * tags by plain text replacement. Whitespace runs, including existing newlines, collapse to
     * one space before <br/> is turned into a newline, so only <br/> produces line breaks.
     * Example: "<b>Hi</b>&nbsp;&nbsp;there<br/> you" becomes "Hi there\nyou" after each line is
     * trimmed.
     */
    protected static String toSimpleText(String htmltext) {

        htmltext = htmltext.replace("&nbsp;", " ");
        htmltext = htmltext.replaceAll("\\s{2,}", " ");
        htmltext = htmltext.replace("<br/>", "\n");
        htmltext = htmltext.replace("<b>", "").replace("</b>", "");
        htmltext = htmltext.replace("<i>", "").replace("</i>", "");
        htmltext = htmltext.replaceAll("<font color=\"#......\">", "");
        htmltext = htmltext.replace("</font>", "");

        String[] split = htmltext.split("\n");
        for (int p = 0; p < split.length; p++) {
            split[p] = split[p].trim();
        }
        return TextUtils.join("\n", split);
    }

    /**
     * Maps codes 0, 1 and 2 to PERCENTAGE, CELL and PX; any other code gives null.
     */
    protected static LgySubtitle.Unit toUnit(int sizeMultiplierUnit) {
        switch (sizeMultiplierUnit) {
            case 0: // percentage
                return LgySubtitle.Unit.PERCENTAGE;
            case 1: // cell
                return LgySubtitle.Unit.CELL;
            case 2: // px
                return LgySubtitle.Unit.PX;
            default:
                return null;
        }
    }

    /**
     * Removes the wrapper created by the last show; mView and mContainer stay set afterwards.
     */
    public void hide() {
        if (mContainer == null || mView == null) return;
        mContainer.removeView(mView);
    }

    /**
     * Values above 5 are taken as pixels and values up to 5 as cells, so 2 means two fifteenths of
     * the container height and 24 means 24 px; PERCENTAGE is never chosen here.
     */
    public void setLineHeight(float lh) {
        setLineHeight(lh, (lh > 5f ? LgySubtitle.Unit.PX : LgySubtitle.Unit.CELL));
    }

    public void setTextSize(float textSize) {
        setTextSize(textSize, textSize > 5f ? LgySubtitle.Unit.PX : LgySubtitle.Unit.CELL);
    }

    public void setTextWidth(float textWidth) {
        setTextWidth(textWidth, textWidth > 5f ? LgySubtitle.Unit.PX : LgySubtitle.Unit.CELL);
    }

    public void show(final FrameLayout container) {
        if (container == null) return;
        mContainer = container;
        Context ctx = mContainer.getContext();

        // Read once and used both for CELL sizes and for the box margins.
        final int containerWidth = mContainer.getWidth();
        final int containerHeight = mContainer.getHeight();

        // A bitmap takes precedence over text; with neither, show returns without touching the
        // container.
        if (mBitmap != null) {
            ImageView imageView = new ImageView(ctx);
            imageView.setImageBitmap(mBitmap);
            imageView.setScaleType(ScaleType.FIT_CENTER);
            mView = imageView;
        } else if (mText != null) {
            HSSLog.debug(TAG, "subtitle text: " + mText);
            TextView tv = new TextView(ctx);

            Spanned spanned;
            SpannableString spannableString;
            String simpleText;
            // Html.fromHtml keeps bold, italic and color markup as spans; if parsing throws,
            // toSimpleText strips the tags instead.
            try {
                spanned = Html.fromHtml(mText);
                spannableString = new SpannableString(spanned);
            } catch (Exception e) {
                simpleText = LgySubtitle.toSimpleText(mText);
                spannableString = new SpannableString(simpleText);
            }

            // Every span except StyleSpan is removed so HTML colors and fonts cannot override
            // mColor and mTypeface, then one BackgroundColorSpan over the whole text colors only
            // the area behind the glyphs instead of the whole TextView box.
            if (mHasCustomStyle) {
                BackgroundColorSpan bgColorSpan;
                Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
                for (Object object : spans) {
                    if (!(object instanceof StyleSpan)) {
                        spannableString.removeSpan(object);
                    }
                }

                bgColorSpan = new BackgroundColorSpan(mBackgroundColor);
                spannableString.setSpan(bgColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                tv.setBackgroundColor(mBackgroundColor);
            }

            tv.setText(spannableString);
            tv.setTextColor(mColor);

            tv.setGravity(mTextAlignment);
            mHorizontalAlignment = mTextAlignment;

            if (mTypeface != null) tv.setTypeface(mTypeface);

            // ---- calculate font size
            int fontSize = -1;
            // Example with scaledDensity 3 and a 1080 px tall container: PERCENTAGE 1.0 gives
            // ceil(42 × 1.0) = 42 px, CELL 1 gives round(1080 / 15) = 72 px, PX 30 gives 30 px.
            switch (mTextSizeUnit) {
                case PERCENTAGE:
                    fontSize = (int) Math.ceil(LgySubtitle.spToPx(ctx, 14f) * mTextSize);
                    break;
                case CELL:
                    fontSize = (int) Math.max(0, Math.round(mTextSize * containerHeight / 15.0));
                    break;
                case PX:
                    fontSize = (int) mTextSize;
                    break;
                default:
                    return; // will show nothing
            }

            // ---- calculate text width
            int fontWidth = -1;
            // Same units as the font size, but CELL scales by the container width; the unset value
            // -1 in PERCENTAGE becomes -42 and is reset to -1 further down.
            switch (mTextWidthUnit) {
                case PERCENTAGE:
                    fontWidth = (int) Math.ceil(LgySubtitle.spToPx(ctx, 14f) * mTextWidth);
                    break;
                case CELL:
                    fontWidth = (int) Math.max(0, Math.round(mTextWidth * containerWidth / 15.0));
                    break;
                case PX:
                    fontWidth = (int) mTextWidth;
                    break;
            }

            // ---- calculate line height
            int lineHeight = -1;
            // CELL scales by the container height; an unset -1 turns negative here and is treated
            // as no line height below.
            switch (mLineHeightUnit) {
                case PERCENTAGE:
                    lineHeight = (int) Math.ceil(LgySubtitle.spToPx(ctx, 14f) * mLineHeight);
                    break;
                case CELL:
                    lineHeight = (int) Math.max(0, Math.round(mLineHeight * containerHeight / 15.0));
                    break;
                case PX:
                    lineHeight = (int) mLineHeight;
                    break;
            }

            // size must be at least a minimum fraction of the container height
            fontSize = Math.max(fontSize, (int) Math.max(0, sMinTextSize * containerHeight));

            // Apply the multiplier
            if (mTextSizeMultiplier >= 0f && mTextSizeMultiplier != 1f) {
                // Compound assignment multiplies in float and truncates back to int: 42 × 1.5
                // gives 63.
                fontSize *= mTextSizeMultiplier;
                if (fontWidth >= 0) fontWidth *= mTextSizeMultiplier;
                if (lineHeight >= 0) lineHeight *= mTextSizeMultiplier;
            }

            // check size boundaries
            float fm = LgySubtitle.pxToSp(ctx, fontSize);
            if (fm < 14f || fm > 70f) {
                fontSize = (int) LgySubtitle.spToPx(ctx, 14f);
                fontWidth = lineHeight = -1;
            }

            // fix font width
            if (fontWidth <= 0) fontWidth = -1;

            // fix line height
            if (lineHeight <= 0) {
                lineHeight = -1;
                fontSize = (int) (fontSize * 0.8);
            } else if (lineHeight < fontSize) {
                lineHeight = fontSize; // unit is px
            }

            // apply font size
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

            // apply font width
            tv.setTextScaleX((fontWidth > 0 && fontSize > 0) ? (fontWidth / (float) fontSize) : 1f);

            // apply line height
            if (lineHeight > 0) {
                tv.setPadding(0, 0, 0, 0);
                tv.setIncludeFontPadding(false);
                if (Build.VERSION.SDK_INT >= 28) {
                    tv.setLineHeight(lineHeight);
                } else {
                    int lineSpacing = lineHeight - tv.getPaint().getFontMetricsInt(null);
                    tv.setLineSpacing(lineSpacing, 1);
                }
            } else {
                // Default look: 4 px padding on every side and 2 px added between lines.
                tv.setPadding(4, 4, 4, 4);
                tv.setLineSpacing(2.0f, 1.0f);
            }

            if (!mHasCustomStyle) {
                // The gray shadow keeps plain text readable over video; custom-styled text relies
                // on its background span instead.
                tv.setShadowLayer(1, 1, 1, Color.GRAY);
            }

            HSSLog.debug(TAG, "subtitles, will show, text size is " + mTextSize + " [" + mTextSizeUnit + "], resulting font size: " + fontSize + " px"
                    + ", text width is " + mTextWidth + " [" + mTextWidthUnit + "], resulting font width: " + fontWidth + " px"
                    + ", line height is " + mLineHeight + " [" + mLineHeightUnit + "], resulting line height: " + lineHeight + " px"
                    + ", gravity: " + tv.getGravity());

            mView = tv;
        } else {
            // No bitmap, no text to show
            return;
        }

        HSSLog.debug(TAG, "subtitles, will show, container size is " + containerWidth + "x" + containerHeight);

        // Transparent wrapper that fills the container minus the margins, giving the subtitle box
        // in which the view is positioned.
        final FrameLayout layout = new FrameLayout(ctx);
        layout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Example with a 1920 × 1080 container and default fractions: left 192, top 864, right
        // 1920 × (1 − 0.1 − 0.8) = 192, bottom 1080 × (1 − 0.8 − 0.2) = 0.
        layout_params.leftMargin = (int) (containerWidth * mLeftMargin);
        layout_params.topMargin = (int) (containerHeight * mTopMargin);
        layout_params.rightMargin = (int) (containerWidth * (1 - mLeftMargin - mHorizontalExtent));
        layout_params.bottomMargin = (int) (containerHeight * (1 - mTopMargin - mVerticalExtent));

        HSSLog.debug(TAG, "subtitles, will show, left=" + layout_params.leftMargin
                + ", top=" + layout_params.topMargin
                + ", right=" + layout_params.rightMargin
                + ", bottom=" + layout_params.bottomMargin
                + ", height=" + (containerHeight - layout_params.topMargin - layout_params.bottomMargin)
                + ", gravity: " + layout_params.gravity);

        layout.setLayoutParams(layout_params);

        FrameLayout.LayoutParams view_params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With the defaults this is CENTER | BOTTOM, so the wrapped view sits centered at the
        // bottom of the box.
        view_params.gravity = mHorizontalAlignment | mVerticalAlignment;
        mView.setLayoutParams(view_params);
        layout.addView(mView);

        // Replaced by the wrapper so hide removes the box together with its child.
        mView = layout; // this will be hidden when coming subtitle will be shown

        mContainer.addView(layout);
        mContainer.requestLayout();
    }

    /**
     * Unit for text size, width and line height; toString gives short symbols used in the debug
     * logs.
     */
    protected enum Unit {

        PERCENTAGE, CELL, PX;

        @Override
        public String toString() {
            switch (this) {
                case CELL:
                    return "c";
                case PERCENTAGE:
                    return "%";
                case PX:
                    return "px";
            }
            return "null";
        }
    }
}
