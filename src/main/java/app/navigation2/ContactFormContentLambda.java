/*
 * Compose content for a panel that edits either a mobile number or an email address, depending on
 * form.editMobile. Variant 1 hands theme.surface, paddingLarge and a composable holding a variant
 * 0 instance of this class to t8_2.a. Variant 0 lays out a centered column: a top-end close icon,
 * a title, one input field with an optional error text, and a row with a Save button. The close,
 * save, value and code callbacks each send through onAction, and each is remembered in the
 * composition.
 */
package app.navigation2;

import app.channels.f0_2;

import ai.t_2;


import c0.a1_2;
import c0.r_2;
import c0.w_2;

import androidx.compose.ui.Modifier;

import g2.c0_2;

import app.presentation.dispatch.i1_2;

import androidx.compose.ui.text.font.FontWeight;

import li.n_2;

import profile.ProfileUiState;

import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.q_2;
import app.ui.layout.t8_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import s0.u_2;

import theme.AppColors;
import theme.Dimensions;

import tv.cyvoro.vod.R;

import x7.g0_2;

import y.w1_2;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
public final class ContactFormContentLambda extends mi.k_2 implements n_2 {
    // 0 renders the form content, 1 wraps it in a surface.
    public final int variant;
    /**
     * Holds the Dimensions read for every padding, spacing, width, text size and line height in
     * the layout.
     */
    public final Dimensions $uiState;
    public final AppColors $theme;
    public final ProfileUiState $form;
    public final li.k_2 $onAction;

    /**
     * This parameter order (Dimensions, ProfileUiState, AppColors, callback) selects variant 0.
     * The other constructor takes AppColors before ProfileUiState and selects variant 1, so
     * swapping those two arguments changes what is drawn.
     */
    public ContactFormContentLambda(Dimensions uiState, ProfileUiState form, AppColors theme, li.k_2 onAction) {
        super(2);
        this.variant = 0;
        this.$uiState = uiState;
        this.$form = form;
        this.$theme = theme;
        this.$onAction = onAction;
    }

    /**
     * Selects variant 1, the wrapping surface. Its render builds a variant 0 instance through the
     * first constructor, using the same four values.
     */
    public ContactFormContentLambda(Dimensions uiState, AppColors theme, ProfileUiState form, li.k_2 onAction) {
        super(2);
        this.variant = 1;
        this.$uiState = uiState;
        this.$theme = theme;
        this.$form = form;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        zh.q_2 unit = zh.q_2.a;
        switch (variant) {
            case 0:
                render((Composer) p0, ((Number) p1).intValue());
                return unit;
            default:
                render((Composer) p0, ((Number) p1).intValue());
                return unit;
        }
    }

    /**
     * Emits the layout by hand through Composer groups and nodes. Each startReplaceableGroup and
     * startReusableNode is closed by later calls in a fixed order, so adding or removing a child
     * means keeping that nesting balanced.
     */
    public final void render(Composer $composer, int $changed) {
        Integer zero = 0;
        int variant = this.variant;
        li.k_2 onAction = this.$onAction;
        ProfileUiState form = this.$form;
        AppColors theme = this.$theme;
        Dimensions uiState = this.$uiState;
        switch (variant) {
            case 0:
                {
                    // Standard skip check. For example, $changed = 2 gives 2 & 0xb = 2, so an
                    // unchanged, skipping composer jumps to the group end. $changed = 3 gives 3,
                    // so the content is always drawn.
                    if (($changed & 0xb) == 2) {
                        Composer skipComposer = (Composer) $composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier.Companion baseModifier = Modifier.Companion;
                    Modifier columnModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, uiState.paddingLarge);
                    Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
                    Composer composer = (Composer) $composer;
                    composer.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = w_2.a(c0.l_2.c, columnAlignment, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int columnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Function0 nodeFactory = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                    // The applier is checked once and reused for the box and the row. When it
                    // fails, the branch ends in throw null, and rendering stops with an exception.
                    boolean validApplier = composer.getApplier() instanceof androidx.compose.runtime.Applier;
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    composer.startReusableNode();
                    // Creates the layout node on first composition. On later passes it reuses the
                    // node already at this position.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = z1.k_2.e;
                    u_2.C(composer, columnPolicy, setMeasurePolicy);
                    Function2 setLocals = z1.k_2.d;
                    u_2.C(composer, columnLocals, setLocals);
                    Function2 setHash = z1.k_2.f;
                    // The compound key hash is applied to the node when inserting, or when the
                    // f0_2.G check on the remembered value fails.
                    if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), columnHash)) {
                        s0.o_2.u(columnHash, composer, columnHash, setHash);
                    }
                    s0.o_2.w(composer, columnContent, composer, zero, 2058660585);
                    float spacing = uiState.spacingMedium;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(baseModifier, spacing), composer);
                    Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                    Modifier headerModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, uiState.paddingHorizontal, 0.0F, 2);
                    Alignment boxAlignment = Alignment.Companion.getTopEnd();
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy boxPolicy = r_2.c(boxAlignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int boxHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(headerModifier);
                    // Same applier result as for the column; the composer does not change within
                    // one render.
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    u_2.C(composer, boxPolicy, setMeasurePolicy);
                    u_2.C(composer, boxLocals, setLocals);
                    if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), boxHash)) {
                        s0.o_2.u(boxHash, composer, boxHash, setHash);
                    }
                    s0.o_2.w(composer, boxContent, composer, zero, 2058660585);
                    composer.startReplaceableGroup(-196350305);
                    // The close callback is rebuilt only when onAction changed or nothing was
                    // remembered yet. Recompositions with the same onAction reuse one instance.
                    boolean cancelChanged = composer.changed(onAction);
                    Object cancelCached = composer.rememberedValue();
                    q_2 emptyMarker = Composer.Companion.getEmpty();
                    li.a_2 onCancel = (li.a_2) (cancelChanged || cancelCached == emptyMarker ? s0.o_2.o(4, onAction, composer) : cancelCached);
                    composer.endReplaceableGroup();
                    Modifier closeModifier = com.android.manifmerger.b_2.B0(baseModifier, onCancel);
                    androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_cross, composer),
                            ob.f_2.z0(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0F, null, composer, 8, 120);
                    s0.o_2.x(composer, false, true, false, false);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(baseModifier, spacing), composer);
                    Modifier titleModifier = androidx.compose.foundation.layout.a_2.p(baseModifier, uiState.paddingTitle, 0.0F, 2);
                    String title;
                    // The two title branches use different group keys so Compose keeps them apart.
                    // A null form shows the email title.
                    if (form != null && form.editMobile) {
                        composer.startReplaceableGroup(-715120788);
                        title = ob.f_2.z0(R.string.edit_my_mobile, composer);
                    } else {
                        composer.startReplaceableGroup(-715120695);
                        title = ob.f_2.z0(R.string.edit_my_email, composer);
                    }
                    composer.endReplaceableGroup();
                    TextStyle baseStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    long titleSize = uiState.titleTextSize;
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    ha_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            c0_2.a(3, 0, 16613368, theme.textPrimary, titleSize, 0L, uiState.titleLineHeight, null, baseStyle, null, fontWeight, null), composer, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(baseModifier, uiState.spacingLarge), composer);
                    Modifier fieldModifier = androidx.compose.foundation.layout.c_2.r(baseModifier, uiState.fieldWidth);
                    // With a null form, the field is in email mode with an empty value and an
                    // empty country code. In mobile mode the value is form.mobile as given. In
                    // email mode, a null email falls back to the empty string.
                    boolean mobile = form != null && form.editMobile;
                    String fieldValue = "";
                    String countryCode;
                    if (form == null || (countryCode = form.countryCode) == null) {
                        countryCode = "";
                    }
                    if (form != null && form.editMobile) {
                        fieldValue = form.mobile;
                    } else if (form != null) {
                        String email = form.email;
                        if (email != null) {
                            fieldValue = email;
                        }
                    }
                    t_2 emptyItems = t_2.I;
                    Number errorRes;
                    if (form != null) {
                        errorRes = form.errorRes;
                    } else {
                        errorRes = null;
                    }
                    composer.startReplaceableGroup(-715119118);
                    // The error resource is resolved only when errorRes is non-null; otherwise
                    // errorText stays null and is passed as such.
                    String errorText = errorRes == null ? null : ob.f_2.z0(errorRes.intValue(), composer);
                    composer.endReplaceableGroup();
                    i1_2 keyboardOptions = new i1_2(1, 7, 19);
                    composer.startReplaceableGroup(-715118871);
                    // Mobile mode shows a literal seven-zero placeholder, and email mode a
                    // localized string resource.
                    String placeholder = form != null && form.editMobile ? "0000000" : ob.f_2.z0(R.string.str_register_form_email, composer);
                    // The value and code callbacks use the same remember pattern as close and
                    // save, each under its own group key. Both are rebuilt only when onAction
                    // changes. They are created with the numbers 25 and 26.
                    boolean valueChanged = w1_2.e(composer, false, -715119885, onAction);
                    Object valueCached = composer.rememberedValue();
                    if (valueChanged || valueCached == emptyMarker) {
                        valueCached = kf.c_2.u(25, onAction, composer);
                    }
                    li.k_2 onValueChange = (li.k_2) valueCached;
                    boolean codeChanged = w1_2.e(composer, false, -715119729, onAction);
                    Object codeCached = composer.rememberedValue();
                    li.k_2 onCodeChange = (li.k_2) (codeChanged || codeCached == emptyMarker ? kf.c_2.u(26, onAction, composer) : codeCached);
                    composer.endReplaceableGroup();
                    com.android.manifmerger.a_2.z(fieldModifier, onValueChange, onCodeChange, placeholder, null, fieldValue, countryCode, errorText, false, false, true, false, ContactInputLambdas.DEFAULT,
                            mobile, keyboardOptions, null, emptyItems, composer, 0, 2122118, 35600);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(baseModifier, spacing), composer);
                    Arrangement.Horizontal rowArrangement = c0.l_2.e;
                    composer.startReplaceableGroup(693286680);
                    MeasurePolicy rowPolicy = a1_2.a(rowArrangement, Alignment.Companion.getTop(), composer);
                    composer.startReplaceableGroup(-1323940314);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    u_2.C(composer, rowPolicy, setMeasurePolicy);
                    u_2.C(composer, rowLocals, setLocals);
                    if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), rowHash)) {
                        s0.o_2.u(rowHash, composer, rowHash, setHash);
                    }
                    s0.o_2.w(composer, rowContent, composer, zero, 2058660585);
                    // Save is disabled whenever form is null or saveEnabled is false.
                    boolean saveEnabled = form != null && form.saveEnabled;
                    String saveLabel = ob.f_2.z0(R.string.str_save, composer);
                    composer.startReplaceableGroup(-196347054);
                    boolean saveChanged = composer.changed(onAction);
                    Object saveCached = composer.rememberedValue();
                    // Save uses the same caching as close but with number 5, while close uses 4.
                    li.a_2 onSave = (li.a_2) (saveChanged || saveCached == emptyMarker ? s0.o_2.o(5, onAction, composer) : saveCached);
                    composer.endReplaceableGroup();
                    g0_2.i(null, saveEnabled, saveLabel, false, 0L, onSave, null, composer, 0, 89);
                    s0.o_2.x(composer, false, true, false, false);
                    s0.o_2.x(composer, false, true, false, false);
                    return;
                }
            default:
                if (($changed & 0xb) == 2) {
                    Composer skipComposer = (Composer) $composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                // Each recomposition of this branch builds a new variant 0 instance with the same
                // four captured values and wraps it under the fixed key 821021061.
                t8_2.a(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        j0.f_2.a(uiState.paddingLarge), theme.surface, 0L, 0.0F, 0.0F,
                        u_2.n($composer, 821021061, new ContactFormContentLambda(uiState, form, theme, onAction)), $composer,
                        12582918, 120);
                return;
        }
    }
}
