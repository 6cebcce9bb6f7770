package app.presentation.dispatch;

import app.ui.runtime.r3_2;

/**
 * Composable modifier that turns minLines and maxLines into height bounds measured from
 * sampleText.
 */
public final class MinMaxLinesModifierLambda extends mi.k_2 implements li.o_2 {
    public final int minLines;
    public final int maxLines;
    public final g2.c0_2 textStyle;

    public MinMaxLinesModifierLambda(int minLines, int maxLines, g2.c0_2 textStyle) {
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        super(3);
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        e1.o_2 modifier = (e1.o_2) obj;
        s0.n_2 composerHandle = (s0.n_2) obj2;
        ((Number) obj3).intValue();
        s0.s_2 composer = (s0.s_2) composerHandle;
        // Every composer.Z call here is paired with composer.t(false) before the next step or
        // return, including the early return.
        composer.Z(408240218);
        int minLines = this.minLines;
        int maxLines = this.maxLines;
        za.e_2.U(minLines, maxLines);
        e1.o_2 baseModifier = e1.l_2.b;
        // 1 and Integer.MAX_VALUE mean no bounds, so nothing is measured and the base modifier is
        // returned.
        if (minLines == 1 && maxLines == Integer.MAX_VALUE) {
            composer.t(false);
            return baseModifier;
        }
        s2.b_2 density = (s2.b_2) composer.m(a2.r1_2.e);
        l2.r_2 fontFamilyResolver = (l2.r_2) composer.m(a2.r1_2.h);
        s2.l_2 layoutDirection = (s2.l_2) composer.m(a2.r1_2.k);
        composer.Z(511388516);
        g2.c0_2 style = this.textStyle;
        boolean z = composer.g(style) | composer.g(layoutDirection);
        Object resolvedStyle = composer.P();
        q0.q_2 emptyMarker = s0.m_2.I;
        // Recomputed when an input changed or the slot still holds emptyMarker. Otherwise the
        // cached value is reused.
        if (z || resolvedStyle == emptyMarker) {
            resolvedStyle = com.android.manifmerger.b_2.I0(style, layoutDirection);
            composer.l0(resolvedStyle);
        }
        composer.t(false);
        g2.c0_2 localStyle = (g2.c0_2) resolvedStyle;
        composer.Z(511388516);
        boolean g = composer.g(fontFamilyResolver) | composer.g(localStyle);
        Object typeface = composer.P();
        if (g || typeface == emptyMarker) {
            g2.x_2 spanStyle = localStyle.a;
            l2.s_2 fontFamily = spanStyle.f;
            l2.d0_2 weight = spanStyle.c;
            // Null fields fall back to weight l2.d0_2.O, style 0 and synthesis 1.
            l2.d0_2 fontWeight = weight == null ? l2.d0_2.O : weight;
            l2.z_2 style2 = spanStyle.d;
            int fontStyle = style2 != null ? style2.a : 0;
            l2.a0_2 synthesis = spanStyle.e;
            int fontSynthesis = synthesis != null ? synthesis.a : 1;
            typeface = ((l2.t_2) fontFamilyResolver).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
            composer.l0(typeface);
        }
        composer.t(false);
        r3_2 typefaceState = (r3_2) typeface;
        // The resolved typeface is part of the keys, so a newly loaded font triggers a new
        // measurement.
        Object[] objArr = {density, fontFamilyResolver, style, layoutDirection, typefaceState.getValue()};
        composer.Z(-568225417);
        boolean z2 = false;
        for (int i6 = 0; i6 < 5; i6++) {
            z2 |= composer.g(objArr[i6]);
        }
        Object oneLineHeight = composer.P();
        if (z2 || oneLineHeight == emptyMarker) {
            // Keeps the low 32 bits of the packed one-line size.
            oneLineHeight = Integer.valueOf((int) (TextMeasurements.computeSize(localStyle, density, fontFamilyResolver, TextMeasurements.sampleText, 1) & 4294967295L));
            composer.l0(oneLineHeight);
        }
        composer.t(false);
        int intValue = ((Number) oneLineHeight).intValue();
        Object[] objArr2 = {density, fontFamilyResolver, style, layoutDirection, typefaceState.getValue()};
        composer.Z(-568225417);
        boolean z3 = false;
        for (int i7 = 0; i7 < 5; i7++) {
            z3 |= composer.g(objArr2[i7]);
        }
        Object twoLinesHeight = composer.P();
        if (z3 || twoLinesHeight == emptyMarker) {
            String str = TextMeasurements.sampleText;
            twoLinesHeight = Integer.valueOf((int) (TextMeasurements.computeSize(localStyle, density, fontFamilyResolver, str + "\n" + str, 2) & 4294967295L));
            composer.l0(twoLinesHeight);
        }
        composer.t(false);
        // Height added by each extra line.
        int lineHeight = ((Number) twoLinesHeight).intValue() - intValue;
        Integer maxHeight = null;
        // With lineHeight 24 and first line 20: minLines 3 gives 2*24+20 = 68, and maxLines 5
        // gives 4*24+20 = 116.
        Integer minHeight = minLines == 1 ? null : Integer.valueOf(((minLines - 1) * lineHeight) + intValue);
        if (maxLines != Integer.MAX_VALUE) {
            maxHeight = Integer.valueOf(((maxLines - 1) * lineHeight) + intValue);
        }
        // An unset bound is passed as Float.NaN. Set bounds go through density.K.
        e1.o_2 minMaxLinesModifier = androidx.compose.foundation.layout.c_2.g(baseModifier, minHeight != null ? density.K(minHeight.intValue()) : Float.NaN, maxHeight != null ? density.K(maxHeight.intValue()) : Float.NaN);
        composer.t(false);
        return minMaxLinesModifier;
    }
}
