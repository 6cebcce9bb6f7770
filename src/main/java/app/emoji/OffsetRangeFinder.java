/*
 * Finds the reported range that holds a given character offset, records its start and end, and
 * returns false there. Both fields stay -1 when no range covers the offset.
 */
package app.emoji;

public final class OffsetRangeFinder implements SpanProcessor {
    public int start = -1;
    public int end = -1;
    public final int offset;

    public OffsetRangeFinder(int i) {
        this.offset = i;
    }

    @Override // app.emoji.SpanProcessor
    public final Object getResult() {
        return this;
    }

    @Override // app.emoji.SpanProcessor
    public final boolean process(CharSequence charSequence, int i, int i2, GlyphInfo glyphInfo) {
        int i3 = this.offset;
        // The range is half-open, [i, i2). For offset 5, range 3..7 records 3 and 7 and returns
        // false, range 1..5 returns true, and range 6..8 returns false.
        if (i <= i3 && i3 < i2) {
            this.start = i;
            this.end = i2;
            return false;
        }
        return i2 <= i3;
    }
}
