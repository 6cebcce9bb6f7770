/*
 * Builds the app-settings page as a Compose content lambda that receives the scaffold padding, a
 * Composer and change flags. Inside a top-level Box and Column it emits, top to bottom: a call
 * given the settings title, a downloads section, an about section, a contact section, a row of
 * five social items and a centered version label, with dividers between the sections. Values shown
 * come from the nullable settingsState, with defaults when it is null. The sheet state, coroutine
 * scope and selectedQuality state are shared between the quality rows and the scrim's dismiss
 * action, and context feeds every external-link action. After the layout it adds a four-action
 * dialog only while dialogState is set, and a scrim only while the bottom sheet is expanded.
 */
package app.settings;

import android.content.Context;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import app.ui.action.ExternalLinkAction;
import app.ui.action.ScreenNavigationAction;

import kotlin.jvm.internal.Lambda;
import androidx.compose.material3.SheetValue;
import app.ui.layout.TextKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.BottomSheetScaffoldState;

import base.ComposeErrors;
import kotlin.Unit;

import callbacks.ForwardingLambda;

import com.cyvoro.vod.domain.models.VideoQualityModel;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Applier;
import composition.ComposerBlock;
import androidx.compose.runtime.Composer;
import composition.ComposerUtils;
import composition.HashUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;
import sheetactions.SheetDismissAction;

import graphics.ColorMath;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import layouts.RowScopeImpl;
import layouts.RowScopes;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import strings.StringResources;

import sections.SwitchComposables;

import settingsrows.ContextFactory;

import text.TextLook;

import tv.cyvoro.vod.R;

import ui.dialog.confirm.ConfigurationProvider;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.Alignment;

import kotlinx.coroutines.CoroutineScope;
import widgets.Dividers;
import androidx.compose.ui.text.TextStyle;

/**
 * Arity-3 lambda (super(3)) whose invoke takes the padding, the Composer and an int of change
 * flags; all state it reads is captured once in the constructor fields, so a new instance is
 * needed to change any of it.
 */
public final class SettingsScreen extends Lambda implements Function3 {
    /**
     * Shared by both quality rows' actions, by the scrim's dismiss action and by the expanded
     * check that decides whether the scrim is composed at all.
     */
    public final BottomSheetScaffoldState sheetState;
    /**
     * Supplies the divider colour for all three dividers, the base text colour of the version
     * label and the scrim colour.
     */
    public final ChannelListColors theme;
    /**
     * Handed to the call that gets the title and to the four ScreenNavigationAction instances
     * (codes 1 to 4).
     */
    public final NavController navController;
    /**
     * Holds every spacing and size used here: horizontal, bottom, switch and divider paddings, the
     * row spacer, the larger spacing around the socials row, and the version text size.
     */
    public final Dimens dimens;
    public final boolean showDownloads;
    /**
     * May be null; each read below then falls back: standard download quality, Wi-Fi-only on, and
     * playback text "Auto".
     */
    public final SettingsPageState settingsState;
    /**
     * Wrapped in a remembered ForwardingLambda before it reaches the switch row, so the wrapper is
     * rebuilt only when this callback instance changes.
     */
    public final Function1 onWifiOnlyChanged;
    public final CoroutineScope scope;
    /**
     * One MutableState given to both QualitySelectAction instances; the rows differ only by their
     * key string and trailing number.
     */
    public final MutableState selectedQuality;
    public final Context context;
    /**
     * Read through ContextFactory.isSet to decide whether the dialog block is composed; also
     * passed to each rememberAction call.
     */
    public final MutableState dialogState;

    public SettingsScreen(BottomSheetScaffoldState sheetState, ChannelListColors theme, NavController navController, Dimens dimens, boolean showDownloads, SettingsPageState settingsState, Function1 onWifiOnlyChanged, CoroutineScope scope, MutableState selectedQuality, Context context, MutableState dialogState) {
        super(3);
        this.sheetState = sheetState;
        this.theme = theme;
        this.navController = navController;
        this.dimens = dimens;
        this.showDownloads = showDownloads;
        this.settingsState = settingsState;
        this.onWifiOnlyChanged = onWifiOnlyChanged;
        this.scope = scope;
        this.selectedQuality = selectedQuality;
        this.context = context;
        this.dialogState = dialogState;
    }

    /**
     * Emits the whole page into the given Composer and always returns Unit; the start and end
     * calls below must stay balanced, so any new child has to be placed between a container's node
     * setup and its end calls.
     */
    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        PaddingValues padding = (PaddingValues) obj;
        Composer composerProvider = (Composer) obj1;
        int intValue = ((Number) obj2).intValue();
        // Throws if the padding argument is null; the value is not read again after this point.
        Intrinsics.checkNotNullParameter(padding, "it");
        // Standard Compose skip check: when the masked change bits equal 16 and the composer
        // reports it may skip, the previous output is kept by jumping to the group end instead of
        // re-emitting every row.
        if ((intValue & 81) == 16) {
            Composer composer = composerProvider;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The bare Modifier; spacers, switch padding and dividers start from it, while the
        // containers start from fillElement.
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillElement = androidx.compose.foundation.layout.c_2.c;
        BottomSheetScaffoldState videoDetailsState = this.sheetState;
        NavController navigatorHolder = this.navController;
        CoroutineScope coroutineScopeHolder = this.scope;
        MutableState mutableState = this.selectedQuality;
        Composer composer2 = composerProvider;
        // Opens the outer Box with top-start alignment. Every container below repeats this order:
        // start groups, read the key hash and locals, start a node, set policy, locals and key
        // hash on it, then call materialize before the children.
        composer2.startReplaceableGroup(733328855);
        MeasurePolicy rootPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash = composer2.getCompoundKeyHash();
        CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
        ComposableLambda materialized = androidx.compose.ui.layout.a_2.i(fillElement);
        Applier composeNodeType = composer2.getApplier();
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        // On first composition at this position inserting is true and a fresh node is built from
        // the ComposeUiNode constructor; on recomposition the existing node is reused, which keeps
        // its state.
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        // These three setters are fetched once here and reused for every node created later in
        // this method.
        Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposerUtils.applyValue(composer2, rootPolicy, nodeSetter);
        Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposerUtils.applyValue(composer2, locals, nodeSetter2);
        Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only when the node is new or the remembered value differs from
        // the current compound hash, which avoids a redundant write on each recomposition.
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
            HashUtils.updateKeyHash(keyHash, composer2, keyHash, nodeSetter3);
        }
        HashUtils.materialize(0, materialized, new ComposerBlock(composer2), composer2, 2058660585);
        // Main column: top arrangement, start alignment. Its arrangementType and columnDefault are
        // reused for the section columns below.
        composer2.startReplaceableGroup(-483455358);
        Arrangement.Vertical arrangementType = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal columnDefault = Alignment.Companion.getStart();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangementType, columnDefault, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash2 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized2 = androidx.compose.ui.layout.a_2.i(fillElement);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, columnPolicy, nodeSetter);
        ComposerUtils.applyValue(composer2, locals2, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
            HashUtils.updateKeyHash(keyHash2, composer2, keyHash2, nodeSetter3);
        }
        HashUtils.materialize(0, materialized2, new ComposerBlock(composer2), composer2, 2058660585);
        // The title is resolved through the composer, so it follows the current configuration's
        // locale.
        String title = StringResources.stringResource(R.string.profile_app_settings, composer2);
        // Receives the nav controller, a ScreenNavigationAction with code 1 and the resolved
        // title; the other arguments are fixed.
        com.android.manifmerger.b_2.N(navigatorHolder, false, true, new ScreenNavigationAction(navigatorHolder, 1), null, false, title, 0, 0.0f, null, null, composer2, 392, 0, 1970);
        Dimens dimens = this.dimens;
        // Starts from fillElement, then adds dimens.horizontalPadding, a value from the composer
        // and, as the last step, dimens.bottomPadding. This content column is the one that centers
        // its children horizontally.
        Modifier contentModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.n(androidx.compose.foundation.layout.a_2.p(fillElement, dimens.horizontalPadding, 0.0f, 2), androidx.compose.foundation.a_2.l(composer2)), 0.0f, 0.0f, 0.0f, dimens.bottomPadding, 7);
        Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(arrangementType, alignment, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash3 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals3 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized3 = androidx.compose.ui.layout.a_2.i(contentModifier);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, columnPolicy2, nodeSetter);
        ComposerUtils.applyValue(composer2, locals3, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash3)) {
            HashUtils.updateKeyHash(keyHash3, composer2, keyHash3, nodeSetter3);
        }
        HashUtils.materialize(0, materialized3, new ComposerBlock(composer2), composer2, 2058660585);
        boolean downloadsShown = this.showDownloads;
        Modifier fillElement2 = androidx.compose.foundation.layout.c_2.a;
        // Downloads section column. Its rows appear in this order: header, download quality, Wi-Fi
        // switch, playback quality, each separated by a dimens.spacer-sized call.
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy3 = ColumnKt.columnMeasurePolicy(arrangementType, columnDefault, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash4 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals4 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized4 = androidx.compose.ui.layout.a_2.i(fillElement2);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, columnPolicy3, nodeSetter);
        ComposerUtils.applyValue(composer2, locals4, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash4)) {
            HashUtils.updateKeyHash(keyHash4, composer2, keyHash4, nodeSetter3);
        }
        HashUtils.materialize(0, materialized4, new ComposerBlock(composer2), composer2, 2058660585);
        SwitchComposables.sectionHeader(R.string.setting_downloads, 0, 1, composer2, null);
        float spacing = dimens.spacer;
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer2);
        // Captured once into a local so that all three rows below read the same instance during
        // this pass.
        SettingsPageState settingsState = this.settingsState;
        VideoQualityModel videoQualityModel;
        // The value shown is a string resource id. A null state or a null downloadQuality gives
        // R.string.video_quality_standard; otherwise the model's getMainTextID() is used. The
        // playback row below passes plain text instead.
        ContextFactory.valueRow(null, R.drawable.ic_video_quality, R.string.setting_video_quality, Integer.valueOf((settingsState == null || (videoQualityModel = settingsState.downloadQuality) == null) ? R.string.video_quality_standard : videoQualityModel.getMainTextID()), new QualitySelectAction("download_quality", coroutineScopeHolder, mutableState, videoDetailsState, 0), null, composer2, 0, 33);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer2);
        // The switch row gets its own modifier built from dimens.switchStartPadding and
        // dimens.horizontalPadding; the value rows pass null for it.
        Modifier switchModifier = androidx.compose.foundation.layout.a_2.q(modifier, dimens.switchStartPadding, 0, dimens.horizontalPadding, 0, 10);
        // With no settings state loaded yet the switch shows as on (true), not off.
        boolean wifiOnly = settingsState != null ? settingsState.wifiOnly : true;
        // Keyed group around the remember logic so its slot stays at a stable position across
        // recompositions.
        composer2.startReplaceableGroup(2025392482);
        Function1 onWifiOnlyChanged = this.onWifiOnlyChanged;
        boolean changed = composer2.changed(onWifiOnlyChanged);
        Object remembered = composer2.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The wrapper is rebuilt when the callback instance changed or when the slot is still the
        // Empty sentinel, for example on first composition; otherwise the stored wrapper is
        // reused.
        if (changed || remembered == empty) {
            remembered = new ForwardingLambda(25, onWifiOnlyChanged);
            composer2.updateRememberedValue(remembered);
        }
        Function1 onWifiToggle = (Function1) remembered;
        composer2.endReplaceableGroup();
        ContextFactory.switchRow(switchModifier, R.drawable.ic_wifi, R.string.setting_wifi_only, wifiOnly, onWifiToggle, composer2, 0, 0);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer2);
        String str;
        // Example: a state whose playbackQuality is null shows "Auto". The action uses key
        // "playback_quality" and number 1, against "download_quality" and 0 above.
        ContextFactory.valueRow(null, R.drawable.ic_video_quality, R.string.setting_playback_quality, (settingsState == null || (str = settingsState.playbackQuality) == null) ? "Auto" : str, new QualitySelectAction("playback_quality", coroutineScopeHolder, mutableState, videoDetailsState, 1), null, composer2, 0, 33);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer2);
        // Closes what the downloads column opened, innermost first. Rows added after this point no
        // longer belong to that column.
        composer2.endReplaceableGroup();
        composer2.endNode();
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        // Each section divider uses the same padding arguments built from dimens.horizontalPadding
        // and dimens.dividerBottomPadding, plus the theme's divider colour.
        float dividerPadding = dimens.dividerBottomPadding;
        Dividers.line(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, dimens.horizontalPadding, 0.0f, dividerPadding, 5), dimens.horizontalPadding, 0.0f, 2), 0.0f, this.theme.divider, composer2, 0, 2);
        Modifier fillElement3 = androidx.compose.foundation.layout.c_2.a;
        // About section column: three rows that share one icon and differ by label and
        // ScreenNavigationAction code (2, 3, 4).
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy4 = ColumnKt.columnMeasurePolicy(arrangementType, columnDefault, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash5 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals5 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized5 = androidx.compose.ui.layout.a_2.i(fillElement3);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, columnPolicy4, nodeSetter);
        ComposerUtils.applyValue(composer2, locals5, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash5)) {
            HashUtils.updateKeyHash(keyHash5, composer2, keyHash5, nodeSetter3);
        }
        HashUtils.materialize(0, materialized5, new ComposerBlock(composer2), composer2, 2058660585);
        SwitchComposables.sectionHeader(R.string.setting_about, 0, 1, composer2, null);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer2);
        com.android.manifmerger.a_2.K(null, R.drawable.ic_about, R.string.setting_privacy_policy, null, false, new ScreenNavigationAction(navigatorHolder, 2), composer2, 0, 25);
        com.android.manifmerger.a_2.K(null, R.drawable.ic_about, R.string.setting_faq, null, false, new ScreenNavigationAction(navigatorHolder, 3), composer2, 0, 25);
        com.android.manifmerger.a_2.K(null, R.drawable.ic_about, R.string.setting_terms_condition, null, false, new ScreenNavigationAction(navigatorHolder, 4), composer2, 0, 25);
        HashUtils.endGroups(composer2, false, true, false, false);
        float dividerPadding2 = dimens.dividerBottomPadding;
        Dividers.line(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, dimens.horizontalPadding, 0.0f, dividerPadding2, 5), dimens.horizontalPadding, 0.0f, 2), 0.0f, this.theme.divider, composer2, 0, 2);
        Modifier fillElement4 = androidx.compose.foundation.layout.c_2.a;
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy5 = ColumnKt.columnMeasurePolicy(arrangementType, columnDefault, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash6 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals6 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized6 = androidx.compose.ui.layout.a_2.i(fillElement4);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, columnPolicy5, nodeSetter);
        ComposerUtils.applyValue(composer2, locals6, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash6)) {
            HashUtils.updateKeyHash(keyHash6, composer2, keyHash6, nodeSetter3);
        }
        HashUtils.materialize(0, materialized6, new ComposerBlock(composer2), composer2, 2058660585);
        // Contact section: two rows, each with a fixed text argument and an ExternalLinkAction
        // built from context with codes 7 and 8.
        SwitchComposables.sectionHeader(R.string.setting_reach_us, 0, 1, composer2, null);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer2);
        com.android.manifmerger.a_2.K(null, R.drawable.ic_call_us, R.string.setting_call_us, "000 000 0000", false, new ExternalLinkAction(this.context, 7), composer2, 3072, 17);
        com.android.manifmerger.a_2.K(null, R.drawable.ic_email, R.string.setting_email_us, "help@contact.example", false, new ExternalLinkAction(this.context, 8), composer2, 3072, 17);
        HashUtils.endGroups(composer2, false, true, false, false);
        float dividerPadding3 = dimens.dividerBottomPadding;
        Dividers.line(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, dimens.horizontalPadding, 0.0f, dividerPadding3, 5), dimens.horizontalPadding, 0.0f, 2), 0.0f, this.theme.divider, composer2, 0, 2);
        Modifier fillElement5 = androidx.compose.foundation.layout.c_2.a;
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy6 = ColumnKt.columnMeasurePolicy(arrangementType, columnDefault, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash7 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals7 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized7 = androidx.compose.ui.layout.a_2.i(fillElement5);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, columnPolicy6, nodeSetter);
        ComposerUtils.applyValue(composer2, locals7, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash7)) {
            HashUtils.updateKeyHash(keyHash7, composer2, keyHash7, nodeSetter3);
        }
        HashUtils.materialize(0, materialized7, new ComposerBlock(composer2), composer2, 2058660585);
        SwitchComposables.sectionHeader(R.string.setting_our_socials, 0, 1, composer2, null);
        // The socials row is surrounded by dimens.sectionSpacing rather than the smaller spacer
        // used between ordinary rows.
        float sectionSpacing = dimens.sectionSpacing;
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, sectionSpacing), composer2);
        Modifier fillElement6 = androidx.compose.foundation.layout.c_2.a;
        // Horizontal row with start arrangement and top alignment. It holds five items, each given
        // the same RowScopes.weighted modifier and an ExternalLinkAction with codes 9 to 13, with
        // spacer-sized calls between them.
        composer2.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash8 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals8 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized8 = androidx.compose.ui.layout.a_2.i(fillElement6);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, rowPolicy, nodeSetter);
        ComposerUtils.applyValue(composer2, locals8, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash8)) {
            HashUtils.updateKeyHash(keyHash8, composer2, keyHash8, nodeSetter3);
        }
        HashUtils.materialize(0, materialized8, new ComposerBlock(composer2), composer2, 2058660585);
        RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
        com.android.manifmerger.b_2.J(RowScopes.weighted(rowScope), R.drawable.ic_x, R.string.setting_twitter, new ExternalLinkAction(this.context, 9), composer2, 0, 0);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composer2);
        Context context = this.context;
        com.android.manifmerger.b_2.J(RowScopes.weighted(rowScope), R.drawable.ic_insta, R.string.setting_instagram, new ExternalLinkAction(context, 10), composer2, 0, 0);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composer2);
        com.android.manifmerger.b_2.J(RowScopes.weighted(rowScope), R.drawable.ic_facebook, R.string.setting_facebook, new ExternalLinkAction(context, 11), composer2, 0, 0);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composer2);
        com.android.manifmerger.b_2.J(RowScopes.weighted(rowScope), R.drawable.ic_tiktok, R.string.setting_tiktok, new ExternalLinkAction(context, 12), composer2, 0, 0);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composer2);
        com.android.manifmerger.b_2.J(RowScopes.weighted(rowScope), R.drawable.ic_whatsapp, R.string.setting_tiktok, new ExternalLinkAction(context, 13), composer2, 0, 0);
        HashUtils.endGroups(composer2, false, true, false, false);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, sectionSpacing), composer2);
        // Centered Box that holds only the version label.
        Alignment versionAlignment = Alignment.Companion.getCenter();
        composer2.startReplaceableGroup(733328855);
        MeasurePolicy versionBoxPolicy = BoxKt.rememberBoxMeasurePolicy(versionAlignment, false, composer2, 0);
        composer2.startReplaceableGroup(-1323940314);
        int keyHash9 = composer2.getCompoundKeyHash();
        CompositionLocalMap locals9 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materialized9 = androidx.compose.ui.layout.a_2.i(fillElement6);
        if (!(composeNodeType instanceof Applier)) {
            ComposeErrors.reportInvalidApplier();
            throw null;
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(layoutNodeConstructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.applyValue(composer2, versionBoxPolicy, nodeSetter);
        ComposerUtils.applyValue(composer2, locals9, nodeSetter2);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash9)) {
            HashUtils.updateKeyHash(keyHash9, composer2, keyHash9, nodeSetter3);
        }
        HashUtils.materialize(0, materialized9, new ComposerBlock(composer2), composer2, 2058660585);
        // The style is based on labelMedium from the current typography local, so it follows theme
        // changes.
        Typography version = (Typography) composer2.consume(TypographyKt.getLocalTypography());
        TextStyle version2 = version.getLabelMedium();
        ChannelListColors channelListColors = this.theme;
        // Font size and colours travel as packed longs here; TextLook.derive combines them with
        // the labelMedium style.
        long fontSize = this.dimens.versionTextSize;
        long textColor = channelListColors.text;
        // Colour derived from the theme text colour with a 0.5 factor, used for the label instead
        // of the full text colour.
        long fadedColor = ColorMath.withAlpha(textColor, 0.5f);
        TextKt.Text("5.0.10 (164)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextLook.derive(0, 0, 16777212, fadedColor, fontSize, 0L, 0L, null, version2, null, null, null), composer2, 0, 0, 65534);
        // These four calls close the version box and the containers still open above it, before
        // the dialog and scrim groups.
        HashUtils.endGroups(composer2, false, true, false, false);
        HashUtils.endGroups(composer2, false, true, false, false);
        HashUtils.endGroups(composer2, false, true, false, false);
        HashUtils.endGroups(composer2, false, true, false, false);
        // This group is always started and ended, whether or not the dialog shows, so the slots
        // after it keep a fixed position in both cases.
        composer2.startReplaceableGroup(968609688);
        MutableState dialogState = this.dialogState;
        if (ContextFactory.isSet(dialogState)) {
            composer2.startReplaceableGroup(968610214);
            // Each of the four actions is read from its slot and built through rememberAction
            // (codes 13 to 16) only when that slot is still Empty.
            Object dialogAction = composer2.rememberedValue();
            if (dialogAction == empty) {
                dialogAction = ConfigurationProvider.rememberAction(dialogState, 13, composer2);
            }
            Object dialogAction2 = HashUtils.nextRemembered(composer2, false, 968609946);
            if (dialogAction2 == empty) {
                dialogAction2 = ConfigurationProvider.rememberAction(dialogState, 14, composer2);
            }
            Object dialogAction3 = HashUtils.nextRemembered(composer2, false, 968610078);
            if (dialogAction3 == empty) {
                dialogAction3 = ConfigurationProvider.rememberAction(dialogState, 15, composer2);
            }
            Object dialogAction4 = HashUtils.nextRemembered(composer2, false, 968609813);
            if (dialogAction4 == empty) {
                dialogAction4 = ConfigurationProvider.rememberAction(dialogState, 16, composer2);
            }
            composer2.endReplaceableGroup();
            // The four actions are passed in the same order they were read: codes 13, 14, 15, 16.
            com.android.manifmerger.b_2.j((Function0) dialogAction, (Function0) dialogAction2, (Function0) dialogAction3, (Function0) dialogAction4, composer2, 3510, 0);
        }
        composer2.endReplaceableGroup();
        // Group for the scrim; its content is composed only while the sheet's current value is
        // Expanded and is left out in every other sheet state.
        composer2.startReplaceableGroup(-461054321);
        // Dims the screen behind the expanded sheet; tapping the scrim closes it
        if (videoDetailsState.getBottomSheetState().getCurrentValue() == SheetValue.Expanded) {
            // The scrim takes fillElement as its base, a rectangle shape and theme.scrim as its
            // colour.
            Shape shape = RectangleShapeKt.getRectangleShape();
            BoxKt.Box(com.android.manifmerger.b_2.B0(androidx.compose.foundation.a_2.e(fillElement, this.theme.scrim, shape), new SheetDismissAction(coroutineScopeHolder, videoDetailsState, 1)), composer2, 0);
        }
        // Closes the scrim group's content; the final endReplaceableGroup then closes the group
        // started just before the expanded check.
        HashUtils.endGroups(composer2, false, false, true, false);
        composer2.endReplaceableGroup();
        return Unit.INSTANCE;
    }
}
