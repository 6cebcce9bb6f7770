/*
 * Draws a row of PIN cells, one per expected digit, from the text held in $typedDigits. Each cell
 * is a fixed-size rounded box with a faint background and a border of dimens.oneDP, and it shows
 * the character typed at that position or nothing. The border uses colors.highlight on the cell
 * where the next digit goes and colors.divider everywhere else. Layout nodes are emitted by hand
 * through the composer: a row node is opened, then a box node is opened and closed for each cell,
 * then the row is closed. Every start call therefore needs its matching end call. The typed text
 * is read from the MutableState during invoke, which ties recomposition to changes in that text.
 */
package app.ui2;


import c0.a1_2;

import k1.q0_2;

import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.MutableState;
import s0.p2_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.graphics.SolidColor;
public final class PinDigitsRow extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * Sets the number of cells drawn. It does not cap the typed text, so characters at index
     * digitCount or later are never shown.
     */
    public final int $digitCount;
    public final ChannelListColors $this_PinDigitsRow;
    public final MutableState $typedDigits;
    public final Dimens $this_AuthCollectFlowScreenState;

    public PinDigitsRow(int digitCount, Dimens dimens, ChannelListColors colors, MutableState typedDigits) {
        super(3);
        this.$digitCount = digitCount;
        this.$this_AuthCollectFlowScreenState = dimens;
        this.$this_PinDigitsRow = colors;
        this.$typedDigits = typedDigits;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerProvider, Object changedArg) {
        Function2 scope = (Function2) scopeArg;
        int changed = ((Number) changedArg).intValue();
        ag.f0_2.N(scope, "$anonymous$parameter$0$");
        // The body is skipped only when the masked flags equal 16 and the composer reports
        // skipping. For example, changed = 16 gives 16 & 81 = 16 and may skip, while changed = 17
        // gives 17 and always recomposes.
        if ((changed & 81) == 16) {
            androidx.compose.runtime.Composer skipComposer = (androidx.compose.runtime.Composer) composerProvider;
            if (skipComposer.getSkipping()) {
                skipComposer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
        // The row group opened here must stay matched by the closing calls after the loop, so an
        // early return inside the loop would leave the composer's groups unbalanced.
        composer.startReplaceableGroup(693286680);
        Arrangement.Horizontal rowArrangement = c0.l_2.e;
        MeasurePolicy rowPolicy = a1_2.a(rowArrangement, Alignment.Companion.getTop(), composer);
        composer.startReplaceableGroup(-1323940314);
        int rowHash = composer.getCompoundKeyHash();
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 nodeConstructor = z1.k_2.b;
        androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
        // Nodes are only emitted when the composer's applier is an Applier; otherwise control ends
        // in mi.j_2.r or in the throw that follows it.
        if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            mi.j_2.r();
            throw null;
        }
        composer.startReusableNode();
        // On first composition a new node is built with the shared constructor; on recomposition
        // the existing node at this position is reused instead.
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        s0.u_2.C(composer, rowPolicy, z1.k_2.e);
        s0.u_2.C(composer, rowLocals, z1.k_2.d);
        Function2 compositeKeySetter = z1.k_2.f;
        // The compound key hash is written to the node only when inserting or when it differs from
        // the remembered value, so an unchanged hash costs no update on recomposition.
        if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), Integer.valueOf(rowHash))) {
            s0.o_2.u(rowHash, composer, rowHash, compositeKeySetter);
        }
        s0.o_2.s(0, rowContent, new p2_2(composer), composer, 2058660585);
        composer.startReplaceableGroup(2008772088);
        int digitCount = this.$digitCount;
        for (int index = 0; index < digitCount; index++) {
            State digits = this.$typedDigits;
            // A position past the end of the typed text gives an empty cell. For example, with
            // "12" and four cells, indices 0 and 1 show '1' and '2', and indices 2 and 3 show
            // nothing.
            String digit = index >= ((String) digits.getValue()).length() ? "" : String.valueOf(((String) digits.getValue()).charAt(index));
            // the cell right after the last typed digit is highlighted
            boolean isCurrent = ((String) digits.getValue()).length() == index;
            Modifier.Companion cellBase = Modifier.Companion;
            Dimens dimens = this.$this_AuthCollectFlowScreenState;
            Modifier sizeModifier = androidx.compose.foundation.layout.c_2.o(cellBase, dimens.five);
            ChannelListColors colors = this.$this_PinDigitsRow;
            // The background is colors.textColor at 0.1 alpha, clipped with the same dimens.half
            // corner shape the border uses, so both outlines line up.
            Modifier backgroundModifier = androidx.compose.foundation.a_2.e(sizeModifier, k1.s_2.b(colors.textColor, 0.1f), j0.f_2.a(dimens.half));
            // With "12" typed, only index 2 satisfies length == index and gets colors.highlight.
            // Once all four digits are typed, length 4 matches no index below 4, so no cell is
            // highlighted.
            long borderColor = isCurrent ? colors.highlight : colors.divider;
            RoundedCornerShape borderShape = j0.f_2.a(dimens.half);
            SolidColor borderBrush = q0_2.a(borderColor);
            float borderWidth = dimens.oneDP;
            Modifier cellModifier = androidx.compose.foundation.a_2.g(borderWidth, backgroundModifier, borderBrush, borderShape);
            Alignment cellAlignment = Alignment.Companion.getCenter();
            composer.startReplaceableGroup(733328855);
            MeasurePolicy cellPolicy = c0.r_2.c(cellAlignment, false, composer);
            composer.startReplaceableGroup(-1323940314);
            int cellHash = composer.getCompoundKeyHash();
            CompositionLocalMap cellLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            androidx.compose.runtime.internal.ComposableLambda cellContent = androidx.compose.ui.layout.a_2.i(cellModifier);
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            s0.u_2.C(composer, cellPolicy, z1.k_2.e);
            s0.u_2.C(composer, cellLocals, z1.k_2.d);
            if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), Integer.valueOf(cellHash))) {
                s0.o_2.u(cellHash, composer, cellHash, compositeKeySetter);
            }
            s0.o_2.s(0, cellContent, new p2_2(composer), composer, 2058660585);
            // The digit's style is built by g2.c0_2.a from colors.textColor,
            // dimens.bodyLargeTextSize and the theme's bodySmall style; the other arguments are
            // left as null or zero.
            ha_2.b(digit, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, g2.c0_2.a(3, 0, 16744444, colors.textColor, dimens.bodyLargeTextSize, 0L, 0L, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), null, null, null), composer, 0, 0, 65534);
            s0.o_2.x(composer, false, true, false, false);
            // A spacer sized with dimens.one follows every cell, the last one included.
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(cellBase, dimens.one), composer);
        }
        // Closes the row opened before the loop; the endReplaceableGroup after it matches the
        // group started before the row's measure policy.
        s0.o_2.x(composer, false, false, true, false);
        composer.endReplaceableGroup();
        return kotlin.Unit.INSTANCE;
    }
}
