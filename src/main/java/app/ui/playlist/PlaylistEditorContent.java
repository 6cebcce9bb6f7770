/*
 * Renders one of two dialog panels as a Compose content lambda that takes a composer and an int of
 * change flags. Mode 0, built by the constructor with two MutableStates, shows a single-line text
 * field with an error flag, a save button and a round cancel icon. Mode 1, built by the
 * constructor with a List, shows an item list followed by the same cancel icon. The fields hold
 * different types per mode, so the casts in renderContent depend on which constructor ran. Layout
 * nodes are emitted by hand as nested box, column and, in mode 0, a row, each opened and later
 * closed in matching order.
 */
package app.ui.playlist;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.foundation.FoundationKt;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;

import com.android.manifmerger.EditorButtons;

import androidx.compose.runtime.internal.ComposableLambda;

import ui.dialog.confirm.ConfigurationProvider;

import kotlin.Unit;

import drawables.SwitchComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layout.ThemeStyleKeys;
import layout.ThemeStyles;

import material.IconComponent;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldColors;
import material.TextFieldDefaults;
import androidx.compose.material3.Typography;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import strings.StringResources;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.HashUtils;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import support.ComposeErrors;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.text.TextStyle;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import g2.c0_2;

public final class PlaylistEditorContent extends Lambda implements Function2 {
    /**
     * 0 for the text editor, 1 for the list. Each constructor sets it, and any non-zero value
     * would take the list branch.
     */
    public final int mode;
    public final Dimens dimensions;
    public final ChannelListColors colors;
    /**
     * Holds the error-flag MutableState of Boolean in mode 0 and the second Function1 in mode 1.
     * The Object type lets one field serve both.
     */
    public final Object isValid;
    /**
     * In mode 0 it is wrapped in a SubmitHandler and receives the entered text on save. In mode 1
     * it is passed straight to the item list.
     */
    public final Function1 onSelect;
    /**
     * Holds the MutableState of String in mode 0 and the List of items in mode 1.
     */
    public final Object textState;
    /**
     * In both modes it goes through ConfigurationProvider.rememberAction and is combined with the
     * cancel icon's modifier.
     */
    public final Function0 onDismiss;
    /**
     * Forwarded to the save button in mode 0 and to the item list in mode 1.
     */
    public final boolean isLoading;

    /**
     * List constructor. Its parameter order differs from the other constructor, and the second
     * Function1 is stored in isValid.
     */
    public PlaylistEditorContent(Dimens dimens, ChannelListColors channelListColors, List items, Function1 onSelect, Function1 secondCallback, boolean loading, Function0 onDismiss) {
        // Arity 2 matches Function2: a composer and the change flags.
        super(2);
        this.mode = 1;
        this.dimensions = dimens;
        this.colors = channelListColors;
        this.textState = items;
        this.onSelect = onSelect;
        this.isValid = secondCallback;
        this.isLoading = loading;
        this.onDismiss = onDismiss;
    }

    @Override // functions.ComposableTwoArgContent
    public final Object invoke(Object composer, Object changed) {
        // The flags arrive boxed, so they are unwrapped through Number before rendering. The
        // result is always Unit.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Editor constructor. textState must hold a String and errorState a Boolean, because
     * renderContent casts their values to those types.
     */
    public PlaylistEditorContent(Dimens dimens, ChannelListColors channelListColors, Function0 onDismiss, boolean loading, Function1 onSelect, MutableState textState, MutableState errorState) {
        super(2);
        this.mode = 0;
        this.dimensions = dimens;
        this.colors = channelListColors;
        this.onDismiss = onDismiss;
        this.isLoading = loading;
        this.onSelect = onSelect;
        this.textState = textState;
        this.isValid = errorState;
    }

    /**
     * Emits the panel for the stored mode. Both branches build a box coloured from the theme that
     * contains a column padded by spacerFour; they differ only in what the column holds. Each
     * layout level repeats one sequence: fetch the measure policy, read the compound key hash and
     * composition locals, create or reuse a node, update its policy, locals and key hash, then
     * start its content. If the composer's applier is not an Applier, invalidApplier is called and
     * null is thrown, so that path always ends in an exception.
     */
    public final void renderContent(Composer composerProvider, int changed) {
        // Sentinel that rememberedValue returns when nothing has been stored yet. It is compared
        // by identity to decide whether a handler must be built.
        Object empty = Composer.Companion.getEmpty();
        Alignment box = Alignment.Companion.getTopStart();
        Shape interactionSource = RectangleShapeKt.getRectangleShape();
        Modifier.Companion companion = Modifier.Companion;
        int currentMode = this.mode;
        Function0 factory = this.onDismiss;
        Object textStateObject = this.textState;
        Object isValidObject = this.isValid;
        Dimens dimens = this.dimensions;
        ChannelListColors channelListColors = this.colors;
        switch (currentMode) {
            case 0: {
                // Skips the whole body when the change flags show no relevant change and the
                // composer allows skipping. skipToGroupEnd still moves the composer past this
                // group, which keeps group nesting balanced.
                if ((changed & 11) == 2 && composerProvider.getSkipping()) {
                    composerProvider.skipToGroupEnd();
                    return;
                }
                // Box modifier: panelSize plus a rectangular background in backgroundColor.
                Modifier boxModifier = FoundationKt.background(c_2.r(companion, dimens.panelSize), channelListColors.backgroundColor, interactionSource);
                Composer composer = composerProvider;
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(box, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                // Computed once and reused for the nested column and row, since all three nodes
                // share this composer.
                boolean validApplier = composer.getApplier() instanceof Applier;
                if (validApplier) {
                    composer.startReusableNode();
                    // On first composition a new node is created; on recomposition the existing
                    // node is reused in place.
                    if (composer.getInserting()) {
                        composer.createNode(layoutNodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.update(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerUtils.update(composer, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 boxKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is rewritten only when inserting or when the remembered value
                    // differs, which avoids redundant updates on recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        HashUtils.updateKeyHash(boxKeyHash, composer, boxKeyHash, boxKeySetter);
                    }
                    HashUtils.startContent(composer, boxContent, composer, 0, 2058660585);
                    // spacerFour pads the column and also sizes the gap placed after the row.
                    float spacing = dimens.spacerFour;
                    Modifier columnModifier = a_2.n(c_2.a, spacing);
                    composer.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                    if (validApplier) {
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(layoutNodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.update(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposerUtils.update(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 columnKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                            HashUtils.updateKeyHash(columnKeyHash, composer, columnKeyHash, columnKeySetter);
                        }
                        HashUtils.startContent(composer, columnContent, composer, 0, 2058660585);
                        Modifier rowModifier = c_2.f(c_2.a, dimens.rowHeight);
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
                        composer.startReplaceableGroup(693286680);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 0);
                        composer.startReplaceableGroup(-1323940314);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(rowModifier);
                        if (validApplier) {
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(layoutNodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            ComposerUtils.update(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            ComposerUtils.update(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 rowKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                                HashUtils.updateKeyHash(rowKeyHash, composer, rowKeyHash, rowKeySetter);
                            }
                            HashUtils.startContent(composer, rowContent, composer, 0, 2058660585);
                            // Row content: the text field first, then the save button after it.
                            Modifier fieldModifier = ThemeStyles.modifierFor(ThemeStyleKeys.DEFAULT).then(c_2.b);
                            // The cast relies on mode 0 having been built with a MutableState
                            // holding a String. Reading it here makes this composition observe
                            // text changes.
                            String text = (String) ((MutableState) textStateObject).getValue();
                            TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                            long textSize = dimens.textSize;
                            TextStyle fieldTextStyle = c0_2.a(0, 0, 16777212, channelListColors.textColor, textSize, 0L, 0L, null, bodyStyle, null, null, null);
                            // When true, the field is drawn in its error state. SubmitHandler sets
                            // it on an empty save, and TextInputChangeHandler clears it once the
                            // text is non-empty.
                            boolean showError = ((Boolean) ((MutableState) isValidObject).getValue()).booleanValue();
                            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
                            long fieldColor = channelListColors.fieldColor;
                            long textColor = channelListColors.textColor;
                            // Field colours are built from fieldColor and textColor, each passed
                            // twice; the other colour slots are left at zero.
                            TextFieldColors fieldColors = TextFieldDefaults.colors(0L, 0L, fieldColor, fieldColor, textColor, textColor, 0L, 0L, composer, 2147477455);
                            composer.startReplaceableGroup(348545668);
                            // Remembered without keys, so the change handler is created on first
                            // composition and reused afterwards. It is not rebuilt when the state
                            // objects change.
                            Object changeHandler = composer.rememberedValue();
                            if (changeHandler == empty) {
                                Function1 textInputChangeHandler = new TextInputChangeHandler((MutableState) textStateObject, (MutableState) isValidObject, 0);
                                composer.updateRememberedValue(textInputChangeHandler);
                                changeHandler = textInputChangeHandler;
                            }
                            composer.endReplaceableGroup();
                            // Single-line field, with both line limits set to 1. Every keystroke
                            // goes through the remembered handler, which stores the text and may
                            // clear the error.
                            TextFieldKt.TextField(text, (Function1) changeHandler, fieldModifier, false, false, fieldTextStyle, null, null, null, null, null, null, null, showError, null, null, null, false, 1, 1, null, null, fieldColors, composer, 48, 905969664, 0, 3399640);
                            Modifier buttonModifier = a_2.q(companion, dimens.buttonPadding, 0.0f, 0.0f, 0.0f, 14);
                            String saveLabel = StringResources.stringResource(R.string.subProfile_save, composer);
                            boolean loading = this.isLoading;
                            Object submitCallback = this.onSelect;
                            composer.startReplaceableGroup(348546899);
                            // Unlike the change handler, the submit handler is rebuilt whenever
                            // onSelect changes, so save calls the current callback.
                            boolean callbackChanged = composer.changed(submitCallback);
                            Object submitAction = composer.rememberedValue();
                            if (callbackChanged || submitAction == empty) {
                                Function1 function1Type = (Function1) submitCallback;
                                // The handler reads the text when clicked. Empty text sets the
                                // error flag instead of calling onSelect.
                                Function0 submitHandler = new SubmitHandler(function1Type, (MutableState) textStateObject, (MutableState) isValidObject, 0);
                                composer.updateRememberedValue(submitHandler);
                                submitAction = submitHandler;
                            }
                            composer.endReplaceableGroup();
                            // isLoading is forwarded so the button can reflect an ongoing save.
                            EditorButtons.actionButton(buttonModifier, loading, saveLabel, 0L, (Function0) submitAction, null, composer, 0, 40);
                            // Closes the row, returning to the column for the gap and the cancel
                            // icon.
                            HashUtils.endContent(composer, false, true, false, false);
                            a_2.c(c_2.f(companion, spacing), composer);
                            Modifier iconModifier = c_2.o(companion, dimens.iconSize);
                            composer.startReplaceableGroup(-892620349);
                            // The dismiss action is rebuilt whenever onDismiss changes, so the
                            // cancel icon uses the current callback.
                            boolean dismissChanged = composer.changed(factory);
                            Object dismissAction = composer.rememberedValue();
                            if (dismissChanged || dismissAction == empty) {
                                dismissAction = ConfigurationProvider.rememberAction(factory, 4, composer);
                            }
                            composer.endReplaceableGroup();
                            Modifier clickableModifier = com.android.manifmerger.b_2.B0(iconModifier, (Function0) dismissAction);
                            Shape rippleIndication = RoundedCornerShapeKt.getCircleShape();
                            // A circular background in cancelBackground is applied, then
                            // iconPadding plus iconPaddingExtra; for example, 8 and 4 give 12.
                            Modifier cancelModifier = a_2.n(FoundationKt.background(clickableModifier, channelListColors.cancelBackground, rippleIndication), dimens.iconPadding + dimens.iconPaddingExtra);
                            // Both the icon and its content description come from resources, the
                            // description from str_cancel.
                            IconComponent.render(SwitchComposables.painterResource(R.drawable.ic_cancel, composer), StringResources.stringResource(R.string.str_cancel, composer), cancelModifier, channelListColors.iconTint, composer, 8, 0);
                            // These two endContent calls close the column and then the box,
                            // matching the two levels still open.
                            HashUtils.endContent(composer, false, true, false, false);
                            HashUtils.endContent(composer, false, true, false, false);
                            return;
                        }
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                ComposeErrors.invalidApplier();
                throw null;
            }
            default: {
                // Same skipping rule as mode 0.
                if ((changed & 11) == 2 && composerProvider.getSkipping()) {
                    composerProvider.skipToGroupEnd();
                    return;
                }
                Modifier boxModifier = FoundationKt.background(c_2.r(companion, dimens.panelSize), channelListColors.backgroundColor, interactionSource);
                Composer composer = composerProvider;
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(box, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                boolean validApplier = composer.getApplier() instanceof Applier;
                if (validApplier) {
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(layoutNodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.update(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerUtils.update(composer, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 boxKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        HashUtils.updateKeyHash(boxKeyHash, composer, boxKeyHash, boxKeySetter);
                    }
                    HashUtils.startContent(composer, boxContent, composer, 0, 2058660585);
                    float spacing = dimens.spacerFour;
                    Modifier columnModifier = a_2.n(c_2.a, spacing);
                    composer.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                    if (validApplier) {
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(layoutNodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.update(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposerUtils.update(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 columnKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                            HashUtils.updateKeyHash(columnKeyHash, composer, columnKeyHash, columnKeySetter);
                        }
                        HashUtils.startContent(composer, columnContent, composer, 0, 2058660585);
                        // This is the only content that differs from mode 0: the column starts
                        // with the item list instead of a row. The list receives the List from
                        // textState, onSelect, the second callback from isValid, and isLoading.
                        EditorButtons.itemList(c_2.f(c_2.a, dimens.panelSize), (List) textStateObject, this.onSelect, (Function1) isValidObject, this.isLoading, composer, 64, 0);
                        a_2.c(c_2.f(companion, spacing), composer);
                        Modifier iconModifier = c_2.o(companion, dimens.iconSize);
                        composer.startReplaceableGroup(1333254425);
                        boolean dismissChanged = composer.changed(factory);
                        Object dismissAction = composer.rememberedValue();
                        if (dismissChanged || dismissAction == empty) {
                            dismissAction = ConfigurationProvider.rememberAction(factory, 18, composer);
                        }
                        composer.endReplaceableGroup();
                        Modifier clickableModifier = com.android.manifmerger.b_2.B0(iconModifier, (Function0) dismissAction);
                        Shape rippleIndication = RoundedCornerShapeKt.getCircleShape();
                        Modifier cancelModifier = a_2.n(FoundationKt.background(clickableModifier, channelListColors.cancelBackground, rippleIndication), dimens.iconPadding + dimens.iconPaddingExtra);
                        IconComponent.render(SwitchComposables.painterResource(R.drawable.ic_cancel, composer), StringResources.stringResource(R.string.str_cancel, composer), cancelModifier, channelListColors.iconTint, composer, 8, 0);
                        // Closes the column and the box. No row is opened in this mode, so two
                        // closes balance the two opens.
                        HashUtils.endContent(composer, false, true, false, false);
                        HashUtils.endContent(composer, false, true, false, false);
                        return;
                    }
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                ComposeErrors.invalidApplier();
                throw null;
            }
        }
    }
}
