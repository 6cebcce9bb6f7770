/*
 * Draws Compose content for an account-deletion flow through one two-argument Kotlin lambda whose
 * layout is chosen by an index fixed when the object is constructed. Compose calls invoke with a
 * Composer and a changed-flags Integer, and invoke hands both to render, which switches on the
 * index. Branch 1 draws a rounded surface whose content is a new instance built for branch 0: a
 * close icon, a success icon, a title, an optional subtitle and a centered submit button. Branch 2
 * draws a header with a circular close button, then either a progress indicator or a list of
 * reasons, then a submit button. The generically typed fields hold different values per branch, so
 * the constructor used must match the branch that render will take.
 */
package app.reasons;

import app.account2.DeleteAccountPageState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.ui.layout.IconKt;
import androidx.compose.material3.TypographyKt;
import material.Surfaces;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;

import android.content.Context;

import androidx.compose.ui.Modifier;

import callbacks.RememberedCallbacks;

import clickactions.ActionLambda;

import com.android.manifmerger.b_2;

import components.ComposeUtilsKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.internal.Lambda;

import graphics.ColorUtils;
import androidx.compose.ui.graphics.RectangleShapeKt;

import java.util.Collection;
import java.util.List;

import layout.Arrangements;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import layout.PaddingSet;
import androidx.compose.foundation.layout.RowKt;

import listcontent.ListContentLambda;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import resources.PainterResources;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import runtime.ComposerSteps;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Applier;

import shapes.RoundedShapes;

import strings.StringResources;

import support.ComposeErrors;

import text.TextStyleSpec;

import tv.cyvoro.vod.R;

import androidx.compose.ui.Alignment;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.Arrangement;
/**
 * Extends Kotlin's Lambda and implements Function2, so an instance can be passed anywhere a
 * composable content lambda with (Composer, Integer) parameters is expected.
 */
public final class DeleteReasonContent extends Lambda implements Function2 {
    // 0 = confirmation content, 1 = dialog surface around it, 2 = delete-reason list
    public final int caseIndex;
    public final ChannelListColors colors;
    public final Dimens dimens;
    /**
     * Holds the title String for branches 0 and 1 but the DeleteAccountPageState for branch 2;
     * render casts it to the type its branch expects, so pairing a constructor with the wrong
     * branch would fail with a ClassCastException.
     */
    public final Object reasonText;
    /**
     * Used twice in branch 0, for the cross icon and the success icon, and once in branch 2 for
     * the close icon; each use is passed through RememberedCallbacks and remembered in the
     * composition.
     */
    public final Function0 onCancel;
    /**
     * Subtitle String in branches 0 and 1, where null hides the subtitle and its spacing, and the
     * reason-click Function1 in branch 2, where it is handed to the list content.
     */
    public final Object titleText;
    /**
     * In branch 0 it becomes the remembered submit callback; in branch 2 it is passed unwrapped
     * into the submit ActionLambda together with the page state and context.
     */
    public final Function0 onSubmit;
    /**
     * Button label String in branches 0 and 1, and the Android Context in branch 2, where it goes
     * only to the submit action.
     */
    public final Object contextOrLabel;

    /**
     * Builds a branch-2 instance: the page state, the reason-click function and the context are
     * stored in the generic fields reasonText, titleText and contextOrLabel respectively.
     */
    public DeleteReasonContent(ChannelListColors colors, Dimens dimens, DeleteAccountPageState pageState, Function0 onCancel, Function1 onReasonClick, Function0 onSubmit, Context context) {
        // Passes arity 2 to Kotlin's Lambda, matching the two parameters invoke accepts.
        super(2);
        this.caseIndex = 2;
        this.colors = colors;
        this.dimens = dimens;
        this.reasonText = pageState;
        this.onCancel = onCancel;
        this.titleText = onReasonClick;
        this.onSubmit = onSubmit;
        this.contextOrLabel = context;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                render((Composer) composer, ((Number) changedInt).intValue());
                return unitValue;
            case 1:
                render((Composer) composer, ((Number) changedInt).intValue());
                return unitValue;
            default:
                render((Composer) composer, ((Number) changedInt).intValue());
                return unitValue;
        }
    }

    /**
     * Copies all fields into locals first, then emits exactly one branch; each branch opens groups
     * and nodes on the composer and must close them in reverse order before returning, or the
     * composer's group stack goes out of step.
     */
    public final void render(Composer composer, int changed) {
        // The value rememberedValue returns when nothing is stored yet; each comparison against it
        // detects the first composition, when a callback must be built.
        Object empty = Composer.Companion.getEmpty();

        Alignment.Vertical alignmentCenter = Alignment.Companion.getCenterVertically();

        // Boxed zero passed to every startContent call below as the changed flags for the node's
        // content.
        Integer num = 0;

        Function0 onSubmitLocal = this.onSubmit;

        Modifier.Companion modifierCompanion = Modifier.Companion;

        Function0 onCancelLocal = this.onCancel;

        int caseId = this.caseIndex;

        Dimens dimensLocal = this.dimens;

        Object objContextOrLabel = this.contextOrLabel;

        Object objTitleText = this.titleText;

        Object objReasonText = this.reasonText;

        ChannelListColors channelListColors = this.colors;

        switch (caseId) {
            case 0: {
                // When the masked change bits equal 2 and the composer reports it is skipping, the
                // whole group is skipped and nothing below runs.
                if ((changed & 0xb) == 2) {
                    Composer skipCheck = (Composer) composer;
                    if (skipCheck.getSkipping()) {
                        skipCheck.skipToGroupEnd();
                        return;
                    }
                }
                // The column is built on a modifier derived from screenPadding; its children are
                // stacked from the top and centered horizontally.
                Modifier columnModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, dimensLocal.screenPadding);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                // Branches 0 and 1 store plain Strings in these three fields, so the casts hold:
                // title, subtitle and button label.
                String title = (String) objReasonText;
                String subtitle = (String) objTitleText;
                String buttonText = (String) objContextOrLabel;
                Composer composer4 = (Composer) composer;
                // Each layout node below follows the same sequence: open a replaceable group,
                // compute the measure policy, open a second group, read the compound key hash and
                // the current local map, then start the node.
                composer4.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer4.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer4.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                // Checked once and reused for every nested node in this branch; when the applier
                // is not an Applier the error helper runs and the null throw raises a
                // NullPointerException, so no node is started.
                boolean hasNodeApplier = composer4.getApplier() instanceof Applier;
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                // startNode opens the node; while inserting, which is the first composition at
                // this position, a new node is created from the constructor, otherwise the
                // existing node is reused.
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                // The measure policy and the composition locals are applied on every pass, but the
                // key hash is written only when inserting or when it differs from the remembered
                // one; on a first composition it is therefore always written.
                ComposerUtils.applySetter(composer4, columnPolicy, setMeasurePolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.applySetter(composer4, columnLocals, setLocals);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), columnKeyHash)) {
                    ComposerSteps.updateCompositeKeyHash(columnKeyHash, composer4, columnKeyHash, setKeyHash);
                }
                ComposerSteps.startContent(composer4, columnContent, composer4, num, 2058660585);
                // The same triple dimension is used both for the element emitted first and for the
                // close box's modifier on the next lines.
                float topSpacing = dimensLocal.triple;
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, topSpacing), composer4);
                Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                Modifier closeBoxModifier = androidx.compose.foundation.layout.a_2.p(fillMaxWidth, topSpacing, 0.0F, 2);
                Alignment topEnd = Alignment.Companion.getTopEnd();
                // The close box is aligned to the top-end corner, so its single child sits at that
                // corner of the full-width row.
                composer4.startReplaceableGroup(733328855);
                MeasurePolicy closeBoxPolicy = BoxKt.rememberBoxMeasurePolicy(topEnd, false, composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int closeBoxKeyHash = composer4.getCompoundKeyHash();
                CompositionLocalMap closeBoxLocals = composer4.getCurrentCompositionLocalMap();
                ComposableLambda closeBoxContent = androidx.compose.ui.layout.a_2.i(closeBoxModifier);
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                ComposerUtils.applySetter(composer4, closeBoxPolicy, setMeasurePolicy);
                ComposerUtils.applySetter(composer4, closeBoxLocals, setLocals);
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), closeBoxKeyHash)) {
                    ComposerSteps.updateCompositeKeyHash(closeBoxKeyHash, composer4, closeBoxKeyHash, setKeyHash);
                }
                ComposerSteps.startContent(composer4, closeBoxContent, composer4, num, 2058660585);
                composer4.startReplaceableGroup(1619296220);
                // The callback is rebuilt only when onCancel differs from the last composition or
                // nothing is remembered yet; otherwise the stored instance is reused, so the
                // modifier gets the same object across recompositions.
                boolean cancelChanged = composer4.changed(onCancelLocal);
                Object rememberedCancel = composer4.rememberedValue();
                Function0 closeAction = (Function0) (cancelChanged || rememberedCancel == empty
                        ? RememberedCallbacks.callbackFor(onCancelLocal, 8, composer4) : rememberedCancel);
                composer4.endReplaceableGroup();
                Modifier closeIconModifier = b_2.B0(modifierCompanion, closeAction);
                androidx.compose.foundation.a_2.c(PainterResources.loadPainter(R.drawable.ic_cross, composer4),
                        StringResources.loadString(R.string.content_description_cancel, composer4), closeIconModifier, null, null, 0.0F, null, composer4, 8, 120);
                // Closes the groups and the node of the close box opened above; the column stays
                // open for the remaining children.
                ComposerSteps.endGroups(composer4, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, dimensLocal.iconTopSpacing), composer4);
                Modifier successIconSize = androidx.compose.foundation.layout.c_2.o(modifierCompanion, dimensLocal.successIconSize);
                composer4.startReplaceableGroup(-1691772853);
                // The success icon also routes to onCancel, but under its own group key and with a
                // different second argument to callbackFor, so it keeps a separately remembered
                // callback.
                boolean successChanged = composer4.changed(onCancelLocal);
                Object rememberedSuccess = composer4.rememberedValue();
                Function0 successAction = (Function0) (successChanged || rememberedSuccess == empty
                        ? RememberedCallbacks.callbackFor(onCancelLocal, 9, composer4) : rememberedSuccess);
                composer4.endReplaceableGroup();
                Modifier successIconModifier = b_2.B0(successIconSize, successAction);
                androidx.compose.foundation.a_2.c(PainterResources.loadPainter(R.drawable.ic_successful_registor, composer4),
                        StringResources.loadString(R.string.content_description_cancel, composer4), successIconModifier, null, null, 0.0F, null, composer4, 8, 120);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, dimensLocal.successIconBottomSpacing), composer4);
                float spacerDouble = dimensLocal.spacerDouble;
                Modifier titleModifier = androidx.compose.foundation.layout.a_2.p(modifierCompanion, spacerDouble, 0.0F, 2);
                CompositionLocal typographyKey = TypographyKt.getLocalTypography();
                // The title style starts from the theme's titleMedium read through
                // LocalTypography; copyWith then overrides the colour with primaryText, the size
                // with titleSmallTextSize, the line height and the weight with SemiBold.
                TextStyle titleBase = ((Typography) composer4.consume(typographyKey)).getTitleMedium();
                long titleFontSize = dimensLocal.titleSmallTextSize;
                FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                TextKt.Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyleSpec.copyWith(3, 0, 16613368, channelListColors.primaryText, titleFontSize, 0L, dimensLocal.titleSmallLineHeight, null, titleBase, null, titleWeight, null),
                        composer4, 0, 0, 65532);
                // This group is opened and closed whether or not the subtitle is null, so the slot
                // layout stays the same when the subtitle appears or disappears between
                // recompositions.
                composer4.startReplaceableGroup(-1691771913);
                if (subtitle != null) {
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, spacerDouble), composer4);
                    Modifier subtitleModifier = androidx.compose.foundation.layout.a_2.p(modifierCompanion, spacerDouble, 0.0F, 2);
                    TextStyle subtitleBase = ((Typography) composer4.consume(typographyKey)).getBodyMedium();
                    long subtitleFontSize = dimensLocal.subtitleFontSize;
                    // The subtitle reuses primaryText at half alpha with bodyMedium as its base,
                    // so it reads as secondary to the title.
                    TextKt.Text(subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyleSpec.copyWith(3, 0, 16613372, ColorUtils.withAlpha(channelListColors.primaryText, 0.5F), subtitleFontSize, 0L, dimensLocal.subtitleLineHeight, null, subtitleBase, null, null, null),
                            composer4, 0, 0, 65532);
                }
                composer4.endReplaceableGroup();
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, dimensLocal.spacerSix), composer4);
                // The row centers its content horizontally and vertically, which places the single
                // submit button in the middle of the width.
                Arrangement.HorizontalOrVertical centerArrangement = Arrangement.INSTANCE.getCenter();
                composer4.startReplaceableGroup(693286680);
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(centerArrangement, alignmentCenter, composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int rowKeyHash = composer4.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer4.getCurrentCompositionLocalMap();
                ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                ComposerUtils.applySetter(composer4, rowMeasurePolicy, setMeasurePolicy);
                ComposerUtils.applySetter(composer4, rowLocals, setLocals);
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), rowKeyHash)) {
                    ComposerSteps.updateCompositeKeyHash(rowKeyHash, composer4, rowKeyHash, setKeyHash);
                }
                ComposerSteps.startContent(composer4, rowContent, composer4, num, 2058660585);
                composer4.startReplaceableGroup(1619298699);
                boolean submitChanged = composer4.changed(onSubmitLocal);
                Object rememberedSubmit = composer4.rememberedValue();
                // Remembered like the cancel callbacks: rebuilt only when onSubmit changed or on
                // the first pass, so the button keeps the same click instance otherwise.
                Function0 submitAction = (Function0) (submitChanged || rememberedSubmit == empty
                        ? RememberedCallbacks.callbackFor(onSubmitLocal, 10, composer4) : rememberedSubmit);
                composer4.endReplaceableGroup();
                // The button label comes from the stored String, so callers choose the submit
                // label for branches 0 and 1.
                ComposeUtilsKt.actionButton(null, false, buttonText, false, 0L, submitAction, null, composer4, 0, 91);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, dimensLocal.spacerTen), composer4);
                // Closing calls mirror the openings in reverse: the row's inner group, its node,
                // the remaining groups, and finally the column's two groups.
                composer4.endReplaceableGroup();
                composer4.endNode();
                ComposerSteps.endGroups(composer4, false, false, false, true);
                composer4.endReplaceableGroup();
                composer4.endReplaceableGroup();
                return;
            }
            case 1:
                if ((changed & 0xb) == 2) {
                    Composer skipCheck = (Composer) composer;
                    if (skipCheck.getSkipping()) {
                        skipCheck.skipToGroupEnd();
                        return;
                    }
                }
                // Wraps a new instance made with the (Dimens, Function0, ChannelListColors, ...)
                // constructor, which sets caseIndex 0, so branch 1 draws branch 0 inside a surface
                // with the background colour and corners rounded by screenPadding; the casts hold
                // because the branch-1 constructor accepts only Strings.
                Surfaces.surface(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        RoundedShapes.rounded(dimensLocal.screenPadding), channelListColors.background, 0L, 0.0F, 0.0F,
                        ComposerUtils.wrapComposable(composer, -1088369632, new DeleteReasonContent(this.dimens, this.onCancel, channelListColors,
                                (String) objReasonText, (String) objTitleText, (String) objContextOrLabel, this.onSubmit)),
                        composer, 12582918, 120);
                return;
            default: {
                if ((changed & 0xb) == 2) {
                    Composer skipCheck = (Composer) composer;
                    if (skipCheck.getSkipping()) {
                        skipCheck.skipToGroupEnd();
                        return;
                    }
                }
                // The outer box gets the surface colour with a rectangle shape and aligns its
                // child to the top-start corner.
                Modifier backgroundModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        channelListColors.surface, RectangleShapeKt.getRectangleShape());
                // Branch 2 stores the page state, the click function and the context in the
                // generic fields, so these casts match the branch-2 constructor; the page state
                // may still be null, which the checks below handle.
                DeleteAccountPageState deleteAccountPageState = (DeleteAccountPageState) objReasonText;
                Function1 onReasonClick = (Function1) objTitleText;
                Context context = (Context) objContextOrLabel;
                Composer composer4 = (Composer) composer;
                composer4.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int currentCompoundKeyHash = composer4.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer4.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(backgroundModifier);
                boolean hasNodeApplier = composer4.getApplier() instanceof Applier;
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.applySetter(composer4, boxMeasurePolicy, nodeSetter);
                Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.applySetter(composer4, boxLocals, nodeSetter2);
                Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), currentCompoundKeyHash)) {
                    ComposerSteps.updateCompositeKeyHash(currentCompoundKeyHash, composer4, currentCompoundKeyHash, nodeSetter3);
                }
                ComposerSteps.startContent(composer4, boxContent, composer4, num, 2058660585);
                // The inner column is built on a modifier derived from screenPadding and aligns
                // its children to the start edge.
                Modifier newModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, dimensLocal.screenPadding);
                composer4.startReplaceableGroup(-483455358);
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int currentCompoundKeyHash2 = composer4.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer4.getCurrentCompositionLocalMap();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(newModifier);
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                ComposerUtils.applySetter(composer4, measurePolicy, nodeSetter);
                ComposerUtils.applySetter(composer4, columnLocals, nodeSetter2);
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), currentCompoundKeyHash2)) {
                    ComposerSteps.updateCompositeKeyHash(currentCompoundKeyHash2, composer4, currentCompoundKeyHash2, nodeSetter3);
                }
                ComposerSteps.startContent(composer4, columnContent, composer4, num, 2058660585);
                Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
                composer4.startReplaceableGroup(693286680);
                // Space-between arrangement pushes the header to the start and the close button to
                // the end of the full-width row, both vertically centered.
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, alignmentCenter, composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int rowKeyHash = composer4.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer4.getCurrentCompositionLocalMap();
                ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                ComposerUtils.applySetter(composer4, rowMeasurePolicy, nodeSetter);
                ComposerUtils.applySetter(composer4, rowLocals, nodeSetter2);
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), rowKeyHash)) {
                    ComposerSteps.updateCompositeKeyHash(rowKeyHash, composer4, rowKeyHash, nodeSetter3);
                }
                ComposerSteps.startContent(composer4, rowContent, composer4, num, 2058660585);
                float contentPadding = dimensLocal.contentPadding;
                Modifier headerModifier = androidx.compose.foundation.layout.a_2.p(modifierCompanion, contentPadding, 0.0F, 2);
                // The header text comes from a string resource with bodyMedium as its base style,
                // overridden with primaryText, headerFontSize and headerLineHeight.
                String header = StringResources.loadString(R.string.str_delete_reason_header, composer4);
                TextStyle headerBase = ((Typography) composer4.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long headerFontSize = dimensLocal.headerFontSize;
                TextKt.Text(header, headerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyleSpec.copyWith(5, 0, 16613372, channelListColors.primaryText, headerFontSize, 0L, dimensLocal.headerLineHeight, null, headerBase, null, null, null),
                        composer4, 0, 0, 65532);
                // The close button's box uses closeButtonBoxSize with a circular background at
                // half alpha; the center alignment made next is reused later for the loader box.
                Modifier closeBoxModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.o(modifierCompanion, dimensLocal.closeButtonBoxSize),
                        ColorUtils.withAlpha(channelListColors.closeButtonBackground, 0.5F), RoundedShapes.CIRCLE);
                Alignment center = Alignment.Companion.getCenter();
                composer4.startReplaceableGroup(733328855);
                MeasurePolicy closeBoxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer4, 0);
                composer4.startReplaceableGroup(-1323940314);
                int closeBoxKeyHash = composer4.getCompoundKeyHash();
                CompositionLocalMap closeBoxLocals = composer4.getCurrentCompositionLocalMap();
                ComposableLambda closeBoxContent = androidx.compose.ui.layout.a_2.i(closeBoxModifier);
                if (!hasNodeApplier) {
                    ComposeErrors.reportInvalidApplier();
                    throw null;
                }
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(layoutNodeConstructor);
                } else {
                    composer4.useNode();
                }
                ComposerUtils.applySetter(composer4, closeBoxPolicy, nodeSetter);
                ComposerUtils.applySetter(composer4, closeBoxLocals, nodeSetter2);
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), closeBoxKeyHash)) {
                    ComposerSteps.updateCompositeKeyHash(closeBoxKeyHash, composer4, closeBoxKeyHash, nodeSetter3);
                }
                ComposerSteps.startContent(composer4, closeBoxContent, composer4, num, 2058660585);
                Modifier closeIconSize = androidx.compose.foundation.layout.c_2.o(modifierCompanion, dimensLocal.closeIconSize);
                composer4.startReplaceableGroup(2002245264);
                boolean cancelChanged = composer4.changed(onCancelLocal);
                Object rememberedCancel = composer4.rememberedValue();
                // Same remember pattern as above, but built with actionFor instead of callbackFor
                // and its own group key.
                Function0 closeAction = (Function0) (cancelChanged || rememberedCancel == empty
                        ? RememberedCallbacks.actionFor(onCancelLocal, 19, composer4) : rememberedCancel);
                composer4.endReplaceableGroup();
                Modifier closeIconModifier = b_2.B0(closeIconSize, closeAction);
                Painter crossPainter = PainterResources.loadPainter(R.drawable.ic_cross, composer4);
                long iconTint = channelListColors.iconTint;
                IconKt.Icon(crossPainter, StringResources.loadString(R.string.content_description_cancel, composer4), closeIconModifier, iconTint, composer4, 8, 0);
                // The two calls close the close-button box first and then the header row, leaving
                // the column open.
                ComposerSteps.endGroups(composer4, false, true, false, false);
                ComposerSteps.endGroups(composer4, false, true, false, false);
                float sectionSpacing = dimensLocal.sectionSpacing;
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, sectionSpacing), composer4);
                // The loader is shown only when a page state exists and reports loading; a null
                // state falls through to the list branch, which then draws nothing.
                if (deleteAccountPageState != null && deleteAccountPageState.isLoading) {
                    composer4.startReplaceableGroup(196097034);
                    // The loader box spans the full width at loaderHeight and centers a progress
                    // indicator of loaderSize.
                    Modifier loaderModifier = androidx.compose.foundation.layout.c_2.f(fillMaxWidth, dimensLocal.loaderHeight);
                    composer4.startReplaceableGroup(733328855);
                    MeasurePolicy loaderBoxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer4, 0);
                    composer4.startReplaceableGroup(-1323940314);
                    int loaderKeyHash = composer4.getCompoundKeyHash();
                    CompositionLocalMap loaderLocals = composer4.getCurrentCompositionLocalMap();
                    ComposableLambda loaderContent = androidx.compose.ui.layout.a_2.i(loaderModifier);
                    if (!hasNodeApplier) {
                        ComposeErrors.reportInvalidApplier();
                        throw null;
                    }
                    composer4.startNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(layoutNodeConstructor);
                    } else {
                        composer4.useNode();
                    }
                    ComposerUtils.applySetter(composer4, loaderBoxPolicy, nodeSetter);
                    ComposerUtils.applySetter(composer4, loaderLocals, nodeSetter2);
                    if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), loaderKeyHash)) {
                        ComposerSteps.updateCompositeKeyHash(loaderKeyHash, composer4, loaderKeyHash, nodeSetter3);
                    }
                    ComposerSteps.startContent(composer4, loaderContent, composer4, num, 2058660585);
                    ComposeUtilsKt.progressIndicator(androidx.compose.foundation.layout.c_2.o(modifierCompanion, dimensLocal.loaderSize), 0.0F, composer4, 0, 2);
                    ComposerSteps.endGroups(composer4, false, true, false, false);
                    composer4.endReplaceableGroup();
                } else {
                    // A different group key from the loading branch, so switching between loading
                    // and list replaces one group with the other instead of reusing its slots.
                    composer4.startReplaceableGroup(196097523);
                    List reasons;
                    // Collapses three cases to null: no page state, no list, or an empty list. For
                    // example, a state with an empty reasonList gives null, so no list is drawn
                    // between the two section spacings.
                    if (deleteAccountPageState == null || (reasons = deleteAccountPageState.reasonList) == null || ((Collection) reasons).isEmpty()) {
                        reasons = null;
                    }
                    if (reasons != null) {
                        // The list uses contentPadding on all four sides and sectionSpacing
                        // between items; ListContentLambda receives the reasons, the page state
                        // and the reason-click function to draw each entry.
                        ComposeUtilsKt.itemList(fillMaxWidth, null, new PaddingSet(contentPadding, contentPadding, contentPadding, contentPadding), false,
                                Arrangements.spacedBy(sectionSpacing), null, null, false,
                                new ListContentLambda(28, reasons, deleteAccountPageState, onReasonClick), composer4, 6, 234);
                    }
                    composer4.endReplaceableGroup();
                }
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierCompanion, sectionSpacing), composer4);
                // The submit button is drawn in both the loading and the list states; its
                // ActionLambda bundles the page state, onSubmit and the context, and is created on
                // every composition rather than remembered.
                ComposeUtilsKt.actionButton(null, false, StringResources.loadString(R.string.str_submit, composer4), false, 0L,
                        new ActionLambda(7, deleteAccountPageState, onSubmitLocal, context), null, composer4, 0, 91);
                // Closes the inner column and then the outer box, which balances the groups and
                // nodes opened at the start of this branch.
                ComposerSteps.endGroups(composer4, false, true, false, false);
                ComposerSteps.endGroups(composer4, false, true, false, false);
                return;
            }
        }
    }

    /**
     * Branch-0 constructor: the three Strings are the title, the optional subtitle and the button
     * label, read back through the generic fields in render.
     */
    public DeleteReasonContent(Dimens dimens, Function0 onCancel, ChannelListColors colors, String reasonText, String titleText, String contextOrLabel, Function0 onSubmit) {
        super(2);
        this.caseIndex = 0;
        this.dimens = dimens;
        this.onCancel = onCancel;
        this.colors = colors;
        this.reasonText = reasonText;
        this.titleText = titleText;
        this.contextOrLabel = contextOrLabel;
        this.onSubmit = onSubmit;
    }

    /**
     * Branch-1 constructor; it differs from the branch-0 one only in taking ChannelListColors
     * before Function0, and that parameter order alone picks which index is stored.
     */
    public DeleteReasonContent(Dimens dimens, ChannelListColors colors, Function0 onCancel, String reasonText, String titleText, String contextOrLabel, Function0 onSubmit) {
        super(2);
        this.caseIndex = 1;
        this.dimens = dimens;
        this.colors = colors;
        this.onCancel = onCancel;
        this.reasonText = reasonText;
        this.titleText = titleText;
        this.contextOrLabel = contextOrLabel;
        this.onSubmit = onSubmit;
    }
}
