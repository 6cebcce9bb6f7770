/*
 * Combines roles selected by type. As a SpanProcessor it looks for the range whose text equals
 * value and flags that glyph. appendJoined puts value between the items of an iterator. toString
 * returns value itself for type 3, and for type 4 a string started with '<' and finished by
 * HashUtils.appendClosing with '>'. Other types fall back to Object.toString.
 */
package app.emoji;

import android.text.TextUtils;

import app.ui.runtime.HashUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class TagProcessor implements SpanProcessor {
    /**
     * The no-argument constructor sets 2. The other constructors take it from the caller.
     */
    public final int type;

    /**
     * Serves as the text compared against ranges, as the separator in appendJoined, or as the
     * toString result, depending on use.
     */
    public String value;

    public TagProcessor() {
        this.type = 2;
    }

    @Override // app.emoji.SpanProcessor
    public final Object getResult() {
        return this;
    }

    @Override // app.emoji.SpanProcessor
    public final boolean process(CharSequence charSequence, int i, int i2, GlyphInfo glyphInfo) {
        // TextUtils.equals compares contents, so a String value matches any CharSequence with the
        // same characters. A null value never matches a range.
        if (!TextUtils.equals(charSequence.subSequence(i, i2), this.value)) {
            return true;
        }
        // Keeps the lower two bits, clears the rest and sets 4. For example, flags 9 becomes 5 and
        // flags 7 stays 7. Returning false follows the first match.
        glyphInfo.flags = (glyphInfo.flags & 3) | 4;
        return false;
    }

    /**
     * Appends items with value between neighbours and none at the ends. For example, items a, b, c
     * with value ", " give "a, b, c". An empty iterator appends nothing, null items throw
     * NullPointerException, and items that are not CharSequence go through Objects.toString.
     */
    public final void appendJoined(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                if (!(next instanceof CharSequence)) {
                    next = Objects.toString(next);
                }
                while (true) {
                    ((Appendable) sb).append((CharSequence) next);
                    if (!it.hasNext()) {
                        return;
                    }
                    ((Appendable) sb).append((CharSequence) this.value);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    if (!(next2 instanceof CharSequence)) {
                        next2 = Objects.toString(next2);
                    }
                    next = next2;
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this handler only satisfies
            // the Appendable signature.
            throw new AssertionError(e);
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 3:
                return this.value;
            case 4:
                StringBuilder sb = new StringBuilder("<");
                return HashUtils.appendClosing(sb, this.value, '>');
            default:
                return super.toString();
        }
    }

    public TagProcessor(String str, int i) {
        this.type = i;
        // Type 3 passes str to ag.f0_2.O with the label "name". Other types fail with
        // NullPointerException on a null str.
        if (i != 3) {
            str.getClass();
            this.value = str;
        } else {
            ag.f0_2.O(str, "name");
            this.value = str;
        }
    }

    /**
     * Stores value without any check, so null is accepted here.
     */
    public TagProcessor(String str, int i, int i2) {
        this.type = i;
        this.value = str;
    }
}
