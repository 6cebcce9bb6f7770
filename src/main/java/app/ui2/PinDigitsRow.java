package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import c0.a1_2;

import k1.q0_2;

import app.ui.layout.ha_2;
import app.ui.layout.ia_2;
import app.ui.layout.ja_2;

import s0.i1_2;
import s0.p2_2;
import s0.r3_2;
import s0.u1_2;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

/**
 * Row of PIN cells, one per digitCount, filled from the typed-digits state.
 */
public final class PinDigitsRow extends mi.k_2 implements li.o_2 {
    public final int $digitCount;
    public final ChannelListColors $this_PinDigitsRow;
    public final i1_2 $typedDigits;
    public final Dimens $this_AuthCollectFlowScreenState;

    public PinDigitsRow(int digitCount, Dimens dimens, ChannelListColors colors, i1_2 typedDigits) {
        super(3);
        this.$digitCount = digitCount;
        this.$this_AuthCollectFlowScreenState = dimens;
        this.$this_PinDigitsRow = colors;
        this.$typedDigits = typedDigits;
    }

    @Override
    public final Object d(Object scopeArg, Object composerProvider, Object changedArg) {
        li.n_2 scope = (li.n_2) scopeArg;
        int changed = ((Number) changedArg).intValue();
        ag.f0_2.N(scope, "$anonymous$parameter$0$");
        // The bit mask checks the flags of the third parameter. If they are unchanged and the
        // composer can skip, the row is not redrawn.
        if ((changed & 81) == 16) {
            s0.s_2 skipComposer = (s0.s_2) composerProvider;
            if (skipComposer.G()) {
                skipComposer.U();
                return zh.q_2.a;
            }
        }
        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        s0.s_2 composer = (s0.s_2) composerProvider;
        composer.Z(693286680);
        c0.f_2 rowArrangement = c0.l_2.e;
        x1.k0_2 rowPolicy = a1_2.a(rowArrangement, e1.a_2.R, composer);
        composer.Z(-1323940314);
        int rowHash = composer.P;
        u1_2 rowLocals = composer.p();
        z1.l_2.H.getClass();
        z1.j_2 nodeConstructor = z1.k_2.b;
        a1.a_2 rowContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
        if (!(composer.a instanceof s0.e_2)) {
            mi.j_2.r();
            throw null;
        }
        composer.c0();
        if (composer.O) {
            composer.o(nodeConstructor);
        } else {
            composer.o0();
        }
        s0.u_2.C(composer, rowPolicy, z1.k_2.e);
        s0.u_2.C(composer, rowLocals, z1.k_2.d);
        z1.i_2 compositeKeySetter = z1.k_2.f;
        if (composer.O || !ag.f0_2.G(composer.P(), Integer.valueOf(rowHash))) {
            s0.o_2.u(rowHash, composer, rowHash, compositeKeySetter);
        }
        s0.o_2.s(0, rowContent, new p2_2(composer), composer, 2058660585);
        composer.Z(2008772088);
        int digitCount = this.$digitCount;
        // Cells past the typed length show an empty string. If more digits are typed than
        // digitCount, the extra ones are never shown.
        for (int index = 0; index < digitCount; index++) {
            r3_2 digits = this.$typedDigits;
            String digit = index >= ((String) digits.getValue()).length() ? "" : String.valueOf(((String) digits.getValue()).charAt(index));
            // the cell right after the last typed digit is highlighted
            boolean isCurrent = ((String) digits.getValue()).length() == index;
            e1.l_2 cellBase = e1.l_2.b;
            Dimens dimens = this.$this_AuthCollectFlowScreenState;
            e1.o_2 sizeModifier = androidx.compose.foundation.layout.c_2.o(cellBase, dimens.L);
            ChannelListColors colors = this.$this_PinDigitsRow;
            // Background is text color at 10% alpha, sharing the corner radius with the border.
            e1.o_2 backgroundModifier = androidx.compose.foundation.a_2.e(sizeModifier, k1.s_2.b(colors.h, 0.1f), j0.f_2.a(dimens.G));
            long borderColor = isCurrent ? colors.b : colors.e;
            j0.e_2 borderShape = j0.f_2.a(dimens.G);
            q0_2 borderBrush = new q0_2(borderColor);
            float borderWidth = dimens.E;
            e1.o_2 cellModifier = androidx.compose.foundation.a_2.g(borderWidth, backgroundModifier, borderBrush, borderShape);
            e1.g_2 cellAlignment = e1.a_2.M;
            composer.Z(733328855);
            x1.k0_2 cellPolicy = c0.r_2.c(cellAlignment, false, composer);
            composer.Z(-1323940314);
            int cellHash = composer.P;
            u1_2 cellLocals = composer.p();
            z1.l_2.H.getClass();
            a1.a_2 cellContent = androidx.compose.ui.layout.a_2.i(cellModifier);
            if (!(composer.a instanceof s0.e_2)) {
                mi.j_2.r();
                throw null;
            }
            composer.c0();
            if (composer.O) {
                composer.o(nodeConstructor);
            } else {
                composer.o0();
            }
            s0.u_2.C(composer, cellPolicy, z1.k_2.e);
            s0.u_2.C(composer, cellLocals, z1.k_2.d);
            if (composer.O || !ag.f0_2.G(composer.P(), Integer.valueOf(cellHash))) {
                s0.o_2.u(cellHash, composer, cellHash, compositeKeySetter);
            }
            s0.o_2.s(0, cellContent, new p2_2(composer), composer, 2058660585);
            ha_2.b(digit, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, g2.c0_2.a(3, 0, 16744444, colors.h, dimens.v, 0L, 0L, null, ((ia_2) composer.m(ja_2.a)).l, null, null, null), composer, 0, 0, 65534);
            s0.o_2.x(composer, false, true, false, false);
            // A spacer follows every cell, including the last one.
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(cellBase, dimens.H), composer);
        }
        // Closes the row opened before the loop.
        s0.o_2.x(composer, false, false, true, false);
        composer.t(false);
        return zh.q_2.a;
    }
}
