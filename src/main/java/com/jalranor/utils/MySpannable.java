/*
 * Subclasses supply onClick. updateDrawState runs whenever the span is drawn, and since super is
 * not called, the text keeps its own colour instead of the link colour.
 */
package com.jalranor.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable "More.." / "Less" link inside a text; underlined only when isUnderline is true.
 */
public abstract class MySpannable extends ClickableSpan {

    private final Context mContext;
    private final boolean isUnderline;

    public MySpannable(Context context, boolean isUnderline) {
        this.mContext = context;
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Fake bold thickens the stroke, so the link stands out even in a font without a bold
        // face.
        ds.setUnderlineText(isUnderline);
        ds.setFakeBoldText(true);
    }
}
