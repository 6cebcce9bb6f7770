/*
 * Builds a dialog body made of a padded column centred horizontally. The column holds a full-width
 * header box with a close icon at its top end, an icon from R.drawable.ic_successful_registor, the
 * message in semibold, and a row holding an OK button. Variant 1 draws a rounded container in
 * colors.containerColor and gives it a new variant-0 instance as content, copying every captured
 * value, so both variants share one rendering path. The close icon and the large icon both run
 * onCancel, and the OK button runs onConfirm. Each of these click lambdas is kept by the composer
 * and rebuilt only when its callback changes.
 */
package app.ui2;


import c0.a1_2;

import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.t8_2;

import androidx.compose.runtime.CompositionLocalMap;

import tv.cyvoro.vod.R;

import ui.dialog.confirm.ConfigurationProvider;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
public final class RegistrationResultContent extends kotlin.jvm.internal.Lambda implements Function2 {
    // 0 draws the dialog body, 1 wraps a variant-0 body in a surface
    public final int variant;
    public final Dimens spacing;
    public final Function0 onCancel;
    public final ChannelListColors colors;
    public final long textColor;
    public final long secondaryColor;
    public final String message;
    public final Function0 onConfirm;

    /**
     * The only difference from the other constructor is the order of the onCancel and colors
     * parameters, and that order alone decides which variant is built.
     */
    public RegistrationResultContent(Dimens dimens, Function0 onCancel, ChannelListColors colors, long textColor, long secondaryColor, String message, Function0 onConfirm) {
        super(2);
        this.variant = 0;
        this.spacing = dimens;
        this.onCancel = onCancel;
        this.colors = colors;
        this.textColor = textColor;
        this.secondaryColor = secondaryColor;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    /**
     * Chosen by passing colors before onCancel. Content in this variant builds a variant-0
     * instance from these same fields.
     */
    public RegistrationResultContent(Dimens dimens, ChannelListColors colors, Function0 onCancel, long textColor, long secondaryColor, String message, Function0 onConfirm) {
        super(2);
        this.variant = 1;
        this.spacing = dimens;
        this.colors = colors;
        this.onCancel = onCancel;
        this.textColor = textColor;
        this.secondaryColor = secondaryColor;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    /**
     * Emits the composable for the current variant using the composer and flags passed through
     * invoke. The variant-0 branch opens column, box and row nodes in that order and closes them
     * in reverse.
     */
    public final void Content(Composer composerProvider, int changed) {
        int currentVariant = this.variant;
        Function0 confirmAction = this.onConfirm;
        String text = this.message;
        long secondary = this.secondaryColor;
        long primary = this.textColor;
        Dimens dimens = this.spacing;
        switch (currentVariant) {
            case 0:
                // The body is skipped only when the composer can skip and the masked flags equal
                // 2. For example, changed = 2 or 6 may skip (6 & 11 = 2), while 3 gives 3 and
                // always recomposes.
                if ((changed & 11) == 2) {
                    Composer skipComposer = (Composer) composerProvider;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                Modifier.Companion modifier = Modifier.Companion;
                float outerPadding = dimens.two;
                Modifier paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, outerPadding);
                Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                Composer composer = (Composer) composerProvider;
                composer.startReplaceableGroup(-483455358);
                // The column group opened here stays open until the sequence of closing calls at
                // the end of this branch.
                MeasurePolicy columnPolicy = c0.w_2.a(c0.l_2.c, horizontalAlignment, composer);
                composer.startReplaceableGroup(-1323940314);
                int columnHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeConstructor = z1.k_2.b;
                androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(paddedModifier);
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
                s0.u_2.C(composer, columnPolicy, z1.k_2.e);
                s0.u_2.C(composer, columnLocals, z1.k_2.d);
                Function2 compositeKeySetter = z1.k_2.f;
                if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), Integer.valueOf(columnHash))) {
                    s0.o_2.u(columnHash, composer, columnHash, compositeKeySetter);
                }
                s0.o_2.w(composer, columnContent, composer, 0, 2058660585);
                float topSpacing = dimens.triple;
                // topSpacing is used twice: for the spacer above the header, and as the value
                // passed with fillMaxWidth to build the header box's modifier.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, topSpacing), composer);
                Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                Modifier headerModifier = androidx.compose.foundation.layout.a_2.p(fillMaxWidth, topSpacing, 0.0f, 2);
                // TopEnd alignment puts the close icon in the top-end corner of the full-width
                // header box.
                Alignment headerAlignment = Alignment.Companion.getTopEnd();
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = c0.r_2.c(headerAlignment, false, composer);
                composer.startReplaceableGroup(-1323940314);
                int boxHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(headerModifier);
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
                s0.u_2.C(composer, boxPolicy, z1.k_2.e);
                s0.u_2.C(composer, boxLocals, z1.k_2.d);
                if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), Integer.valueOf(boxHash))) {
                    s0.o_2.u(boxHash, composer, boxHash, compositeKeySetter);
                }
                s0.o_2.w(composer, boxContent, composer, 0, 2058660585);
                composer.startReplaceableGroup(-1496429426);
                Function0 cancelAction = this.onCancel;
                // The cancel click object is held by the composer and is rebuilt only when
                // onCancel changes or nothing has been remembered yet, so recompositions with the
                // same callback reuse the same object.
                boolean cancelChanged = composer.changed(cancelAction);
                Object cancelClick = composer.rememberedValue();
                if (cancelChanged || cancelClick == Composer.Companion.getEmpty()) {
                    cancelClick = ConfigurationProvider.e(cancelAction, 28, composer);
                }
                composer.endReplaceableGroup();
                Modifier cancelModifier = com.android.manifmerger.b_2.B0(modifier, (Function0) cancelClick);
                androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_cross, composer), ob.f_2.z0(R.string.content_description_cancel, composer), cancelModifier, null, null, 0.0f, null, composer, 8, 120);
                // Ends the header box; everything that follows is laid out in the column again.
                s0.o_2.x(composer, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, dimens.eight), composer);
                Modifier iconSizeModifier = androidx.compose.foundation.layout.c_2.o(modifier, dimens.spacerNine);
                composer.startReplaceableGroup(-154238083);
                // The large icon also runs onCancel, through its own remembered lambda in a
                // separate group, so tapping either icon cancels.
                boolean iconCancelChanged = composer.changed(cancelAction);
                Object iconClick = composer.rememberedValue();
                if (iconCancelChanged || iconClick == Composer.Companion.getEmpty()) {
                    iconClick = ConfigurationProvider.e(cancelAction, 29, composer);
                }
                composer.endReplaceableGroup();
                Modifier iconModifier = com.android.manifmerger.b_2.B0(iconSizeModifier, (Function0) iconClick);
                // Both icons use R.string.content_description_cancel as their content description.
                androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_successful_registor, composer), ob.f_2.z0(R.string.content_description_cancel, composer), iconModifier, null, null, 0.0f, null, composer, 8, 120);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacerTen), composer);
                Modifier messageModifier = androidx.compose.foundation.layout.a_2.p(modifier, dimens.spacerDouble, 0.0f, 2);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                ChannelListColors palette = this.colors;
                // The message style is built by g2.c0_2.a from palette.textColor, the captured
                // textColor and secondaryColor, bodyMedium and semibold weight.
                ha_2.b(text, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, g2.c0_2.a(3, 0, 16613368, palette.textColor, primary, 0L, secondary, null, bodyStyle, null, fontWeight, null), composer, 0, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, dimens.eleven), composer);
                Arrangement.Horizontal rowArrangement = c0.l_2.e;
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = a1_2.a(rowArrangement, Alignment.Companion.getTop(), composer);
                composer.startReplaceableGroup(-1323940314);
                int rowHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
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
                s0.u_2.C(composer, rowPolicy, z1.k_2.e);
                s0.u_2.C(composer, rowLocals, z1.k_2.d);
                if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                    s0.o_2.u(rowHash, composer, rowHash, compositeKeySetter);
                }
                s0.o_2.w(composer, rowContent, composer, 0, 2058660585);
                String okText = ob.f_2.z0(R.string.str_ok, composer);
                composer.startReplaceableGroup(-1496427644);
                boolean confirmChanged = composer.changed(confirmAction);
                Object confirmClick = composer.rememberedValue();
                if (confirmChanged || confirmClick == Composer.Companion.getEmpty()) {
                    // Remembered like the cancel lambdas, but built with ConfigurationProvider.s;
                    // it is rebuilt only when onConfirm changes.
                    confirmClick = ConfigurationProvider.s(confirmAction, 0, composer);
                }
                composer.endReplaceableGroup();
                // The button receives only its label and its click lambda; every other parameter
                // is passed as null, false or zero.
                x7.ComposeUtilsKt.i(null, false, okText, false, 0L, (Function0) confirmClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, dimens.nine), composer);
                // The order of these closing calls mirrors the opening order of row, column and
                // their groups. Dropping or reordering any of them unbalances the composer's group
                // stack.
                composer.endReplaceableGroup();
                composer.endNode();
                s0.o_2.x(composer, false, false, false, true);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                return;
            default:
                if ((changed & 11) == 2) {
                    Composer skipComposer = (Composer) composerProvider;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                // The container is sized through c_2.t and has corners of dimens.two. Its content
                // comes through s0.u_2.n and wraps a new variant-0 instance built from the same
                // fields, so it draws the same body inside the surface.
                t8_2.a(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c), j0.f_2.a(dimens.two), this.colors.containerColor, 0L, 0.0f, 0.0f, s0.u_2.n(composerProvider, -1488033823, new RegistrationResultContent(dimens, this.onCancel, this.colors, this.textColor, this.secondaryColor, this.message, this.onConfirm)), composerProvider, 12582918, 120);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerProvider, Object changed) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Both cases call Content, which does its own dispatch on variant, and both return Unit.
        switch (this.variant) {
            case 0:
                Content((Composer) composerProvider, ((Number) changed).intValue());
                return unit;
            default:
                Content((Composer) composerProvider, ((Number) changed).intValue());
                return unit;
        }
    }
}
