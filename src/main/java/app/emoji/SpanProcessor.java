/*
 * Receives a text range [i, i2) with its GlyphInfo through process, and exposes what it built
 * through getResult.
 */
package app.emoji;

public interface SpanProcessor {
    Object getResult();

    boolean process(CharSequence charSequence, int i, int i2, GlyphInfo glyphInfo);
}
