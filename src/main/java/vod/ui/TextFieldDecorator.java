/*
 * Draws the decoration around a Compose text field. The inner field sits in one layout node
 * aligned center-start with padding, and while the bound text is empty a placeholder is emitted
 * before it using the theme's bodySmall style. Variant 0 pads by dimens.spacerFour and styles the
 * placeholder with placeholderColor, 1.0F and bodySmallTextSize. Variant 1 pads by 20 and uses
 * textColor, 0.3F and bodyMediumTextSize. invoke unboxes the three lambda arguments and calls
 * content, which emits the node by hand through Composer group and node calls.
 */
package vod.ui;

import app.channels.f0_2;

import c0.r_2;


import g2.c0_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import s0.u_2;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
/**
 * Decoration for a text field: pads the inner field and shows the placeholder while the text is empty.
 */
public final class TextFieldDecorator extends Lambda implements Function3 {
    /**
     * Is 0 or 1, fixed by the constructor that ran; content switches on it.
     */
    public final int variant;
    /**
     * Read on each composition; its value must be a CharSequence, since content casts it to one to
     * test for emptiness.
     */
    public final MutableState state;
    public final String placeholder;
    /**
     * Horizontal padding for variant 0 and the placeholder text size for both variants.
     */
    public final Dimens dimens;
    /**
     * Variant 0 takes placeholderColor from here, and variant 1 takes textColor.
     */
    public final ChannelListColors colors;

    /**
     * Builds variant 1. The two constructors differ only in parameter order, which is how the
     * overloads are told apart.
     */
    public TextFieldDecorator(MutableState state, String placeholder, Dimens dimens, ChannelListColors colors) {
        super(3);
        this.variant = 1;
        this.state = state;

        this.placeholder = placeholder;
        this.dimens = dimens;
        this.colors = colors;
    }

    /**
     * When the caller left the argument's change bits undecided (changed & 0xe is 0), they are
     * filled in as 2 if innerTextField is the same instance as before or 4 if it changed.
     */
    public final void content(Function2 innerTextField, Composer composer, int changed) {
        Integer zero = 0;
        Alignment alignment = Alignment.Companion.getCenterStart();
        Modifier.Companion baseModifier = Modifier.Companion;
        ChannelListColors colors = this.colors;
        Dimens dimens = this.dimens;
        State textState = this.state;
        switch (variant) {
            case 0:
                {
                    if ((changed & 0xe) == 0) {
                        changed |= !composer.changedInstance(innerTextField) ? 2 : 4;
                    }
                    // Skipping needs the masked bits to equal exactly 18. For example, a caller
                    // value of 16 becomes 18 when the field is unchanged and is skippable. If the
                    // field changed it becomes 20, and 20 & 0x5b gives 16, so the content is
                    // emitted again.
                    if ((changed & 0x5b) == 18) {
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier modifier = androidx.compose.foundation.layout.a_2.p(baseModifier, dimens.spacerFour, 0.0F, 2);
                    String text = this.placeholder;
                    // Each startReplaceableGroup in this case is matched by an end call at the
                    // bottom in reverse order. The runtime identifies groups by these keys, so
                    // changing or reordering them breaks recomposition.
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy = r_2.c(alignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Function0 nodeConstructor = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(modifier);
                    // A node can only be emitted when the composer's applier is an Applier;
                    // otherwise mi.j_2.r runs and the path ends in a throw.
                    if (!(composer.getApplier() instanceof Applier)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composer.startReusableNode();
                    // On first composition a new node is created with the constructor; on
                    // recomposition the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    u_2.C(composer, measurePolicy, z1.k_2.e);
                    u_2.C(composer, localMap, z1.k_2.d);
                    Function2 setCompositeKeyHash = z1.k_2.f;
                    if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), compositeKeyHash)) {
                        s0.o_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    s0.o_2.w(composer, materializer, composer, zero, 2058660585);
                    composer.startReplaceableGroup(-1527918586);
                    // The placeholder group sits around the conditional so the runtime can add or
                    // drop the placeholder as the text turns empty or non-empty. It disappears
                    // once a single character is present.
                    if (((CharSequence) textState.getValue()).length() == 0) {
                        // The placeholder style is built from this base style, with the colour and
                        // fontSize passed in alongside it.
                        TextStyle baseStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        long fontSize = dimens.bodySmallTextSize;
                        ha_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                c0_2.a(0, 0, 16777212, k1.s_2.b(colors.placeholderColor, 1.0F), fontSize, 0L, 0L, null, baseStyle, null, null, null), composer,
                                0, 0, 65534);
                    }
                    composer.endReplaceableGroup();
                    // The inner field is emitted after the placeholder and receives only its own
                    // change bits, changed & 0xe.
                    s0.o_2.t(changed & 0xe, innerTextField, composer, false, true);
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    return;
                }
            default:
                {
                    if ((changed & 0xe) == 0) {
                        changed |= !composer.changedInstance(innerTextField) ? 2 : 4;
                    }
                    if ((changed & 0x5b) == 18) {
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Same layout as variant 0, but with a fixed padding value of 20 instead of a
                    // dimension from dimens.
                    Modifier modifier = androidx.compose.foundation.layout.a_2.p(baseModifier, 20, 0.0F, 2);
                    String text = this.placeholder;
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy = r_2.c(alignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Function0 nodeConstructor = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(modifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    u_2.C(composer, measurePolicy, z1.k_2.e);
                    u_2.C(composer, localMap, z1.k_2.d);
                    Function2 setCompositeKeyHash = z1.k_2.f;
                    if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), compositeKeyHash)) {
                        s0.o_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    s0.o_2.w(composer, materializer, composer, zero, 2058660585);
                    // This key differs from variant 0's placeholder group key, which keeps the two
                    // placeholder groups distinct.
                    composer.startReplaceableGroup(565278092);
                    if (((CharSequence) textState.getValue()).length() == 0) {
                        TextStyle baseStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        // Keeps the bodySmall base style but passes bodyMediumTextSize as the
                        // size. It also passes textColor with 0.3F to k1.s_2.b, where variant 0
                        // passes placeholderColor with 1.0F.
                        long fontSize = dimens.bodyMediumTextSize;
                        ha_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                c0_2.a(0, 0, 16777212, k1.s_2.b(colors.textColor, 0.3F), fontSize, 0L, 0L, null, baseStyle, null, null, null), composer,
                                0, 0, 65534);
                    }
                    composer.endReplaceableGroup();
                    s0.o_2.t(changed & 0xe, innerTextField, composer, false, true);
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    return;
                }
        }
    }

    /**
     * Both branches take the same path and only unbox the arguments. changed must be a Number or
     * the cast fails. The result is always Unit.
     */
    @Override
    public final Object invoke(Object innerTextField, Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                content((Function2) innerTextField, (Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                content((Function2) innerTextField, (Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }

    /**
     * Builds variant 0.
     */
    public TextFieldDecorator(Dimens dimens, MutableState state, String placeholder, ChannelListColors colors) {
        super(3);
        this.variant = 0;
        this.dimens = dimens;
        this.state = state;
        this.placeholder = placeholder;
        this.colors = colors;
    }
}
