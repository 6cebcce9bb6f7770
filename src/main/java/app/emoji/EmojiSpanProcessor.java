/*
 * Marks ranges of a text with GlyphSpan objects, one per reported GlyphInfo. The EmojiSpannable
 * wrapper is created lazily on the first range that needs a span. If no span is ever added,
 * getResult returns whatever was passed to the constructor, possibly null.
 */
package app.emoji;

import android.text.Spannable;
import android.text.SpannableString;

import app.drm.AppComponent;

public final class EmojiSpanProcessor implements SpanProcessor {
    public EmojiSpannable spannable;
    public final AppComponent listener;

    public EmojiSpanProcessor(EmojiSpannable emojiSpannable, AppComponent appComponent) {
        this.spannable = emojiSpannable;
        this.listener = appComponent;
    }

    @Override // app.emoji.SpanProcessor
    public final Object getResult() {
        return this.spannable;
    }

    @Override // app.emoji.SpanProcessor
    public final boolean process(CharSequence charSequence, int i, int i2, GlyphInfo glyphInfo) {
        // Glyphs whose flags have the bit of value 4 set get no span. TagProcessor sets that bit
        // on the glyph it matches.
        if ((glyphInfo.flags & 4) > 0) {
            return true;
        }
        if (this.spannable == null) {
            // A Spannable input goes to the wrapper as is. Any other text is first copied into a
            // SpannableString.
            if (charSequence instanceof Spannable) {
                this.spannable = new EmojiSpannable((Spannable) charSequence);
            } else {
                this.spannable = new EmojiSpannable(new SpannableString(charSequence));
            }
        }
        // Throws NullPointerException when no listener was given.
        this.listener.getClass();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the range
        // does not extend the span.
        this.spannable.setSpan(new GlyphSpan(glyphInfo), i, i2, 33);
        return true;
    }
}
