/*
 * One three-argument Compose lambda class holds five composable bodies and runs one of them,
 * chosen by the variant number fixed when it is built. Variants 0 and 1 draw the contents of a
 * bottom sheet: variant 0 draws the quality picker that matches the selected key, and variant 1
 * draws a settings sheet. Variant 2 wraps scaffold content in a padded surface, variant 3 emits a
 * list item with an expandable dropdown, and variant 4 draws a text-field decoration with a
 * placeholder. Each body reads the shared MutableState during composition and opens and closes
 * composer groups in matching pairs.
 */
package app.settings;

import app.cast.ui.PersonalInfoViewModel;
import kotlin.jvm.internal.Intrinsics;


import app.ui.layout.EmptyMarker;
import app.ui.layout.IconKt;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.SurfaceComposables;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.BottomSheetScaffoldState;

import callbacks.SelectionCallback;
import callbacks.SurfaceContentLambda;

import com.cyvoro.vod.domain.models.LiveChannelModel;

import androidx.compose.runtime.internal.ComposableLambda;

import coroutines.CoroutineScopeHolder;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import foundation.ColumnScope;
import foundation.InteractionSourceFactory;
import foundation.InteractionSourceHolder;
import foundation.PaddingValues;
import androidx.compose.foundation.layout.RowKt;

import functions.Function0Type;
import functions.Function1Type;
import functions.Function2Type;
import functions.Function3Type;

import graphics.Colors;

import handlers.QualitySelectLambda;

import internal.ComposeErrors;
import internal.Lambda;

import java.util.List;

import lists.ComposeUtilsKt;

import androidx.compose.ui.layout.MeasurePolicy;

import models.SettingsModel;

import androidx.navigation.NavController;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import pickers.DownloadQualityPicker;

import player.PlayerController;

import res.PainterResources;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.HashUtils;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.semantics.SemanticsModifierKt;

import shapes.CornerShapes;

import app.tv.ui.ShowTVPageState;

import app.ui.livechannels.LazyRowBuilder;
import app.ui.livechannels.SemanticsBlock;

import androidx.compose.ui.text.TextStyle;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import toggles.ToggleLambdas;

import tv.cyvoro.vod.R;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import unit.UnitValue;
import g2.c0_2;

import androidx.compose.foundation.lazy.LazyItemScope;
public final class QualitySheetLambda extends Lambda implements Function3Type {
    /**
     * Fixed at construction and never changed; invoke sends 0 and 1 to drawSheet, 2 and 3 to their
     * own cases, and any other value to the text-field decoration.
     */
    public final int variant;
    /**
     * The untyped slots are cast differently per variant, for example Dimens in most variants but
     * TextStyle in variant 4, so a slot holding the wrong type fails with ClassCastException only
     * when that branch runs.
     */
    public final Object theme;
    public final MutableState state;
    public final Object primary;
    public final Object secondary;
    public final Object content;
    public final Object callback;

    /**
     * Builds variant 4: the placeholders go into primary and secondary, the text style into theme,
     * the colors into content and the placeholder toggle into callback.
     */
    public QualitySheetLambda(MutableState state, String placeholder, String alternatePlaceholder, TextStyle textStyle, ChannelListColors colors, MutableState toggle) {
        super(3);
        this.variant = 4;
        this.state = state;
        this.primary = placeholder;
        this.secondary = alternatePlaceholder;
        this.theme = textStyle;
        this.content = colors;
        this.callback = toggle;
    }

    // Variant 0 shows the picker that matches the selected quality key; the other variant shows the settings sheet.
    public final void drawSheet(ColumnScope scope, Composer composerProvider, int flags) {
        // Only variant 0 reaches case 0; variant 1, the other value invoke passes here, takes the
        // default branch.
        switch (this.variant) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(scope, "$this$BottomSheetScaffold");
                    // The body is skipped only if the masked flags equal 16 and the composer is
                    // skipping; for example flags 16 gives 16 & 0x51 = 16 and may skip, while
                    // flags 17 gives 17 and always recomposes.
                    if ((flags & 0x51) == 16) {
                        Composer composer = (Composer) composerProvider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Compares the current key with the two key strings set by the variant-0
                    // constructor, so the state must hold exactly one of those strings for a
                    // picker to appear.
                    String value = (String) this.state.getValue();
                    boolean isPrimary = Intrinsics.areEqual(value, (String) this.primary);
                    EmptyMarker empty = Composer.Companion.getEmpty();
                    Composer composer;
                    if (isPrimary) {
                        composer = (Composer) composerProvider;
                        composer.startReplaceableGroup(-461069054);
                        Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                        // Both picker branches build the same modifier from dimens.sheetPadding,
                        // so the two lists line up when the key switches between them.
                        Dimens dimens = (Dimens) this.theme;
                        Modifier modifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillWidth,
                                dimens.sheetPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F, dimens.sheetPadding, 7);
                        QualitySettings settings = (QualitySettings) this.content;
                        // The wrapper is rebuilt only when onSelect changed or nothing is
                        // remembered yet (the empty sentinel); otherwise the remembered instance
                        // is reused across recompositions.
                        composer.startReplaceableGroup(-461068717);
                        Function1Type onSelect = (Function1Type) this.callback;
                        boolean callbackChanged = composer.changed(onSelect);
                        Object rememberedValue = composer.rememberedValue();
                        if (callbackChanged || rememberedValue == empty) {
                            // Tag 23 marks the download-list wrapper; the playback branch builds
                            // the same wrapper with tag 24.
                            rememberedValue = new SelectionCallback(23, onSelect);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function1Type rememberedCallback = (Function1Type) rememberedValue;
                        composer.endReplaceableGroup();
                        // The remembered wrapper is passed instead of onSelect itself, so the
                        // picker sees a stable callback object while onSelect is unchanged.
                        DownloadQualityPicker.content(modifier, settings, rememberedCallback, composer, 64, 0);
                    } else if (Intrinsics.areEqual(value, (String) this.secondary)) {
                        composer = (Composer) composerProvider;
                        composer.startReplaceableGroup(-461068499);
                        Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                        Dimens dimens = (Dimens) this.theme;
                        Modifier modifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillWidth,
                                dimens.sheetPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F, dimens.sheetPadding, 7);
                        QualitySettings settings = (QualitySettings) this.content;
                        composer.startReplaceableGroup(-461068159);
                        Function1Type onSelect = (Function1Type) this.callback;
                        boolean callbackChanged = composer.changed(onSelect);
                        Object rememberedValue = composer.rememberedValue();
                        if (callbackChanged || rememberedValue == empty) {
                            rememberedValue = new SelectionCallback(24, onSelect);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function1Type rememberedCallback = (Function1Type) rememberedValue;
                        composer.endReplaceableGroup();
                        com.android.manifmerger.a_2.g(modifier, settings, rememberedCallback, composer, 64, 0);
                    } else {
                        // When the key matches neither string, an empty group is still opened so
                        // that the endReplaceableGroup after the branches always has a group to
                        // close.
                        composer = (Composer) composerProvider;
                        composer.startReplaceableGroup(-461067987);
                    }
                    // Closes whichever of the three groups the branches opened; removing it would
                    // leave the composer's group stack unbalanced.
                    composer.endReplaceableGroup();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(scope, "$this$BottomSheetScaffold");
                    if ((flags & 0x51) == 16) {
                        Composer composer = (Composer) composerProvider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                    Dimens dimens = (Dimens) this.theme;
                    // Variant 1 casts primary to SettingsModel, secondary to CoroutineScopeHolder,
                    // content to BottomSheetScaffoldState and callback to NavController, and
                    // builds a new handler with tag 5 each time this branch runs.
                    com.android.manifmerger.a_2.e(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillWidth,
                            dimens.sheetPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F, dimens.sheetPadding, 7), (SettingsModel) this.primary,
                            new QualitySelectLambda((CoroutineScopeHolder) this.secondary, (BottomSheetScaffoldState) this.content, this.state,
                            (NavController) this.callback, 5), composerProvider, 64, 0);
                    return;
                }
        }
    }

    /**
     * Every case returns the Unit value; the three arguments are the receiver scope, the Composer
     * and the changed-flags integer, cast according to the variant.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // Passed to the materializer calls below as their integer argument.
        Integer zero = 0;
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                drawSheet((ColumnScope) arg0, (Composer) arg1, ((Number) arg2).intValue());
                return unit;
            case 1:
                drawSheet((ColumnScope) arg0, (Composer) arg1, ((Number) arg2).intValue());
                return unit;
            case 2:
                {
                    PaddingValues padding = (PaddingValues) arg0;
                    Composer composerProvider = (Composer) arg1;
                    int flags = ((Number) arg2).intValue();
                    Intrinsics.checkNotNullParameter(padding, "it");
                    // If the low bits hold no info, 4 is added when padding changed and 2
                    // otherwise; for example flags 16 with unchanged padding gives 18, and 18 &
                    // 0x5b = 18, which may skip, while changed padding gives 20 & 0x5b = 16, which
                    // recomposes.
                    if ((((flags & 0xe) == 0 ? flags | (((Composer) composerProvider).changed(padding) ? 4 : 2) : flags) & 0x5b) == 18) {
                        Composer composer = (Composer) composerProvider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // The scaffold's top and bottom insets are applied as padding so the surface's
                    // content starts below the top bar and ends above the bottom bar.
                    float bottom = padding.calculateBottomPadding();
                    float top = padding.calculateTopPadding();
                    // For variant 2 the slots hold Dimens, two NavControllers, a
                    // PersonalInfoViewModel and a PlayerController, all forwarded with tag 2 to
                    // the surface content lambda under a fixed composable key.
                    SurfaceComposables.surface(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.c, 0.0F, top,
                            0.0F, bottom, 5), null, 0L, 0L, 0.0F, 0.0F,
                            ComposerUtils.composableLambda(composerProvider, -464649508,
                            new SurfaceContentLambda((Dimens) this.theme, (NavController) this.primary, (NavController) this.secondary,
                            (PersonalInfoViewModel) this.content, this.state, (PlayerController) this.callback, 2)), composerProvider,
                            12582912, 126);
                    return unit;
                }
            case 3:
                {
                    LazyItemScope itemScope = (LazyItemScope) arg0;
                    Composer composerProvider = (Composer) arg1;
                    int flags = ((Number) arg2).intValue();
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    // Uses the same skip test as drawSheet: masked flags equal to 16 plus a
                    // skipping composer end the item early.
                    if ((flags & 0x51) == 16) {
                        Composer composer = (Composer) composerProvider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Dimens dimens = (Dimens) this.theme;
                    // A spacer of dimens.topSpacing is emitted before the row, so the gap stays
                    // even when the row itself is skipped by layout.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, dimens.topSpacing), composerProvider);
                    Modifier rowModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.a,
                            dimens.rowHeight), dimens.rowPadding, 0.0F, 2);
                    ChannelListColors colors = (ChannelListColors) this.primary;
                    ShowTVPageState pageState = (ShowTVPageState) this.secondary;
                    List list = (List) this.content;
                    Function1Type onSelect = (Function1Type) this.callback;
                    Composer composer = (Composer) composerProvider;
                    // Opens the outer row's group; each start call here is matched by a later end
                    // call in endGroups or endReplaceableGroup.
                    composer.startReplaceableGroup(693286680);
                    Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getTop(), composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(rowModifier);
                    // Computed once and reused for the inner row, since both nodes are emitted
                    // through the same composer.
                    boolean validApplier = composer.getApplier() instanceof Applier;
                    if (!validApplier) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused and only its values are updated.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposerUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposerUtils.setNodeValue(composer, rowLocals, setLocalMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, which avoids redundant node updates.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                        HashUtils.updateCompoundKeyHash(rowHash, composer, rowHash, setKeyHash);
                    }
                    HashUtils.invokeMaterializer(composer, rowContent, composer, zero, 2058660585);
                    Modifier widthModifier = androidx.compose.foundation.layout.c_2.r(companion, dimens.dropdownWidth);
                    Modifier fillHeight = androidx.compose.foundation.layout.c_2.b;
                    // The dropdown gets a fixed width from dimens.dropdownWidth combined with the
                    // fill-height modifier stored in fillHeight.
                    Modifier dropdownModifier = widthModifier.then(fillHeight);
                    composer.startReplaceableGroup(-1391618438);
                    Object rememberedValue = composer.rememberedValue();
                    // The toggle is built only when nothing is remembered at this slot; afterwards
                    // the remembered instance is reused so the click handler stays stable.
                    Function0Type onToggle = (Function0Type) (rememberedValue == Composer.Companion.getEmpty() ? ToggleLambdas.rememberToggle(this.state, 23, composer) : rememberedValue);
                    composer.endReplaceableGroup();
                    Modifier clickableModifier = com.android.manifmerger.b_2.B0(dropdownModifier, onToggle);
                    long background;
                    // The expanded flag drives the colors: highlight background when open and
                    // surface background when closed.
                    if ((Boolean) this.state.getValue()) {
                        background = colors.highlight;
                    } else {
                        background = colors.surface;
                    }
                    float corner = dimens.cornerRadius;
                    Modifier dropdownBox = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.e(clickableModifier, background,
                            CornerShapes.rounded(corner)), dimens.dropdownStartPadding, 0.0F, dimens.dropdownEndPadding, 0.0F, 10);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    composer.startReplaceableGroup(693286680);
                    MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int innerHash = composer.getCompoundKeyHash();
                    CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
                    ComposableLambda innerContent = androidx.compose.ui.layout.a_2.i(dropdownBox);
                    // Same applier check as for the outer row; both checks use the flag computed
                    // above.
                    if (!validApplier) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.setNodeValue(composer, innerPolicy, setMeasurePolicy);
                    ComposerUtils.setNodeValue(composer, innerLocals, setLocalMap);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), innerHash)) {
                        HashUtils.updateCompoundKeyHash(innerHash, composer, innerHash, setKeyHash);
                    }
                    HashUtils.invokeMaterializer(composer, innerContent, composer, zero, 2058660585);
                    Modifier titleModifier = SemanticsModifierKt.semantics(InteractionSourceFactory.create(InteractionSourceHolder.INSTANCE), false, SemanticsBlock.NONE);
                    LiveChannelModel liveChannel = pageState.liveChannel;
                    String titleAr;
                    // Falls back to an empty title when no live channel is set or the channel has
                    // no title, so Text always receives a non-null string.
                    if (liveChannel == null || (titleAr = liveChannel.getTitleAr()) == null) {
                        titleAr = "";
                    }
                    TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    long fontSize = dimens.fontSize;
                    // The text color follows the expanded flag as well: onHighlight when open and
                    // onSurface when closed, at dimens.fontSize.
                    TextKt.Text(titleAr, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            c0_2.a(5, 0, 16744444, ((Boolean) this.state.getValue()).booleanValue() ? colors.onHighlight : colors.onSurface, fontSize, 0L, 0L,
                            null, bodyStyle, null, null, null), composer, 0, 3120, 55292);
                    // The arrow icon turns 270 degrees while expanded and sits at 0 when closed,
                    // so the icon shows the open state.
                    float rotation;
                    if ((Boolean) this.state.getValue()) {
                        rotation = 270.0F;
                    } else {
                        rotation = 0.0F;
                    }
                    Modifier iconModifier = androidx.compose.ui.draw.a_2.h(companion, rotation);
                    // The icon tint is onHighlight when open and highlight when closed, which
                    // keeps it visible against either background.
                    IconKt.Icon(PainterResources.painter(R.drawable.ic_drop_down, composer), "", iconModifier,
                            ((Boolean) this.state.getValue()).booleanValue() ? colors.onHighlight : colors.highlight, composer, 56, 0);
                    // Closes the inner row's node and groups before the spacer, so the spacer and
                    // list become siblings of the dropdown box, not its children.
                    HashUtils.endGroups(composer, false, true, false, false);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(companion, dimens.spacerWidth), composer);
                    composer.startReplaceableGroup(1481018091);
                    // The option list is composed only while expanded; the LazyRowBuilder receives
                    // the list, page state and onSelect with tag 1.
                    if ((Boolean) this.state.getValue()) {
                        ComposeUtilsKt.lazyColumn(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(fillHeight, CornerShapes.rounded(corner)),
                                colors.surface, CornerShapes.rounded(corner)), null, null, false, null, null, null, false,
                                new LazyRowBuilder(list, pageState, onSelect, 1), composer, 0, 254);
                    }
                    // Closes the outer row, then the item's replaceable group, matching the starts
                    // at the beginning of this case.
                    HashUtils.endGroups(composer, false, false, true, false);
                    composer.endReplaceableGroup();
                    return unit;
                }
            default:
                {
                    Function2Type innerTextField = (Function2Type) arg0;
                    Composer composerProvider = (Composer) arg1;
                    int flags = ((Number) arg2).intValue();
                    Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
                    // When the caller gave no info for innerTextField, 4 is added if the instance
                    // changed and 2 otherwise; for example flags 16 with an unchanged field gives
                    // 18, and 18 & 0x5b = 18, so the body may be skipped.
                    if ((flags & 0xe) == 0) {
                        flags |= ((Composer) composerProvider).changedInstance(innerTextField) ? 4 : 2;
                    }
                    if ((flags & 0x5b) == 18) {
                        Composer composer = (Composer) composerProvider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    Alignment topStart = Alignment.Companion.getTopStart();
                    String placeholder = (String) this.primary;
                    String alternatePlaceholder = (String) this.secondary;
                    TextStyle textStyle = (TextStyle) this.theme;
                    // For variant 4 the slots are read back with the types given to the variant-4
                    // constructor; toggle picks which placeholder is shown.
                    ChannelListColors colors = (ChannelListColors) this.content;
                    MutableState toggle = (MutableState) this.callback;
                    Composer composer = (Composer) composerProvider;
                    composer.startReplaceableGroup(733328855);
                    // The box is top-start aligned and fills its parent, so the placeholder and
                    // the inner field are stacked in the same corner.
                    MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int boxHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.setNodeValue(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerUtils.setNodeValue(composer, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                        HashUtils.updateCompoundKeyHash(boxHash, composer, boxHash, setKeyHash);
                    }
                    HashUtils.invokeMaterializer(composer, boxContent, composer, zero, 2058660585);
                    composer.startReplaceableGroup(306069094);
                    // The placeholder appears only while the field's text is empty; a false toggle
                    // shows the first placeholder and a true toggle the alternate one.
                    if (((CharSequence) this.state.getValue()).length() == 0) {
                        // The placeholder is drawn in the highlight color at 0.3 alpha with the
                        // text style, so it looks fainter than typed text.
                        TextKt.Text(!((Boolean) toggle.getValue()).booleanValue() ? placeholder : alternatePlaceholder, null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null,
                                c0_2.a(0, 0, 16777214, Colors.withAlpha(colors.highlight, 0.3F), 0L, 0L, 0L, null, textStyle, null, null, null),
                                composer, 0, 0, 65534);
                    }
                    composer.endReplaceableGroup();
                    // The inner text field is drawn after the placeholder, inside the same box,
                    // with the field's own changed bits (flags & 0xe) forwarded.
                    HashUtils.invokeAndEndGroups(flags & 0xe, innerTextField, composer, false, true);
                    // The two closing calls here finish the box's groups opened at the start of
                    // this case.
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    return unit;
                }
        }
    }

    /**
     * Builds variant 0; primary and secondary hold the two key strings that drawSheet compares
     * with the selected quality held in state.
     */
    public QualitySheetLambda(Dimens dimens, QualitySettings settings, Function1Type onSelect, MutableState selectedQuality) {
        super(3);
        this.variant = 0;
        this.primary = "download_quality";
        this.theme = dimens;
        this.content = settings;
        this.callback = onSelect;
        this.secondary = "playback_quality";
        this.state = selectedQuality;
    }

    /**
     * Builds variant 3; state is the expanded flag that drives colors, icon rotation and whether
     * the option list is composed.
     */
    public QualitySheetLambda(Dimens dimens, ChannelListColors colors, MutableState expanded, ShowTVPageState pageState, List list, Function1Type onSelect) {
        super(3);
        this.variant = 3;
        this.theme = dimens;
        this.primary = colors;
        this.state = expanded;
        this.secondary = pageState;
        this.content = list;
        this.callback = onSelect;
    }

    /**
     * General constructor used for variants 1 and 2; slots are stored as given, so their types
     * must match the casts in the branch that the variant selects.
     */
    public QualitySheetLambda(Dimens dimens, Object primary, Object secondary, Object content, MutableState state, Object callback, int variant) {
        super(3);
        this.variant = variant;
        this.theme = dimens;
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
        this.state = state;
        this.callback = callback;
    }
}
