/*
 * Measures text laid out with a given style and density. It reports the rounded-up minimum
 * intrinsic width and height, packed into one long through f8.f_2.C.
 */
package app.presentation.dispatch;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.foundation.text.TextDelegateKt;

public abstract class TextMeasurements {
    /**
     * Fixed sample built by qk.n_2.E1(10, "H"); computeDefaultSize and the line-height code both
     * measure it.
     */
    public static final String sampleText = qk.n_2.E1(10, "H");

    public static final long computeSize(TextStyle style, androidx.compose.ui.unit.Density density, FontFamily.Resolver fontFamilyResolver, String str, int maxLines) {
        ai.t_2 placeholders = ai.t_2.I;
        AndroidParagraph paragraph = ob.f_2.i(str, style, f8.f_2.q(0, 0, 15), density, fontFamilyResolver, placeholders, maxLines, 64);
        // Both sizes are rounded up to whole pixels; for example, a height of 18.2 becomes 19.
        return f8.f_2.C(TextDelegateKt.ceilToIntPx(paragraph.getMinIntrinsicWidth()), TextDelegateKt.ceilToIntPx(paragraph.getHeight()));
    }

    public static long computeDefaultSize(TextStyle style, androidx.compose.ui.unit.Density density, FontFamily.Resolver fontFamilyResolver) {
        return computeSize(style, density, fontFamilyResolver, sampleText, 1);
    }
}
