/*
 * Draws a yes/no confirmation dialog with Jetpack Compose: a column holding a cross icon in a
 * top-end box, a semi-bold message, and a row with Yes and No buttons, each wired to one of three
 * callbacks. The variant field chooses the message string resource (delete all downloads, delete
 * profile, delete account or logout). It also chooses whether that content is emitted directly or
 * placed inside a rounded surface. Compose calls invoke with a Composer and a change mask, and
 * invoke always forwards them to renderVariant. For surface variants, renderVariant builds a
 * second instance with the same dimens, colors and callbacks and hands it to the surface as
 * content. Instances never change after construction, and the content branches nest a box node and
 * a row node inside a column node.
 */
package ui.dialog.confirm;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.text.font.FontWeight;


import kotlin.jvm.internal.Lambda;
import lambdas.ComposeErrors;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;

import material.Surfaces;
import material.TextViews;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;


import res.StringLookup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import runtime.ComposerBlock;
import runtime.ComposerUtils;
import runtime.HashUtils;
import androidx.compose.runtime.CompositionLocalMap;

import shape.Shapes;

import text.StyleSpec;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import tv.cyvoro.vod.R;

import androidx.compose.ui.Alignment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import components.ButtonComponents;
import androidx.compose.ui.text.TextStyle;
import painting.PainterResources;

/**
 * A Kotlin Lambda of arity two, so the Compose runtime can call it as a composable block taking
 * (Composer, Int) and returning Unit. All six fields are final and set only in the constructor, so
 * one instance always renders the same variant with the same callbacks and theme values.
 */
public final class ConfirmDialogLambda extends Lambda implements Function2 {
    /**
     * Selects the branch in renderVariant: 0, 2, 4 and 6 emit content, 1, 3 and 5 wrap the content
     * of 0, 2 and 4, and any other value, such as 7, 9 or -1, falls to the default case that wraps
     * variant 6.
     */
    public final int variant;
    /**
     * Sizing values read by every branch: two feeds the column modifier, the surface corner radius
     * and the c_2.r call between the buttons; triple feeds the box and message modifiers;
     * bodyLargeTextSize and bodyLargeLineHeight size the message text.
     */
    public final Dimens dimens;
    /**
     * Only textColor, for the message, and surfaceColor, for the background in the wrapping
     * variants, are read from this object.
     */
    public final ChannelListColors colors;
    /**
     * Attached to the cross icon through its modifier rather than to a button; it is invoked only
     * through the action built from it in the close-icon step.
     */
    public final Function0 onDeleteClick;
    /**
     * Turned into the click action of the Yes button in every content variant.
     */
    public final Function0 onYesClick;
    /**
     * Turned into the click action of the No button in every content variant.
     */
    public final Function0 onNoClick;

    /**
     * Stores its arguments without checks; the wrapping variants call this constructor again with
     * their own fields and an even variant number, so nested instances share the same callback
     * objects.
     */
    public ConfirmDialogLambda(Dimens dimens, ChannelListColors channelListColors, Function0 onDeleteClick, Function0 onYesClick, Function0 onNoClick, int variant) {
        // The arity passed to Lambda is two, matching the (composer, changed) pair that invoke
        // receives.
        super(2);
        this.variant = variant;
        this.dimens = dimens;
        this.colors = channelListColors;
        this.onDeleteClick = onDeleteClick;
        this.onYesClick = onYesClick;
        this.onNoClick = onNoClick;
    }

    /**
     * Emits the content for variant 0, whose message is the delete-all-downloads confirmation. The
     * layout and group sequence match cases 2, 4 and 6 of renderVariant; the differences are the
     * message resource, the group keys, and that content is opened through beginContent with a
     * ComposerBlock rather than beginContentBoxed.
     */
    private final void drawContent(Composer composer, int changed) {
        // Skips only when the relevant bits of the change mask equal 2 and the composer reports
        // skipping; for example changed = 2 gives 2 & 11 = 2 and may skip, while changed = 3 gives
        // 3 and always redraws. skipToGroupEnd keeps the output from the previous composition.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        Modifier.Companion emptyModifier = Modifier.Companion;
        Dimens dimens = this.dimens;
        // The column's modifier is built from the empty modifier and dimens.two through a_2.n.
        Modifier columnModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
        Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
        // Group keys such as this one must stay identical from one composition to the next so the
        // composer can match the stored slots; changing a key makes the composer treat the content
        // as new.
        composer.startReplaceableGroup(-483455358);
        // The column stacks its children from the top and centres them horizontally, which places
        // the icon box, message and button row one above another.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        // The key hash and composition locals are captured before startNode, so they describe the
        // position where the column is being placed and are written into its node below.
        int columnKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        // One node constructor is fetched here and reused for the box and row nodes as well.
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
        // The applier check is done once; the later box and row checks test the same boolean
        // instead of asking the composer again.
        boolean validApplier = composer.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposeErrors.invalidApplier();
            // throw null raises a NullPointerException if control reaches it, so emission never
            // continues past a failed applier check.
            throw null;
        }
        composer.startNode();
        // On the first composition at this position the composer is inserting, so a new layout
        // node is created; on later compositions the existing node is reused and only updated.
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // The measure policy and the composition locals are handed to ComposerUtils.set together
        // with the node setter that applies each one.
        ComposerUtils.set(composer, columnPolicy, setMeasurePolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposerUtils.set(composer, columnLocals, setLocals);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written on insertion, or when the remembered value no longer equals the
        // current hash, for example after the dialog is composed at a different position in the
        // tree.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            HashUtils.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        // Opens the column's content; everything emitted until the closing calls at the end of the
        // method becomes a child of the column.
        HashUtils.beginContent(0, columnContent, new ComposerBlock(composer), composer, 2058660585);
        // The first child of the column is the a_2.c call built from c_2.f and dimens.triple; the
        // same pattern with dimens.two or dimens.triple recurs between the other children.
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
        // This modifier value is reused as the base of both the box modifier and the row modifier.
        Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
        Modifier boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.triple, 0.0f, 2);
        // With top-end alignment the box puts its only child, the cross icon, in the top-end
        // corner of the full-width area.
        Alignment boxAlignment = Alignment.Companion.getTopEnd();
        composer.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int boxKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
        ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
        if (!validApplier) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        ComposerUtils.set(composer, boxPolicy, setMeasurePolicy);
        ComposerUtils.set(composer, boxLocals, setLocals);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
            HashUtils.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
        }
        HashUtils.beginContent(0, boxContent, new ComposerBlock(composer), composer, 2058660585);
        // The close action is cached in the composer: when onDeleteClick is the same object as
        // last time and the slot is not empty, the stored Function0 is reused, so the icon
        // modifier receives the same action across recompositions.
        composer.startReplaceableGroup(1890240886);
        Function0 onDelete = this.onDeleteClick;
        boolean deleteChanged = composer.changed(onDelete);
        Object closeAction = composer.rememberedValue();
        Object emptySlot = Composer.Companion.getEmpty();
        // A new action is built on the first composition, when the slot still holds the empty
        // marker, or when the caller passes a different onDeleteClick.
        if (deleteChanged || closeAction == emptySlot) {
            closeAction = ConfirmDialogActions.rememberAction(onDelete, 4, composer);
        }
        Function0 closeClick = (Function0) closeAction;
        composer.endReplaceableGroup();
        // The cached close action and the empty modifier go into B0, and the result becomes the
        // modifier of the cross icon.
        Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeClick);
        // The a_2.c call receives the cross drawable as a painter, the cancel content description
        // and the close modifier; the trailing null and zero arguments are left at their defaults.
        androidx.compose.foundation.a_2.c(PainterResources.painterResource(R.drawable.ic_cross, composer), StringLookup.get(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0f, null, composer, 8, 120);
        // The box's content ends here; anything emitted before this call would be laid out inside
        // the top-end box instead of in the column.
        HashUtils.closeGroups(composer, false, true, false, false);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.two), composer);
        Modifier messageModifier = androidx.compose.foundation.layout.a_2.p(emptyModifier, dimens.triple, 0.0f, 2);
        // The message text comes from the delete-all-downloads confirmation resource; this is the
        // only place variant 0 differs in text from the other content variants.
        String message = StringLookup.get(R.string.setting_delete_all_download_confirmation_messsage, composer);
        // The base style is the bodyMedium style of the typography currently provided through
        // LocalTypography, so the message follows theme changes.
        TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
        long fontSize = dimens.bodyLargeTextSize;
        FontWeight weight = FontWeight.Companion.getSemiBold();
        // The text style copies the theme's body style and overrides the colour, font size, line
        // height and weight from `colors` and `dimens`.
        TextViews.show(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, StyleSpec.copyOf(3, 0, 16613368, this.colors.textColor, fontSize, 0L, dimens.bodyLargeLineHeight, null, bodyStyle, null, weight, null), composer, 0, 0, 65532);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
        // The row packs the two buttons from the start edge and aligns them to its top.
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        composer.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getTop(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int rowKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        // The row uses the full-width modifier directly, without the dimens.triple treatment given
        // to the box.
        ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
        if (!validApplier) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        ComposerUtils.set(composer, rowPolicy, setMeasurePolicy);
        ComposerUtils.set(composer, rowLocals, setLocals);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            HashUtils.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        HashUtils.beginContent(0, rowContent, new ComposerBlock(composer), composer, 2058660585);
        // The label is looked up through the composer on each composition, so it follows the
        // current resources.
        String yesLabel = StringLookup.get(R.string.str_yes, composer);
        composer.startReplaceableGroup(1890242265);
        Function0 onYes = this.onYesClick;
        // The Yes action uses the same cache-or-rebuild rule as the close action, keyed on
        // onYesClick.
        boolean yesChanged = composer.changed(onYes);
        Object yesAction = composer.rememberedValue();
        if (yesChanged || yesAction == emptySlot) {
            yesAction = ConfirmDialogActions.rememberAction(onYes, 5, composer);
        }
        Function0 yesClick = (Function0) yesAction;
        composer.endReplaceableGroup();
        // Only the label and the cached click action are supplied; the remaining arguments are
        // left at their default values.
        ButtonComponents.Button(null, false, yesLabel, false, 0L, yesClick, null, composer, 0, 91);
        // Between the two buttons the c_2.r call is built with dimens.two.
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(emptyModifier, dimens.two), composer);
        String noLabel = StringLookup.get(R.string.str_no, composer);
        composer.startReplaceableGroup(1890242569);
        Function0 onNo = this.onNoClick;
        // The No action is cached the same way, keyed on onNoClick.
        boolean noChanged = composer.changed(onNo);
        Object noAction = composer.rememberedValue();
        if (noChanged || noAction == emptySlot) {
            noAction = ConfirmDialogActions.rememberAction(onNo, 6, composer);
        }
        Function0 noClick = (Function0) noAction;
        composer.endReplaceableGroup();
        ButtonComponents.Button(null, false, noLabel, false, 0L, noClick, null, composer, 0, 91);
        // A final dimens.triple call follows the No button inside the row.
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
        // The closing calls run in the reverse order of the openings: row content, row node, then
        // the remaining groups, then the column's two replaceable groups. The composer expects
        // every started group to be ended in that reverse order.
        composer.endReplaceableGroup();
        composer.endNode();
        HashUtils.closeGroups(composer, false, false, false, true);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    // Even variants draw the dialog content; odd variants wrap the content of the preceding even variant in a surface.
    public final void renderVariant(Composer composer, int changed) {
        // These values are read once before the switch and shared by the branches; emptySlot is
        // compared by identity with each remembered value to detect a slot that was never filled.
        Object emptySlot = Composer.Companion.getEmpty();
        Alignment boxAlignment = Alignment.Companion.getTopEnd();
        Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
        // A single boxed zero is passed to each beginContentBoxed call in cases 2, 4 and 6.
        Integer zero = 0;
        Function0 onNo = this.onNoClick;
        Function0 onYes = this.onYesClick;
        Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
        Modifier.Companion emptyModifier = Modifier.Companion;
        int variant = this.variant;
        Function0 onDelete = this.onDeleteClick;
        ChannelListColors colors = this.colors;
        Dimens dimens = this.dimens;
        // Variant numbers map to messages as 0 download deletion, 2 profile deletion, 4 account
        // deletion and 6 logout; each odd number one higher wraps that message in a surface.
        switch (variant) {
            case 0:
                // drawContent performs its own skip check, so no check is needed here.
                drawContent(composer, changed);
                return;
            case 1:
                // The wrapping variants apply the same skip rule as the content variants before
                // building the surface.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                // The surface uses a rounded shape of radius dimens.two and colors.surfaceColor,
                // and its content is a new instance with variant 0 passed through composableBlock.
                // The number given to composableBlock differs in each wrapping case.
                Surfaces.draw(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c), Shapes.rounded(dimens.two), colors.surfaceColor, 0L, 0.0f, 0.0f, ComposerUtils.composableBlock(composer, 527997268, new ConfirmDialogLambda(this.dimens, colors, this.onDeleteClick, this.onYesClick, this.onNoClick, 0)), composer, 12582918, 120);
                return;
            // Profile-deletion content: the same column, box and row structure as drawContent,
            // with its own group keys for the cached actions and the boxed zero for opening
            // content.
            case 2: {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                Modifier columnModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                // The check result is reused by the box and row checks in this case, as in
                // drawContent.
                boolean validApplier = composer.getApplier() instanceof Applier;
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.set(composer, columnPolicy, setMeasurePolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.set(composer, columnLocals, setLocals);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                }
                // Opens the column's content through beginContentBoxed with the shared boxed zero
                // rather than a ComposerBlock.
                HashUtils.beginContentBoxed(composer, columnContent, composer, zero, 2058660585);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                Modifier boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.triple, 0.0f, 2);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, boxPolicy, setMeasurePolicy);
                ComposerUtils.set(composer, boxLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    HashUtils.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                HashUtils.beginContentBoxed(composer, boxContent, composer, zero, 2058660585);
                // The group key around each cached action is different in every content variant,
                // so the actions of one variant are not matched against the slots of another.
                composer.startReplaceableGroup(419953055);
                boolean deleteChanged = composer.changed(onDelete);
                Object closeAction = composer.rememberedValue();
                if (deleteChanged || closeAction == emptySlot) {
                    // The close action is rebuilt only when onDeleteClick changes or the slot is
                    // still empty; otherwise the stored action is reused.
                    closeAction = ConfirmDialogActions.rememberAction(onDelete, 11, composer);
                }
                Function0 closeClick = (Function0) closeAction;
                composer.endReplaceableGroup();
                Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeClick);
                androidx.compose.foundation.a_2.c(PainterResources.painterResource(R.drawable.ic_cross, composer), StringLookup.get(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0f, null, composer, 8, 120);
                // As in drawContent, the box's content ends here before the message is placed in
                // the column.
                HashUtils.closeGroups(composer, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.two), composer);
                Modifier messageModifier = androidx.compose.foundation.layout.a_2.p(emptyModifier, dimens.triple, 0.0f, 2);
                // The profile-deletion message replaces the download message; the text style is
                // built exactly as for variant 0.
                String message = StringLookup.get(R.string.delete_profile_confirmation_message, composer);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long fontSize = dimens.bodyLargeTextSize;
                FontWeight weight = FontWeight.Companion.getSemiBold();
                TextViews.show(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, StyleSpec.copyOf(3, 0, 16613368, colors.textColor, fontSize, 0L, dimens.bodyLargeLineHeight, null, bodyStyle, null, weight, null), composer, 0, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, rowPolicy, setMeasurePolicy);
                ComposerUtils.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    HashUtils.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                // The row's content is opened the same way as the column and box in this case.
                HashUtils.beginContentBoxed(composer, rowContent, composer, zero, 2058660585);
                String yesLabel = StringLookup.get(R.string.str_yes, composer);
                composer.startReplaceableGroup(419954412);
                boolean yesChanged = composer.changed(onYes);
                Object yesAction = composer.rememberedValue();
                // The Yes action is rebuilt only when onYesClick changes or the slot is empty.
                if (yesChanged || yesAction == emptySlot) {
                    yesAction = ConfirmDialogActions.rememberAction(onYes, 12, composer);
                }
                Function0 yesClick = (Function0) yesAction;
                composer.endReplaceableGroup();
                ButtonComponents.Button(null, false, yesLabel, false, 0L, yesClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(emptyModifier, dimens.two), composer);
                String noLabel = StringLookup.get(R.string.str_no, composer);
                composer.startReplaceableGroup(419954716);
                boolean noChanged = composer.changed(onNo);
                Object noAction = composer.rememberedValue();
                // The No action is rebuilt only when onNoClick changes or the slot is empty.
                if (noChanged || noAction == emptySlot) {
                    noAction = ConfirmDialogActions.rememberAction(onNo, 13, composer);
                }
                Function0 noClick = (Function0) noAction;
                composer.endReplaceableGroup();
                ButtonComponents.Button(null, false, noLabel, false, 0L, noClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                // The closing sequence mirrors drawContent, ending the row and then the column's
                // groups.
                composer.endReplaceableGroup();
                composer.endNode();
                HashUtils.closeGroups(composer, false, false, false, true);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                return;
            }
            case 3:
                // Wraps the profile-deletion content, following the same skip rule as variant 1.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                // The nested instance gets variant 2 and this instance's dimens, colors and
                // callbacks, so the callbacks reach the buttons unchanged.
                Surfaces.draw(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c), Shapes.rounded(dimens.two), colors.surfaceColor, 0L, 0.0f, 0.0f, ComposerUtils.composableBlock(composer, -769814289, new ConfirmDialogLambda(this.dimens, colors, this.onDeleteClick, this.onYesClick, this.onNoClick, 2)), composer, 12582918, 120);
                return;
            // Account-deletion content, with the same structure as cases 0 and 2 but its own group
            // keys.
            case 4: {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                Modifier columnModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                boolean validApplier = composer.getApplier() instanceof Applier;
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.set(composer, columnPolicy, setMeasurePolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.set(composer, columnLocals, setLocals);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                }
                // Column content opened with the shared boxed zero, as in case 2.
                HashUtils.beginContentBoxed(composer, columnContent, composer, zero, 2058660585);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                Modifier boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.triple, 0.0f, 2);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, boxPolicy, setMeasurePolicy);
                ComposerUtils.set(composer, boxLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    HashUtils.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                HashUtils.beginContentBoxed(composer, boxContent, composer, zero, 2058660585);
                // Cached close action for this variant, rebuilt only when onDeleteClick changes or
                // the slot is empty.
                composer.startReplaceableGroup(-1684406407);
                boolean deleteChanged = composer.changed(onDelete);
                Object closeAction = composer.rememberedValue();
                if (deleteChanged || closeAction == emptySlot) {
                    closeAction = ConfirmDialogActions.rememberAction(onDelete, 15, composer);
                }
                Function0 closeClick = (Function0) closeAction;
                composer.endReplaceableGroup();
                Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeClick);
                androidx.compose.foundation.a_2.c(PainterResources.painterResource(R.drawable.ic_cross, composer), StringLookup.get(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0f, null, composer, 8, 120);
                HashUtils.closeGroups(composer, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.two), composer);
                Modifier messageModifier = androidx.compose.foundation.layout.a_2.p(emptyModifier, dimens.triple, 0.0f, 2);
                // The account-deletion message is the only text difference from case 2.
                String message = StringLookup.get(R.string.delete_account_confirmation_messsage, composer);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long fontSize = dimens.bodyLargeTextSize;
                FontWeight weight = FontWeight.Companion.getSemiBold();
                TextViews.show(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, StyleSpec.copyOf(3, 0, 16613368, colors.textColor, fontSize, 0L, dimens.bodyLargeLineHeight, null, bodyStyle, null, weight, null), composer, 0, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, rowPolicy, setMeasurePolicy);
                ComposerUtils.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    HashUtils.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                HashUtils.beginContentBoxed(composer, rowContent, composer, zero, 2058660585);
                String yesLabel = StringLookup.get(R.string.str_yes, composer);
                // Cached Yes action, rebuilt only when onYesClick changes or the slot is empty.
                composer.startReplaceableGroup(-1684405049);
                boolean yesChanged = composer.changed(onYes);
                Object yesAction = composer.rememberedValue();
                if (yesChanged || yesAction == emptySlot) {
                    yesAction = ConfirmDialogActions.rememberAction(onYes, 16, composer);
                }
                Function0 yesClick = (Function0) yesAction;
                composer.endReplaceableGroup();
                ButtonComponents.Button(null, false, yesLabel, false, 0L, yesClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(emptyModifier, dimens.two), composer);
                String noLabel = StringLookup.get(R.string.str_no, composer);
                // Cached No action, rebuilt only when onNoClick changes or the slot is empty.
                composer.startReplaceableGroup(-1684404745);
                boolean noChanged = composer.changed(onNo);
                Object noAction = composer.rememberedValue();
                if (noChanged || noAction == emptySlot) {
                    noAction = ConfirmDialogActions.rememberAction(onNo, 17, composer);
                }
                Function0 noClick = (Function0) noAction;
                composer.endReplaceableGroup();
                ButtonComponents.Button(null, false, noLabel, false, 0L, noClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                // Same reverse-order closing sequence as the other content variants.
                composer.endReplaceableGroup();
                composer.endNode();
                HashUtils.closeGroups(composer, false, false, false, true);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                return;
            }
            case 5:
                // Wraps the account-deletion content, with the same skip rule.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                // The nested instance gets variant 4; the wrapping number passed to
                // composableBlock is distinct from those of the other wrapping cases.
                Surfaces.draw(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c), Shapes.rounded(dimens.two), colors.surfaceColor, 0L, 0.0f, 0.0f, ComposerUtils.composableBlock(composer, 831213526, new ConfirmDialogLambda(this.dimens, colors, this.onDeleteClick, this.onYesClick, this.onNoClick, 4)), composer, 12582918, 120);
                return;
            // Logout content. The structure matches the other content variants, but the three
            // cached actions are built through storeAction rather than rememberAction. The
            // cache-or-rebuild condition around each action is unchanged.
            case 6: {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                Modifier columnModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, dimens.two);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                boolean validApplier = composer.getApplier() instanceof Applier;
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.set(composer, columnPolicy, setMeasurePolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.set(composer, columnLocals, setLocals);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                }
                // Column content opened with the shared boxed zero, as in cases 2 and 4.
                HashUtils.beginContentBoxed(composer, columnContent, composer, zero, 2058660585);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                Modifier boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.triple, 0.0f, 2);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, boxPolicy, setMeasurePolicy);
                ComposerUtils.set(composer, boxLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    HashUtils.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                HashUtils.beginContentBoxed(composer, boxContent, composer, zero, 2058660585);
                composer.startReplaceableGroup(-903426279);
                boolean deleteChanged = composer.changed(onDelete);
                Object closeAction = composer.rememberedValue();
                if (deleteChanged || closeAction == emptySlot) {
                    // The close action here comes from storeAction; it is still rebuilt only when
                    // onDeleteClick changes or the slot is empty.
                    closeAction = ConfirmDialogActions.storeAction(onDelete, 20, composer);
                }
                Function0 closeClick = (Function0) closeAction;
                composer.endReplaceableGroup();
                Modifier closeModifier = com.android.manifmerger.b_2.B0(emptyModifier, closeClick);
                androidx.compose.foundation.a_2.c(PainterResources.painterResource(R.drawable.ic_cross, composer), StringLookup.get(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0f, null, composer, 8, 120);
                HashUtils.closeGroups(composer, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.two), composer);
                Modifier messageModifier = androidx.compose.foundation.layout.a_2.p(emptyModifier, dimens.triple, 0.0f, 2);
                // The logout confirmation message replaces the deletion messages.
                String message = StringLookup.get(R.string.str_confirm_logout, composer);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long fontSize = dimens.bodyLargeTextSize;
                FontWeight weight = FontWeight.Companion.getSemiBold();
                TextViews.show(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, StyleSpec.copyOf(3, 0, 16613368, colors.textColor, fontSize, 0L, dimens.bodyLargeLineHeight, null, bodyStyle, null, weight, null), composer, 0, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
                if (!validApplier) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, rowPolicy, setMeasurePolicy);
                ComposerUtils.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    HashUtils.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                HashUtils.beginContentBoxed(composer, rowContent, composer, zero, 2058660585);
                String yesLabel = StringLookup.get(R.string.str_yes, composer);
                composer.startReplaceableGroup(-903424931);
                boolean yesChanged = composer.changed(onYes);
                Object yesAction = composer.rememberedValue();
                if (yesChanged || yesAction == emptySlot) {
                    // The Yes action also comes from storeAction under the same rebuild condition.
                    yesAction = ConfirmDialogActions.storeAction(onYes, 21, composer);
                }
                Function0 yesClick = (Function0) yesAction;
                composer.endReplaceableGroup();
                ButtonComponents.Button(null, false, yesLabel, false, 0L, yesClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(emptyModifier, dimens.two), composer);
                String noLabel = StringLookup.get(R.string.str_no, composer);
                composer.startReplaceableGroup(-903424627);
                boolean noChanged = composer.changed(onNo);
                Object noAction = composer.rememberedValue();
                if (noChanged || noAction == emptySlot) {
                    // The No action also comes from storeAction under the same rebuild condition.
                    noAction = ConfirmDialogActions.storeAction(onNo, 22, composer);
                }
                Function0 noClick = (Function0) noAction;
                composer.endReplaceableGroup();
                ButtonComponents.Button(null, false, noLabel, false, 0L, noClick, null, composer, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(emptyModifier, dimens.triple), composer);
                // Same reverse-order closing sequence as the other content variants.
                composer.endReplaceableGroup();
                composer.endNode();
                HashUtils.closeGroups(composer, false, false, false, true);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                return;
            }
            default:
                // Every variant not handled above lands here, so, for example, variant 7, 42 or -3
                // all show the logout content in a surface.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                // The nested instance gets variant 6; its dimens, colors and callbacks are copied
                // from this instance.
                Surfaces.draw(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c), Shapes.rounded(dimens.two), colors.surfaceColor, 0L, 0.0f, 0.0f, ComposerUtils.composableBlock(composer, 1835042266, new ConfirmDialogLambda(this.dimens, colors, this.onDeleteClick, this.onYesClick, this.onNoClick, 6)), composer, 12582918, 120);
                return;
        }
    }

    /**
     * Every branch of the switch does the same thing: it casts the first argument to Composer and
     * reads the second as a Number through intValue, then returns Unit. An argument of another
     * type makes the cast throw ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 1:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 2:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 3:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 4:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 5:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 6:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                renderVariant((Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
