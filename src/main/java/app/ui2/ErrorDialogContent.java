/*
 * Draws an error dialog in Jetpack Compose from a message string, a Dimens spacing set, a
 * ChannelListColors palette and two callbacks: one bound to the cross icon and one bound to the
 * single button. The variant picks the role each instance plays. Wrapper variants call t8_2.a with
 * the palette's surface color and a nested instance of this class as its content. Inner variants
 * emit a column by driving the Composer directly: a top-end aligned box holding the cross icon,
 * the message (in variant 0 also an error icon and a title), then a row holding the button. invoke
 * only unboxes the change mask, so all branching happens in content.
 */
package app.ui2;


import c0.a1_2;

import ui.dialog.confirm.ConfigurationProvider;

import components.ButtonComponents;

import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.t8_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import tv.cyvoro.vod.R;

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
/**
 * Composable lambda for the error dialogs. Variants 1, 3 and 5+ wrap a surface around
 * the matching column content (variants 0, 2 and 4).
 */
public final class ErrorDialogContent extends kotlin.jvm.internal.Lambda implements Function2 {
    /**
     * Selects the branch in content. The constructors set 0 or 1, or an explicit value. Any value
     * outside 0 to 4 falls to the default wrapper branch.
     */
    public final int variant;
    /**
     * Supplies every spacing, padding, corner size, text size and line height used by the
     * branches, so layout changes belong in Dimens rather than here.
     */
    public final Dimens style;
    /**
     * Invoked, through the remembered click wrapper, by the cross icon in every inner variant.
     * Variant 0 also binds it to the error icon.
     */
    public final Function0 onDismiss;
    /**
     * Provides surfaceColor for the wrapper branches, and titleColor and messageColor for text in
     * the inner branches.
     */
    public final ChannelListColors colors;
    /**
     * The caller's text. Every inner variant renders it; only variant 0 adds a separate title
     * string from resources.
     */
    public final String message;
    /**
     * Bound only to the button in the bottom row, wrapped through ConfigurationProvider the same
     * way as onDismiss.
     */
    public final Function0 onConfirm;

    /**
     * Entry point used as a Function2 composable. The first argument must be a Composer and the
     * second a boxed Number holding the change mask, or the casts throw ClassCastException. It
     * always returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Every case makes the identical call. The variant is resolved again inside content, so
        // adding a variant only needs a new case there.
        switch (this.variant) {
            case 0:
                content((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 1:
                content((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 2:
                content((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 3:
                content((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 4:
                content((Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                content((Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }

    /**
     * Builds the inner content for variant 1. The variant is fixed at 0, and super(2) declares the
     * arity of two to match Function2.
     */
    public ErrorDialogContent(Dimens dimens, Function0 onDismiss, ChannelListColors colors, String message, Function0 onConfirm) {
        super(2);
        this.variant = 0;
        this.style = dimens;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    /**
     * General form used by the wrapper branches to build inner variants 2 and 4. The variant comes
     * from the caller, so passing any other value picks the matching branch, or the default one.
     */
    public ErrorDialogContent(Dimens dimens, ChannelListColors colors, String message, Function0 onDismiss, Function0 onConfirm, int variant) {
        super(2);
        this.variant = variant;
        this.style = dimens;
        this.colors = colors;
        this.message = message;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    /**
     * Fixes the variant at 1, the wrapper around variant 0. The parameter order differs from the
     * first constructor only in where onDismiss sits.
     */
    public ErrorDialogContent(Dimens dimens, ChannelListColors colors, Function0 onDismiss, String message, Function0 onConfirm) {
        super(2);
        this.variant = 1;
        this.style = dimens;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    /**
     * Emits the UI for this.variant into the composer. Inner branches open groups and nodes by
     * hand and must close each of them before returning. Wrapper branches delegate to t8_2.a. The
     * changed mask is only used for the skip check at the top of each branch.
     */
    public final void content(Composer composer, int changed) {
        // Sentinel the composer returns for a slot with no remembered value yet. Comparing against
        // it decides whether a click wrapper must be created.
        Object empty = Composer.Companion.getEmpty();
        // Top-end alignment handed to the box policy, which places the cross icon in the
        // container's upper corner.
        Alignment boxAlignment = Alignment.Companion.getTopEnd();
        Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
        // Boxed zero passed to s0.o_2.w after each node's setup, shared by the column, box and
        // row.
        Integer zero = 0;
        Function0 confirm = this.onConfirm;
        Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
        Modifier.Companion emptyModifier = Modifier.Companion;
        int kind = this.variant;
        Function0 dismiss = this.onDismiss;
        ChannelListColors palette = this.colors;
        Dimens dimens = this.style;
        // Cases 0, 2 and 4 build content; 1, 3 and default build wrappers that construct those
        // same cases.
        switch (kind) {
            case 0:
                {
                    // Standard Compose skip check. When the masked bits equal 2 (nothing changed)
                    // and the composer reports skipping, the whole group is skipped and the
                    // previous output stays. For example, changed = 2 gives 2 & 0xb = 2 and allows
                    // a skip, while changed = 6 gives 2 as well but changed = 3 gives 3 and always
                    // recomposes.
                    if ((changed & 0xb) == 2) {
                        Composer impl = (Composer) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Modifier for the outer column, derived from dimens.two by a_2.n.
                    Modifier dialogModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
                    String text = this.message;
                    Composer impl = (Composer) composer;
                    // Opens the column's groups. Every start here is matched by an end call at the
                    // bottom of this branch, so the order must be kept.
                    impl.startReplaceableGroup(-483455358);
                    // Builds the column measure policy from the arrangement in c0.l_2.c and
                    // centered horizontal alignment. As a result, the icons, texts and row are
                    // centered across the dialog.
                    MeasurePolicy columnPolicy = c0.w_2.a(c0.l_2.c, columnAlignment, impl);
                    impl.startReplaceableGroup(-1323940314);
                    // Compound key hash captured before the node is created. It is written to the
                    // node below only when it differs.
                    int columnHash = impl.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(dialogModifier);
                    // Checked once and reused for the box and row nodes. If the applier is not an
                    // Applier, the branch calls mi.j_2.r() and then throws instead of emitting.
                    boolean validApplier = impl.getApplier() instanceof androidx.compose.runtime.Applier;
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    // On first composition (inserting), a fresh node is built from
                    // nodeConstructor. On recomposition, the existing node at this slot is reused.
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    Function2 setPolicy = z1.k_2.e;
                    // Writes the column's measure policy and composition locals onto the node
                    // through the z1.k_2 setter lambdas, via s0.u_2.C.
                    s0.u_2.C(impl, columnPolicy, setPolicy);
                    Function2 setLocals = z1.k_2.d;
                    s0.u_2.C(impl, columnLocals, setLocals);
                    Function2 setHash = z1.k_2.f;
                    // The hash is rewritten only when inserting, or when the remembered value no
                    // longer matches columnHash according to ag.f0_2.G. This avoids redundant
                    // writes on stable recompositions.
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), columnHash)) {
                        s0.o_2.u(columnHash, impl, columnHash, setHash);
                    }
                    // Hands the modifier-derived content lambda to s0.o_2.w with the marker value
                    // used for every node in this class.
                    s0.o_2.w(impl, columnContent, impl, zero, 2058660585);
                    // Used both for the first element placed in the column and for the box's
                    // padding, so a change to dimens.triple moves both.
                    float topSpacing = dimens.triple;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, topSpacing), impl);
                    Modifier fill = androidx.compose.foundation.layout.c_2.a;
                    // The box fills the width (c_2.a) with dimens.triple padding from a_2.p. The 2
                    // appears to be a default mask; combined with 0.0F, only one axis gets
                    // padding.
                    Modifier containerModifier = androidx.compose.foundation.layout.a_2.p(fill, topSpacing, 0.0F, 2);
                    impl.startReplaceableGroup(733328855);
                    // Box policy with top-end alignment, no propagation flag. Only the cross icon
                    // is emitted inside it.
                    MeasurePolicy boxPolicy = c0.r_2.c(boxAlignment, false, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int boxHash = impl.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = impl.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(containerModifier);
                    // Same guard as for the column, reusing the earlier applier check rather than
                    // repeating it.
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    s0.u_2.C(impl, boxPolicy, setPolicy);
                    s0.u_2.C(impl, boxLocals, setLocals);
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), boxHash)) {
                        s0.o_2.u(boxHash, impl, boxHash, setHash);
                    }
                    s0.o_2.w(impl, boxContent, impl, zero, 2058660585);
                    // Group around the remembered click wrapper. Its key differs per branch so
                    // each branch keeps its own slot.
                    impl.startReplaceableGroup(-1758783526);
                    boolean closeChanged = impl.changed(dismiss);
                    Object closeRemember = impl.rememberedValue();
                    // Reuses the stored wrapper unless dismiss changed or nothing is stored yet.
                    // In either of those cases, ConfigurationProvider.rememberClick builds a new
                    // wrapper for dismiss with tag 24.
                    Function0 closeAction = (Function0) (closeChanged || closeRemember == empty ? ConfigurationProvider.rememberClick(dismiss, 24, impl) : closeRemember);
                    impl.endReplaceableGroup();
                    // Attaches closeAction to the icon through b_2.B0, so tapping the cross runs
                    // the dismiss path.
                    Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeAction);
                    androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_cross, impl),
                            ob.f_2.z0(R.string.content_description_cancel, impl), closeModifier, null, null, 0.0F, null, impl, 8, 120);
                    // Closes the box's groups and node before the rest of the column content.
                    // Everything after this lays out in the column, not the box.
                    s0.o_2.x(impl, false, true, false, false);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.eight), impl);
                    // Size for the error icon, taken from dimens.six.
                    Modifier errorIconSize = androidx.compose.foundation.layout.c_2.o(emptyModifier, dimens.six);
                    impl.startReplaceableGroup(586141257);
                    boolean retryChanged = impl.changed(dismiss);
                    Object retryRemember = impl.rememberedValue();
                    // The error icon is also bound to dismiss, not confirm. It gets its own
                    // wrapper with tag 25, recomputed under the same rule as the cross.
                    Function0 retryAction = (Function0) (retryChanged || retryRemember == empty ? ConfigurationProvider.rememberClick(dismiss, 25, impl) : retryRemember);
                    impl.endReplaceableGroup();
                    Modifier retryModifier = com.android.manifmerger.b_2.B0(errorIconSize, retryAction);
                    androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_error, impl),
                            ob.f_2.z0(R.string.content_description_cancel, impl), retryModifier, null, null, 0.0F, null, impl, 8, 120);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.two), impl);
                    float textPadding = dimens.triple;
                    Modifier titleModifier = androidx.compose.foundation.layout.a_2.p(emptyModifier, textPadding, 0.0F, 2);
                    // Title text comes from the str_error resource, while the caller's message is
                    // shown below it.
                    String title = ob.f_2.z0(R.string.str_error, impl);
                    ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    // Reads the current Material3 Typography from the composition local; its
                    // bodyMedium is the base style for the title.
                    TextStyle titleStyle = ((Typography) impl.consume(typographyLocal)).getBodyMedium();
                    long titleSize = dimens.titleSmallTextSize;
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    // The title is styled from bodyMedium with the palette's titleColor,
                    // titleSmallTextSize, titleSmallLineHeight and semi-bold weight, and padded
                    // horizontally by dimens.triple.
                    ha_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            g2.c0_2.a(3, 0, 16613368, palette.titleColor, titleSize, 0L, dimens.titleSmallLineHeight, null, titleStyle, null, fontWeight, null), impl, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.one), impl);
                    Modifier paddedMessage = androidx.compose.foundation.layout.a_2.p(emptyModifier, textPadding, 0.0F, 2);
                    // The message uses bodySmall as base, but keeps the semi-bold weight chosen
                    // above.
                    TextStyle bodyStyle = ((Typography) impl.consume(typographyLocal)).getBodySmall();
                    long bodySize = dimens.bodyMediumTextSize;
                    // The message is drawn in messageColor at bodyMediumTextSize and
                    // bodyMediumLineHeight, with the same horizontal padding as the title.
                    ha_2.b(text, paddedMessage, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            g2.c0_2.a(3, 0, 16613368, palette.messageColor, bodySize, 0L, dimens.bodyMediumLineHeight, null, bodyStyle, null, fontWeight, null), impl, 0, 0, 65532);
                    // The same dimens.triple value sits before the row and after the button.
                    float buttonSpacing = dimens.triple;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, buttonSpacing), impl);
                    Arrangement.Horizontal rowArrangement = c0.l_2.e;
                    impl.startReplaceableGroup(693286680);
                    // Row policy built from the horizontal arrangement in c0.l_2.e and top
                    // vertical alignment.
                    MeasurePolicy rowPolicy = a1_2.a(rowArrangement, rowAlignment, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int rowHash = impl.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
                    // The row takes the full-width modifier c_2.a; its setup follows the same node
                    // pattern as the column and box.
                    androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fill);
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    s0.u_2.C(impl, rowPolicy, setPolicy);
                    s0.u_2.C(impl, rowLocals, setLocals);
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), rowHash)) {
                        s0.o_2.u(rowHash, impl, rowHash, setHash);
                    }
                    s0.o_2.w(impl, rowContent, impl, zero, 2058660585);
                    String okText = ob.f_2.z0(R.string.str_ok, impl);
                    impl.startReplaceableGroup(-1758781085);
                    boolean okChanged = impl.changed(confirm);
                    Object okRemember = impl.rememberedValue();
                    // Confirm wrapper with tag 26, rebuilt only when onConfirm changes or the slot
                    // is empty.
                    Function0 okAction = (Function0) (okChanged || okRemember == empty ? ConfigurationProvider.rememberClick(confirm, 26, impl) : okRemember);
                    impl.endReplaceableGroup();
                    // The button receives the str_ok label and okAction. The remaining arguments,
                    // including 91, are passed as given.
                    ButtonComponents.Button(null, false, okText, false, 0L, okAction, null, impl, 0, 91);
                    // Trailing element after the button, sized from buttonSpacing.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, buttonSpacing), impl);
                    // These calls close the row and the column opened above, in the reverse order
                    // of their starts. Removing or reordering any of them unbalances the
                    // composer's groups.
                    impl.endReplaceableGroup();
                    impl.endNode();
                    s0.o_2.x(impl, false, false, false, true);
                    impl.endReplaceableGroup();
                    impl.endReplaceableGroup();
                    return;
                }
            // Wrapper for variant 0, using the same skip check as the inner branches.
            case 1:
                if ((changed & 0xb) == 2) {
                    Composer impl = (Composer) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                // Calls t8_2.a with a modifier from c_2.t(c_2.c), a shape from
                // j0.f_2.a(dimens.two) and the palette's surfaceColor. Its content is a nested
                // instance built by the first constructor, so it takes variant 0, registered
                // through s0.u_2.n under its own key.
                t8_2.a(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        j0.f_2.a(dimens.two), palette.surfaceColor, 0L, 0.0F, 0.0F,
                        s0.u_2.n(composer, 681035623, new ErrorDialogContent(this.style, this.onDismiss, palette, this.message, this.onConfirm)), composer,
                        12582918, 120);
                return;
            // Message-only layout. It matches variant 0's structure but has no error icon or
            // title, and it uses rememberAction instead of rememberClick.
            case 2:
                {
                    if ((changed & 0xb) == 2) {
                        Composer impl = (Composer) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    // The column, box and applier setup below repeats case 0 step for step; only
                    // what follows the box differs.
                    Modifier dialogModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
                    String text = this.message;
                    Composer impl = (Composer) composer;
                    impl.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = c0.w_2.a(c0.l_2.c, columnAlignment, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int columnHash = impl.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(dialogModifier);
                    boolean validApplier = impl.getApplier() instanceof androidx.compose.runtime.Applier;
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    Function2 setPolicy = z1.k_2.e;
                    s0.u_2.C(impl, columnPolicy, setPolicy);
                    Function2 setLocals = z1.k_2.d;
                    s0.u_2.C(impl, columnLocals, setLocals);
                    Function2 setHash = z1.k_2.f;
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), columnHash)) {
                        s0.o_2.u(columnHash, impl, columnHash, setHash);
                    }
                    s0.o_2.w(impl, columnContent, impl, zero, 2058660585);
                    float topSpacing = dimens.triple;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, topSpacing), impl);
                    Modifier fill = androidx.compose.foundation.layout.c_2.a;
                    Modifier containerModifier = androidx.compose.foundation.layout.a_2.p(fill, topSpacing, 0.0F, 2);
                    impl.startReplaceableGroup(733328855);
                    MeasurePolicy boxPolicy = c0.r_2.c(boxAlignment, false, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int boxHash = impl.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = impl.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(containerModifier);
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    s0.u_2.C(impl, boxPolicy, setPolicy);
                    s0.u_2.C(impl, boxLocals, setLocals);
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), boxHash)) {
                        s0.o_2.u(boxHash, impl, boxHash, setHash);
                    }
                    s0.o_2.w(impl, boxContent, impl, zero, 2058660585);
                    impl.startReplaceableGroup(-2008685488);
                    boolean closeChanged = impl.changed(dismiss);
                    Object closeRemember = impl.rememberedValue();
                    // The cross wrapper comes from ConfigurationProvider.rememberAction with tag
                    // 15, instead of rememberClick as in case 0.
                    Function0 closeAction = (Function0) (closeChanged || closeRemember == empty ? ConfigurationProvider.rememberAction(dismiss, 15, impl) : closeRemember);
                    impl.endReplaceableGroup();
                    Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeAction);
                    androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_cross, impl),
                            ob.f_2.z0(R.string.content_description_cancel, impl), closeModifier, null, null, 0.0F, null, impl, 8, 120);
                    s0.o_2.x(impl, false, true, false, false);
                    // dimens.eight separates the cross row from the message, as in case 0.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.eight), impl);
                    // The message is the only text here, padded horizontally by dimens.triple.
                    Modifier paddedMessage = androidx.compose.foundation.layout.a_2.p(emptyModifier, dimens.triple, 0.0F, 2);
                    TextStyle titleStyle = ((Typography) impl.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    // The message uses the larger bodyLargeTextSize with titleColor and
                    // titleSmallLineHeight, all on a bodyMedium base with semi-bold weight.
                    long messageSize = dimens.bodyLargeTextSize;
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    ha_2.b(text, paddedMessage, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            g2.c0_2.a(3, 0, 16613368, palette.titleColor, messageSize, 0L, dimens.titleSmallLineHeight, null, titleStyle, null, fontWeight, null), impl, 0, 0, 65532);
                    float buttonSpacing = dimens.triple;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, buttonSpacing), impl);
                    Arrangement.Horizontal rowArrangement = c0.l_2.e;
                    impl.startReplaceableGroup(693286680);
                    MeasurePolicy rowPolicy = a1_2.a(rowArrangement, rowAlignment, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int rowHash = impl.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fill);
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    s0.u_2.C(impl, rowPolicy, setPolicy);
                    s0.u_2.C(impl, rowLocals, setLocals);
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), rowHash)) {
                        s0.o_2.u(rowHash, impl, rowHash, setHash);
                    }
                    s0.o_2.w(impl, rowContent, impl, zero, 2058660585);
                    String okText = ob.f_2.z0(R.string.str_ok, impl);
                    impl.startReplaceableGroup(-2008684190);
                    boolean okChanged = impl.changed(confirm);
                    Object okRemember = impl.rememberedValue();
                    // Confirm wrapper via rememberAction with tag 16; the slot is reused unless
                    // onConfirm changed.
                    Function0 okAction = (Function0) (okChanged || okRemember == empty ? ConfigurationProvider.rememberAction(confirm, 16, impl) : okRemember);
                    impl.endReplaceableGroup();
                    ButtonComponents.Button(null, false, okText, false, 0L, okAction, null, impl, 0, 91);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, buttonSpacing), impl);
                    // The same closing sequence as case 0, unwinding the row and then the column.
                    impl.endReplaceableGroup();
                    impl.endNode();
                    s0.o_2.x(impl, false, false, false, true);
                    impl.endReplaceableGroup();
                    impl.endReplaceableGroup();
                    return;
                }
            // Wrapper whose content is a nested instance built with variant 2 through the general
            // constructor.
            case 3:
                if ((changed & 0xb) == 2) {
                    Composer impl = (Composer) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                // Same t8_2.a call as case 1 apart from the s0.u_2.n key and the nested variant.
                t8_2.a(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        j0.f_2.a(dimens.two), palette.surfaceColor, 0L, 0.0F, 0.0F,
                        s0.u_2.n(composer, -2013402505, new ErrorDialogContent(this.style, palette, this.message, this.onDismiss, this.onConfirm, 2)),
                        composer, 12582918, 120);
                return;
            // Another message-only layout. It differs from case 2 in spacing, weight, text size
            // and button label.
            case 4:
                {
                    if ((changed & 0xb) == 2) {
                        Composer impl = (Composer) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier dialogModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
                    String text = this.message;
                    Composer impl = (Composer) composer;
                    impl.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = c0.w_2.a(c0.l_2.c, columnAlignment, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int columnHash = impl.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(dialogModifier);
                    boolean validApplier = impl.getApplier() instanceof androidx.compose.runtime.Applier;
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    Function2 setPolicy = z1.k_2.e;
                    s0.u_2.C(impl, columnPolicy, setPolicy);
                    Function2 setLocals = z1.k_2.d;
                    s0.u_2.C(impl, columnLocals, setLocals);
                    Function2 setHash = z1.k_2.f;
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), columnHash)) {
                        s0.o_2.u(columnHash, impl, columnHash, setHash);
                    }
                    s0.o_2.w(impl, columnContent, impl, zero, 2058660585);
                    // Leading space uses dimens.five here, where cases 0 and 2 use dimens.triple.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.five), impl);
                    Modifier fill = androidx.compose.foundation.layout.c_2.a;
                    // Box padding is still dimens.triple even though the leading space changed.
                    Modifier containerModifier = androidx.compose.foundation.layout.a_2.p(fill, dimens.triple, 0.0F, 2);
                    impl.startReplaceableGroup(733328855);
                    MeasurePolicy boxPolicy = c0.r_2.c(boxAlignment, false, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int boxHash = impl.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = impl.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(containerModifier);
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    s0.u_2.C(impl, boxPolicy, setPolicy);
                    s0.u_2.C(impl, boxLocals, setLocals);
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), boxHash)) {
                        s0.o_2.u(boxHash, impl, boxHash, setHash);
                    }
                    s0.o_2.w(impl, boxContent, impl, zero, 2058660585);
                    impl.startReplaceableGroup(1877997245);
                    boolean closeChanged = impl.changed(dismiss);
                    Object closeRemember = impl.rememberedValue();
                    // Cross wrapper via rememberAction with tag 25; the confirm wrapper below uses
                    // 26.
                    Function0 closeAction = (Function0) (closeChanged || closeRemember == empty ? ConfigurationProvider.rememberAction(dismiss, 25, impl) : closeRemember);
                    impl.endReplaceableGroup();
                    Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeAction);
                    androidx.compose.foundation.a_2.c(f8.f_2.p1(R.drawable.ic_cross, impl),
                            ob.f_2.z0(R.string.content_description_cancel, impl), closeModifier, null, null, 0.0F, null, impl, 8, 120);
                    s0.o_2.x(impl, false, true, false, false);
                    // Only dimens.two separates the cross from the message, tighter than the
                    // dimens.eight used in case 2.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.two), impl);
                    Modifier paddedMessage = androidx.compose.foundation.layout.a_2.p(emptyModifier, dimens.triple, 0.0F, 2);
                    TextStyle titleStyle = ((Typography) impl.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    long bodySize = dimens.bodyMediumTextSize;
                    // Bold rather than semi-bold. The message is drawn in titleColor at
                    // bodyMediumTextSize with bodyMediumLineHeight.
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    ha_2.b(text, paddedMessage, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            g2.c0_2.a(3, 0, 16613368, palette.titleColor, bodySize, 0L, dimens.bodyMediumLineHeight, null, titleStyle, null, fontWeight, null), impl, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), impl);
                    Arrangement.Horizontal rowArrangement = c0.l_2.e;
                    impl.startReplaceableGroup(693286680);
                    MeasurePolicy rowPolicy = a1_2.a(rowArrangement, rowAlignment, impl);
                    impl.startReplaceableGroup(-1323940314);
                    int rowHash = impl.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
                    androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fill);
                    if (!validApplier) {
                        mi.j_2.r();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(nodeConstructor);
                    } else {
                        impl.useNode();
                    }
                    s0.u_2.C(impl, rowPolicy, setPolicy);
                    s0.u_2.C(impl, rowLocals, setLocals);
                    if (impl.getInserting() || !ag.f0_2.G(impl.rememberedValue(), rowHash)) {
                        s0.o_2.u(rowHash, impl, rowHash, setHash);
                    }
                    s0.o_2.w(impl, rowContent, impl, zero, 2058660585);
                    // The label comes from str_okay, not str_ok as in cases 0 and 2.
                    String okText = ob.f_2.z0(R.string.str_okay, impl);
                    impl.startReplaceableGroup(1877998546);
                    boolean okChanged = impl.changed(confirm);
                    Object okRemember = impl.rememberedValue();
                    Function0 okAction = (Function0) (okChanged || okRemember == empty ? ConfigurationProvider.rememberAction(confirm, 26, impl) : okRemember);
                    impl.endReplaceableGroup();
                    ButtonComponents.Button(null, false, okText, false, 0L, okAction, null, impl, 0, 91);
                    // The trailing element after the button uses c_2.r with dimens.triple, where
                    // the other inner variants use c_2.f.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(emptyModifier, dimens.triple), impl);
                    // The same closing sequence as the other inner branches, matching every start
                    // above.
                    impl.endReplaceableGroup();
                    impl.endNode();
                    s0.o_2.x(impl, false, false, false, true);
                    impl.endReplaceableGroup();
                    impl.endReplaceableGroup();
                    return;
                }
            // Any variant other than 0 to 4 lands here, including 5 and above and negative values.
            // It wraps a nested instance with variant 4.
            default:
                if ((changed & 0xb) == 2) {
                    Composer impl = (Composer) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                // Same surface call as the other wrappers, keyed 736821819 in s0.u_2.n so its slot
                // stays separate from theirs.
                t8_2.a(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        j0.f_2.a(dimens.two), palette.surfaceColor, 0L, 0.0F, 0.0F,
                        s0.u_2.n(composer, 736821819, new ErrorDialogContent(this.style, palette, this.message, this.onDismiss, this.onConfirm, 4)), composer,
                        12582918, 120);
                return;
        }
    }
}
