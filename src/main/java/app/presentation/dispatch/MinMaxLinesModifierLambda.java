/*
 * Composable modifier factory that limits a text element's height to a range of lines. It measures
 * the sample text once as one line and once as two lines under the current style, density, font
 * resolver and layout direction, and takes the per-line height from the difference. It then turns
 * minLines and maxLines into pixel heights converted through density. Each intermediate result is
 * remembered in the composition and recomputed only when its keys change, and every
 * startReplaceableGroup is paired with an endReplaceableGroup on each return path.
 */
package app.presentation.dispatch;

import app.ui.runtime.r3_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontFamily;
/**
 * Three-argument lambda: a modifier, a composer and an int whose value is not used.
 */
public final class MinMaxLinesModifierLambda extends mi.k_2 implements li.o_2 {
    public final int minLines;
    public final int maxLines;
    public final TextStyle textStyle;

    public MinMaxLinesModifierLambda(int minLines, int maxLines, TextStyle textStyle) {
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        super(3);
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composerHandle = (Composer) obj2;
        ((Number) obj3).intValue();
        Composer composer = (Composer) composerHandle;
        composer.startReplaceableGroup(408240218);
        int minLines = this.minLines;
        int maxLines = this.maxLines;
        za.e_2.U(minLines, maxLines);
        Modifier baseModifier = Modifier.Companion;
        // minLines 1 with maxLines Integer.MAX_VALUE bounds nothing, so the base modifier is
        // returned. The outer group must be ended here because the normal end further down is
        // skipped.
        if (minLines == 1 && maxLines == Integer.MAX_VALUE) {
            composer.endReplaceableGroup();
            return baseModifier;
        }
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(a2.r1_2.e);
        FontFamily.Resolver fontFamilyResolver = (FontFamily.Resolver) composer.consume(a2.r1_2.h);
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(a2.r1_2.k);
        composer.startReplaceableGroup(511388516);
        TextStyle style = this.textStyle;
        // The | operator, not ||, makes both changed calls run on every pass. The remembered
        // resolved style is rebuilt only when the style or layout direction changes or nothing is
        // stored yet.
        boolean z = composer.changed(style) | composer.changed(layoutDirection);
        Object resolvedStyle = composer.rememberedValue();
        q0.q_2 emptyMarker = Composer.Companion.getEmpty();
        if (z || resolvedStyle == emptyMarker) {
            resolvedStyle = androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, layoutDirection);
            composer.updateRememberedValue(resolvedStyle);
        }
        composer.endReplaceableGroup();
        TextStyle localStyle = (TextStyle) resolvedStyle;
        composer.startReplaceableGroup(511388516);
        boolean g = composer.changed(fontFamilyResolver) | composer.changed(localStyle);
        Object typeface = composer.rememberedValue();
        if (g || typeface == emptyMarker) {
            SpanStyle spanStyle = localStyle.getSpanStyle$ui_text_release();
            FontFamily fontFamily = spanStyle.getFontFamily();
            FontWeight weight = spanStyle.getFontWeight();
            // A span style without a font weight is measured as FontWeight Normal.
            FontWeight fontWeight = weight == null ? FontWeight.Companion.getNormal() : weight;
            int fontStyle = l2.z_2.styleOf(spanStyle);
            int fontSynthesis = l2.a0_2.synthesisOf(spanStyle);
            typeface = l2.t_2.b(fontFamilyResolver, fontFamily, fontWeight, fontStyle, fontSynthesis);
            composer.updateRememberedValue(typeface);
        }
        composer.endReplaceableGroup();
        r3_2 typefaceState = (r3_2) typeface;
        // All five values are checked, again with |= so that each changed call runs. The typeface
        // state's current value is one of the keys, so a change in it triggers a new measurement.
        Object[] objArr = {density, fontFamilyResolver, style, layoutDirection, typefaceState.getValue()};
        composer.startReplaceableGroup(-568225417);
        boolean z2 = false;
        for (int i6 = 0; i6 < 5; i6++) {
            z2 |= composer.changed(objArr[i6]);
        }
        Object oneLineHeight = composer.rememberedValue();
        if (z2 || oneLineHeight == emptyMarker) {
            // Measures sampleText limited to one line and keeps the low 32 bits of the packed
            // result from computeSize as the one-line height.
            oneLineHeight = Integer.valueOf((int) (TextMeasurements.computeSize(localStyle, density, fontFamilyResolver, TextMeasurements.sampleText, 1) & 4294967295L));
            composer.updateRememberedValue(oneLineHeight);
        }
        composer.endReplaceableGroup();
        int intValue = ((Number) oneLineHeight).intValue();
        Object[] objArr2 = {density, fontFamilyResolver, style, layoutDirection, typefaceState.getValue()};
        composer.startReplaceableGroup(-568225417);
        boolean z3 = false;
        for (int i7 = 0; i7 < 5; i7++) {
            z3 |= composer.changed(objArr2[i7]);
        }
        Object twoLinesHeight = composer.rememberedValue();
        if (z3 || twoLinesHeight == emptyMarker) {
            String str = TextMeasurements.sampleText;
            // Two copies of sampleText joined by a newline and limited to two lines give the
            // two-line height in the same way.
            twoLinesHeight = Integer.valueOf((int) (TextMeasurements.computeSize(localStyle, density, fontFamilyResolver, str + "\n" + str, 2) & 4294967295L));
            composer.updateRememberedValue(twoLinesHeight);
        }
        composer.endReplaceableGroup();
        // Height added by each extra line.
        int lineHeight = ((Number) twoLinesHeight).intValue() - intValue;
        Integer maxHeight = null;
        // Example: one line of 20 px and two lines of 46 px give a lineHeight of 26, so minLines 3
        // yields 2 * 26 + 20 = 72, while minLines 1 leaves no minimum.
        Integer minHeight = minLines == 1 ? null : Integer.valueOf(((minLines - 1) * lineHeight) + intValue);
        if (maxLines != Integer.MAX_VALUE) {
            // Same formula for the upper bound; with the numbers above, maxLines 4 gives 3 * 26 +
            // 20 = 98, and Integer.MAX_VALUE leaves it null.
            maxHeight = Integer.valueOf(((maxLines - 1) * lineHeight) + intValue);
        }
        // Each pixel bound is converted through s2.b_2.K with the density, and a missing bound is
        // passed as Float.NaN.
        Modifier minMaxLinesModifier = androidx.compose.foundation.layout.c_2.g(baseModifier, minHeight != null ? s2.b_2.K(density, minHeight.intValue()) : Float.NaN, maxHeight != null ? s2.b_2.K(density, maxHeight.intValue()) : Float.NaN);
        composer.endReplaceableGroup();
        return minMaxLinesModifier;
    }
}
