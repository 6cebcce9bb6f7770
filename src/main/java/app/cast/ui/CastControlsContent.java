/*
 * Renders one of three Compose bodies, chosen by kind; invoke unboxes the composer and change
 * flags and hands them to renderContent. Kind 0 draws one state's content inside a StateTransition
 * and remembers its enter and exit specs and a target-tracking modifier. Kind 1 lays out the cast
 * control sheet as a box, column and rows: device name, artwork, title and subtitle with a
 * play/pause icon, a seek slider, and cancel and stop-casting buttons. The default kind hosts
 * navigation with an optional channel overlay. The six untyped fields mean different things per
 * kind, and the sheet reads shared CastState values on each composition.
 */
package app.cast.ui;

import androidx.compose.ui.Modifier;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;

import androidx.navigation.NavController;
import app.ui.layout.EmptySlot;
import app.ui.layout.IconKt;
import app.ui.layout.SliderKt;
import androidx.compose.material3.SliderColors;
import app.ui.layout.SliderStyle;
import app.ui.layout.TextKt;

import analytics.AnalyticsViewModel;
import artwork.CastArtwork;
import callbacks.StateCallback;
import castactions.CastActions;
import castactions.SeekChange;
import castcontrol.CastState;
import castsession.CastSessionInfo;
import castutil.Metadata;
import castutil.Preconditions;
import channel.ChannelItem;
import channel.ChannelViewModel;
import channelactions.ChannelAction;
import common.Shared;
import androidx.compose.runtime.internal.ComposableLambda;
import core.UnitValue;
import ui.theme.Dimens;
import effects.ScreenEffect;
import ext.UiExtensions;
import functions.ComposableTwoArgContent;
import functions.ContentFunction;
import functions.NoArgFunction;
import functions.OneArgFunction;
import graphics.ColorUtils;
import androidx.compose.ui.graphics.RectangleShapeKt;
import internal.Lambda;
import internal.RuntimeHelpers;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layouts.RowScopeImpl;
import layouts.RowWeights;
import androidx.compose.ui.layout.MeasurePolicy;
import media.RemoteClient;
import media.TransitionContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import painting.PainterResources;
import ranges.FloatRange;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import runtime.HashUtils;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import runtime.SkippableUpdater;
import snapshots.StateList;
import strings.StringResources;
import text.TextStyling;
import theme.CastSheetColors;
import theme.CastSheetDimensions;
import theme.TypographyProvider;
import transition.StateTransition;

import tv.cyvoro.vod.R;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.TextStyle;

/**
 * Holds six captured values whose types depend only on kind; each branch of renderContent casts
 * them, so a value of the wrong type fails with a ClassCastException during composition rather
 * than at construction.
 */
public final class CastControlsContent extends Lambda implements ComposableTwoArgContent {
    // Selects which composable body this instance renders.
    public final int kind;

    /**
     * Kind 0: the StateTransition; kind 1: CastSheetDimensions; default: Dimens.
     */
    public final Object first;

    /**
     * Kind 0: the state this content stands for; kind 1: CastSheetColors; default: the main
     * NavController.
     */
    public final Object second;

    /**
     * Kind 0: the factory that builds a PlayerUiState from the scope; kind 1: the seeking flag
     * state; default: the overlay NavController.
     */
    public final Object third;

    /**
     * Kind 0: the TransitionScope passed to that factory; kind 1: the seek position state;
     * default: a ChannelViewModel that may be null.
     */
    public final Object fourth;

    /**
     * Kind 0: the visible-state list given to the content body; kind 1: the cancel callback;
     * default: the state that says whether the overlay shows.
     */
    public final Object fifth;

    /**
     * Kind 0: the content function; kind 1: the stop-casting callback; default: the
     * AnalyticsViewModel passed to the screen effect.
     */
    public final Object sixth;

    public CastControlsContent(
        Object first,
        Object second,
        Object third,
        Object fourth,
        Object fifth,
        Object sixth,
        int kind
    ) {
        // The 2 passed up matches the two arguments, composer and change flags, that invoke
        // receives.
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Emits the UI for the current kind into the composer. Each branch first checks whether it may
     * skip, then opens groups and nodes that must be closed in reverse order before returning,
     * because the composer tracks them as a stack; an unbalanced branch corrupts later
     * composition.
     */
    public final void renderContent(Composer composerProvider, int changedFlags) {
        // The composer's empty marker tells a never-filled slot apart from one holding a value, so
        // each remember block below builds its object only on first composition or when its key
        // changed.
        EmptySlot empty = Composer.Companion.getEmpty();
        Alignment topStart = Alignment.Companion.getTopStart();
        Integer zero = 0;
        Modifier.Companion modifier = Modifier.Companion;

        switch (this.kind) {
            case 0: {
                // When the change flags match the skip pattern and the composer allows skipping,
                // nothing is emitted and the output composed earlier stays in place.
                if ((changedFlags & 11) == 2) {
                    Composer composer = (Composer) composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // In kind 0 the third slot is the spec factory and the fourth its scope; the
                // factory may be called again below when the exit spec is recomputed.
                OneArgFunction transitionSpec = (OneArgFunction) this.third;
                TransitionScope scope = (TransitionScope) this.fourth;
                Composer composer = (Composer) composerProvider;
                // The PlayerUiState is built once and kept for this content's lifetime, so a later
                // change to the factory does not reach the enter spec or placement.
                composer.startReplaceableGroup(-492369756);
                Object rememberedSpec = composer.rememberedValue();
                if (rememberedSpec == empty) {
                    rememberedSpec = (PlayerUiState) transitionSpec.invoke(scope);
                    composer.updateRememberedValue(rememberedSpec);
                }
                composer.endReplaceableGroup();
                PlayerUiState playerUiState = (PlayerUiState) rememberedSpec;
                StateTransition transition = (StateTransition) this.first;
                // Whether the current segment heads to this content's state; this boolean, not the
                // state itself, keys the exit-spec slot.
                Boolean isCurrentTarget = Shared.areEqual(transition.getSegment().getTargetState(), this.second);
                composer.startReplaceableGroup(1157296644);
                boolean targetChanged = composer.changed(isCurrentTarget);
                Object rememberedExit = composer.rememberedValue();
                // The exit spec is recomputed each time that boolean flips. Example: with states A
                // and B and the segment targeting B, B's content gets ExitSpec.NONE, while A's
                // content calls the factory again and takes that fresh result's exitSpec, so only
                // content that is not the target carries an exit spec.
                if (targetChanged || rememberedExit == empty) {
                    rememberedExit = Shared.areEqual(transition.getSegment().getTargetState(), this.second)
                        ? ExitSpec.NONE
                        : ((PlayerUiState) transitionSpec.invoke(scope)).exitSpec;
                    composer.updateRememberedValue(rememberedExit);
                }
                composer.endReplaceableGroup();
                ExitSpec exitSpec = (ExitSpec) rememberedExit;
                composer.startReplaceableGroup(-492369756);
                Object rememberedModifier = composer.rememberedValue();
                MutableState targetState = transition.targetState;
                // Created once with the initial match against targetState; the assignment further
                // down keeps isTarget current without recreating the modifier.
                if (rememberedModifier == empty) {
                    boolean isTarget = Shared.areEqual(this.second, targetState.getValue());
                    TargetStateModifier createdModifier = new TargetStateModifier();
                    rememberedModifier = createdModifier;
                    createdModifier.isTarget = isTarget;
                    composer.updateRememberedValue(rememberedModifier);
                }
                composer.endReplaceableGroup();
                TargetStateModifier targetModifier = (TargetStateModifier) rememberedModifier;
                EnterSpec enterSpec = playerUiState.enterSpec;
                // Placement is built from the remembered PlayerUiState, so layout sees the same
                // object across recompositions.
                Modifier layoutModifier = androidx.compose.ui.layout.a_2.g(
                    modifier,
                    new ContentPlacement(playerUiState, 0)
                );
                // Refreshed on each composition against transition.targetState, not the segment
                // target used for the exit spec, so the remembered modifier always holds the
                // latest match.
                targetModifier.isTarget = Shared.areEqual(this.second, targetState.getValue());

                Modifier contentModifier = layoutModifier.then(targetModifier);
                // Built around this content's state and handed to TransitionContent.render
                // together with the transition.
                TargetMatcher matcher = new TargetMatcher(this.second, 0);
                composer.startReplaceableGroup(664245165);
                boolean exitChanged = composer.changed(exitSpec);
                Object rememberedProvider = composer.rememberedValue();
                // A new ExitSpecProvider is made only when exitSpec changed, so render receives
                // the same provider instance while the exit spec stays equal.
                if (exitChanged || rememberedProvider == empty) {
                    rememberedProvider = new ExitSpecProvider(exitSpec, 0);
                    composer.updateRememberedValue(rememberedProvider);
                }
                ComposableTwoArgContent exitProvider = (ComposableTwoArgContent) rememberedProvider;
                composer.endReplaceableGroup();
                Object stateForContent = this.second;
                StateList visibleStates = (StateList) this.fifth;
                ContentFunction content = (ContentFunction) this.sixth;
                // Passes the transition, matcher, modifier chain, both specs and the provider to
                // TransitionContent.render; the body is wrapped under a fixed key so the composer
                // matches it across recompositions, and ContentBody captures the scope, state,
                // visible-state list and content function it draws with.
                TransitionContent.render(
                    transition,
                    matcher,
                    contentModifier,
                    enterSpec,
                    exitSpec,
                    exitProvider,
                    ComposerUtils.composableLambda(composer, -616195562,
                        new ContentBody(scope, stateForContent, visibleStates, content, 0)),
                    composer,
                    12582912,
                    64
                );
                return;
            }
            case 1: {
                if ((changedFlags & 11) == 2) {
                    Composer composer = (Composer) composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // Kind 1 expects dimensions, colors, the seeking flag, the seek position and the
                // two button callbacks in the six slots, in that order.
                CastSheetDimensions dimensions = (CastSheetDimensions) this.first;
                Modifier rootModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, dimensions.padding, 1);
                CastSheetColors colors = (CastSheetColors) this.second;
                // isSeeking and seekPosition are the same state objects the slider callbacks
                // capture further down, which is how a drag reaches the displayed value.
                MutableState isSeeking = (MutableState) this.third;
                MutableFloatState seekPosition = (MutableFloatState) this.fourth;
                NoArgFunction onCancel = (NoArgFunction) this.fifth;
                NoArgFunction onStopCasting = (NoArgFunction) this.sixth;
                Composer composer = (Composer) composerProvider;
                composer.startReplaceableGroup(733328855);
                // The outer box wraps the whole sheet and aligns its single child to the top
                // start.
                MeasurePolicy boxRule = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // The applier check aborts composition when the composer is not driving layout
                // nodes; the same check repeats before every node in the sheet.
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(rootModifier);
                Applier applier = composer.getApplier();
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                // Reuses the existing layout node on recomposition and creates one only while
                // inserting, then pushes measure policy, composition locals and key hash into it;
                // each box, column and row below repeats this sequence.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Function2 setMeasureRule = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.updateNode(composer, boxRule, setMeasureRule);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.updateNode(composer, boxLocals, setLocalMap);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insertion or when it differs from the remembered
                // one, which avoids a node update on every recomposition.
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    HashUtils.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, boxContent, composer, zero, 2058660585);
                // The sheet column's modifier is built from dimensions.sheetWidth,
                // colors.background with a rectangle shape, and dimensions.padding.
                Modifier columnModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.a_2.n(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.layout.c_2.r(modifier, dimensions.sheetWidth),
                            colors.background,
                            RectangleShapeKt.getRectangleShape()
                        ),
                        androidx.compose.foundation.a_2.l(composer)
                    ),
                    0.0F, dimensions.padding, 0.0F, 0.0F, 13
                );
                composer.startReplaceableGroup(-483455358);
                // This top arrangement and start alignment are reused by the nested details column
                // further down.
                Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
                Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
                MeasurePolicy columnRule = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, columnRule, setMeasureRule);
                ComposerUtils.updateNode(composer, columnLocals, setLocalMap);
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, columnContent, composer, zero, 2058660585);
                Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                float padding = dimensions.padding;
                Modifier deviceRowModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, padding, 0.0F, 2);
                composer.startReplaceableGroup(693286680);
                Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
                // The device row lays children from the start with top alignment; the media row
                // reuses the same arrangement and alignment.
                MeasurePolicy deviceRowRule = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int deviceRowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap deviceRowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda deviceRowContent = androidx.compose.ui.layout.a_2.i(deviceRowModifier);
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, deviceRowRule, setMeasureRule);
                ComposerUtils.updateNode(composer, deviceRowLocals, setLocalMap);
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), deviceRowKeyHash)) {
                    HashUtils.updateCompositeKeyHash(deviceRowKeyHash, composer, deviceRowKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, deviceRowContent, composer, zero, 2058660585);
                // A missing session, a missing device or a null device field all yield an empty
                // string, so the device-name text is never null.
                CastSessionInfo session = (CastSessionInfo) CastState.SESSION.getValue();
                String deviceName;
                if (session != null) {
                    // The main-thread check runs only when a session exists, before its device is
                    // read.
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    CastDevice device = session.device;
                    if (device != null) {
                        deviceName = device.L;
                        if (deviceName == null) {
                            deviceName = "";
                        }
                    } else {
                        deviceName = "";
                    }
                } else {
                    deviceName = "";
                }
                // The device name uses the title style, recolored to colors.content and resized to
                // dimensions.titleTextSize through TextStyling.copy.
                TextStyle deviceNameStyle = TypographyProvider.current(composer).titleStyle;
                long deviceNameSize = dimensions.titleTextSize;
                TextKt.Text(deviceName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyling.copy(0, 0, 16777212, colors.content, deviceNameSize, 0L, 0L, null, deviceNameStyle, null, null, null),
                    composer, 0, 0, 65534);
                // Closes the device row; each endNodeGroups call in this branch pairs with one
                // node opened before it.
                HashUtils.endNodeGroups(composer, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, padding), composer);
                Modifier artworkModifier = androidx.compose.foundation.layout.a_2.e(fillWidth, 1.7777778F);
                // A null image URL becomes empty so CastArtwork.image always gets a string.
                String imageUrl = (String) CastState.IMAGE_URL.getValue();
                if (imageUrl == null) {
                    imageUrl = "";
                }
                RemoteClient artworkClient = CastState.remoteClient();
                MediaInfo artworkInfo;
                Metadata artworkMetadata;
                String artworkTitle;
                // Unlike the visible title, the artwork receives null when the client, its media
                // info or metadata is missing, or when the title key is absent.
                if (artworkClient != null && (artworkInfo = artworkClient.getMediaInfo()) != null
                        && (artworkMetadata = artworkInfo.L) != null) {
                    artworkTitle = artworkMetadata.getString("com.google.android.gms.cast.metadata.TITLE");
                } else {
                    artworkTitle = null;
                }
                CastArtwork.image(imageUrl, artworkTitle, artworkModifier, composer);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, padding), composer);
                Modifier mediaRowModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, padding, 0.0F, 2);
                composer.startReplaceableGroup(693286680);
                MeasurePolicy mediaRowRule = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int mediaRowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap mediaRowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda mediaRowContent = androidx.compose.ui.layout.a_2.i(mediaRowModifier);
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, mediaRowRule, setMeasureRule);
                ComposerUtils.updateNode(composer, mediaRowLocals, setLocalMap);
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), mediaRowKeyHash)) {
                    HashUtils.updateCompositeKeyHash(mediaRowKeyHash, composer, mediaRowKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, mediaRowContent, composer, zero, 2058660585);
                // The details column is weighted inside the media row and also uses
                // dimensions.spacing, leaving the rest of the row to the play/pause icon.
                Modifier detailsModifier = androidx.compose.foundation.layout.a_2.q(
                    RowWeights.weighted(RowScopeImpl.INSTANCE), 0.0F, 0.0F, dimensions.spacing, 0.0F, 11);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy detailsRule = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int detailsKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap detailsLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda detailsContent = androidx.compose.ui.layout.a_2.i(detailsModifier);
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, detailsRule, setMeasureRule);
                ComposerUtils.updateNode(composer, detailsLocals, setLocalMap);
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), detailsKeyHash)) {
                    HashUtils.updateCompositeKeyHash(detailsKeyHash, composer, detailsKeyHash, setKeyHash);
                }
                // Here the modifier content is invoked and the replaceable group opened inline,
                // while the other nodes pass the same key to materializeModifier.
                detailsContent.invoke(SkippableUpdater.box(composer), composer, zero);
                composer.startReplaceableGroup(2058660585);
                // Title and subtitle each fetch the remote client afresh, and any missing link or
                // absent key falls back to empty. Example: with media loaded but no subtitle in
                // its metadata, the title shows and the subtitle line is blank.
                RemoteClient titleClient = CastState.remoteClient();
                MediaInfo titleInfo;
                Metadata titleMetadata;
                String title;
                if (titleClient == null || (titleInfo = titleClient.getMediaInfo()) == null || (titleMetadata = titleInfo.L) == null
                        || (title = titleMetadata.getString("com.google.android.gms.cast.metadata.TITLE")) == null) {
                    title = "";
                }
                TextStyle titleStyle = TypographyProvider.current(composer).bodyStyle;
                long titleSize = dimensions.titleTextSize;
                TextKt.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    TextStyling.copy(0, 0, 16777212, colors.content, titleSize, 0L, 0L, null, titleStyle, null, null, null),
                    composer, 0, 3120, 55294);
                float spacing = dimensions.spacing;
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer);
                RemoteClient subtitleClient = CastState.remoteClient();
                MediaInfo subtitleInfo;
                Metadata subtitleMetadata;
                String subtitle;
                // The subtitle reads the SUBTITLE key and is drawn at dimensions.subtitleTextSize,
                // otherwise styled like the title.
                if (subtitleClient == null || (subtitleInfo = subtitleClient.getMediaInfo()) == null || (subtitleMetadata = subtitleInfo.L) == null
                        || (subtitle = subtitleMetadata.getString("com.google.android.gms.cast.metadata.SUBTITLE")) == null) {
                    subtitle = "";
                }
                TextStyle subtitleStyle = TypographyProvider.current(composer).bodyStyle;
                long subtitleSize = dimensions.subtitleTextSize;
                TextKt.Text(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    TextStyling.copy(0, 0, 16777212, colors.content, subtitleSize, 0L, 0L, null, subtitleStyle, null, null, null),
                    composer, 0, 3120, 55294);
                // Closes the details column so the play/pause icon is placed next to it in the
                // media row.
                HashUtils.endNodeGroups(composer, false, true, false, false);
                // Clicking the icon runs CastActions.TOGGLE_PLAYBACK; the drawable follows
                // CastState.IS_PLAYING, pause while playing and play otherwise.
                Modifier playPauseModifier = UiExtensions.onClick(
                    androidx.compose.foundation.layout.c_2.o(modifier, dimensions.iconSize), CastActions.TOGGLE_PLAYBACK);
                IconKt.Icon(PainterResources.painterResource(((Boolean) CastState.IS_PLAYING.getValue()).booleanValue()
                        ? R.drawable.ic_pause_svg
                        : R.drawable.ic_play_svg, composer),
                    StringResources.stringResource(R.string.str_play_pause, composer), playPauseModifier, colors.content, composer, 8, 0);
                // Closes the media row.
                HashUtils.endNodeGroups(composer, false, true, false, false);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer);
                Modifier progressRowModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, padding, 0.0F, 2);
                // The progress row centers its children on both axes and holds the music icon and
                // the seek slider.
                Alignment.Vertical centeredRowAlignment = Alignment.Companion.getCenterVertically();
                Arrangement.HorizontalOrVertical progressArrangement = Arrangement.INSTANCE.getCenter();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy progressRowRule = RowKt.rowMeasurePolicy(progressArrangement, centeredRowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int progressRowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap progressRowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda progressRowContent = androidx.compose.ui.layout.a_2.i(progressRowModifier);
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, progressRowRule, setMeasureRule);
                ComposerUtils.updateNode(composer, progressRowLocals, setLocalMap);
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), progressRowKeyHash)) {
                    HashUtils.updateCompositeKeyHash(progressRowKeyHash, composer, progressRowKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, progressRowContent, composer, zero, 2058660585);
                Modifier musicIconModifier = androidx.compose.foundation.layout.c_2.o(modifier, dimensions.smallIconSize);
                // The music icon has an empty content description.
                IconKt.Icon(PainterResources.painterResource(R.drawable.ic_music, composer), "", musicIconModifier,
                    colors.content, composer, 56, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, padding), composer);
                // While the user drags the slider, show the local seek position instead of the remote progress.
                float sliderValue = UiExtensions.isTrue(isSeeking)
                    ? ((MutableFloatState) seekPosition).getFloatValue()
                    : (float) CastState.progress();
                // The slider works on a 0 to 1 fraction, so the remote progress is shown on that
                // scale; a value of 0.5 puts the thumb at the middle.
                FloatRange sliderRange = new FloatRange(0.0F, 1.0F);
                long contentColor = colors.content;
                // Active parts use colors.content, and the second color is the same content color
                // at 20% alpha.
                SliderColors sliderColors = SliderStyle.colors(contentColor, ColorUtils.withAlpha(contentColor, 0.2F),
                    contentColor, 0L, composer, 1016);
                // Both slider callbacks are created only on first composition and reused after;
                // they capture the same isSeeking and seekPosition states that choose sliderValue
                // above.
                composer.startReplaceableGroup(-1040581300);
                Object rememberedSeek = composer.rememberedValue();
                if (rememberedSeek == empty) {
                    rememberedSeek = new SeekChange(isSeeking, seekPosition, 0);
                    composer.updateRememberedValue(rememberedSeek);
                }
                OneArgFunction onValueChange = (OneArgFunction) rememberedSeek;
                // The finish callback gets its own group key, keeping its slot apart from the
                // change callback's.
                Object rememberedFinish = HashUtils.restartGroup(composer, false, -1040581038);
                if (rememberedFinish == empty) {
                    rememberedFinish = new StateCallback(23, seekPosition, isSeeking);
                    composer.updateRememberedValue(rememberedFinish);
                }
                NoArgFunction onValueChangeFinished = (NoArgFunction) rememberedFinish;
                composer.endReplaceableGroup();
                SliderKt.Slider(sliderValue, onValueChange, null, false, sliderRange, 0, onValueChangeFinished,
                    sliderColors, null, composer, 1572912, 300);
                HashUtils.endNodeGroups(composer, false, true, false, false);
                // The button row uses dimensions.buttonRowHeight and padding; its buttons are
                // pushed to the end and centered vertically.
                Modifier buttonRowModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.f(fillWidth, dimensions.buttonRowHeight), padding, 0.0F, 2);
                Arrangement.Horizontal buttonArrangement = Arrangement.INSTANCE.getEnd();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy buttonRowRule = RowKt.rowMeasurePolicy(buttonArrangement, centeredRowAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int buttonRowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambda buttonRowContent = androidx.compose.ui.layout.a_2.i(buttonRowModifier);
                if (!(applier instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, buttonRowRule, setMeasureRule);
                ComposerUtils.updateNode(composer, buttonRowLocals, setLocalMap);
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), buttonRowKeyHash)) {
                    HashUtils.updateCompositeKeyHash(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, buttonRowContent, composer, zero, 2058660585);
                // The cancel handler is rebuilt only when onCancel changed and is otherwise
                // reused; the stop-casting handler below follows the same rule for onStopCasting.
                composer.startReplaceableGroup(-1040580011);
                boolean cancelChanged = composer.changed(onCancel);
                Object rememberedCancel = composer.rememberedValue();
                NoArgFunction cancelClick = (NoArgFunction) (cancelChanged || rememberedCancel == empty
                    ? HashUtils.rememberAction(onCancel, 27, composer)
                    : rememberedCancel);
                composer.endReplaceableGroup();
                Modifier cancelModifier = UiExtensions.onClick(modifier, cancelClick);
                String cancelLabel = StringResources.stringResource(R.string.str_cancel, composer);
                TextStyle cancelStyle = TypographyProvider.current(composer).buttonStyle;
                long cancelSize = dimensions.buttonTextSize;
                // Both button labels are drawn in colors.accent at dimensions.buttonTextSize, with
                // the click handler on the text itself.
                TextKt.Text(cancelLabel, cancelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyling.copy(0, 0, 16777212, colors.accent, cancelSize, 0L, 0L, null, cancelStyle, null, null, null),
                    composer, 0, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, padding), composer);
                composer.startReplaceableGroup(-1040579423);
                boolean stopChanged = composer.changed(onStopCasting);
                Object rememberedStop = composer.rememberedValue();
                NoArgFunction stopClick = (NoArgFunction) (stopChanged || rememberedStop == empty
                    ? HashUtils.rememberAction(onStopCasting, 28, composer)
                    : rememberedStop);
                composer.endReplaceableGroup();
                Modifier stopModifier = UiExtensions.onClick(modifier, stopClick);
                String stopLabel = StringResources.stringResource(R.string.str_stop_casting, composer);
                TextStyle stopStyle = TypographyProvider.current(composer).buttonStyle;
                long stopSize = dimensions.buttonTextSize;
                TextKt.Text(stopLabel, stopModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyling.copy(0, 0, 16777212, colors.accent, stopSize, 0L, 0L, null, stopStyle, null, null, null),
                    composer, 0, 0, 65532);
                // Closes the button row, the sheet column and the outer box, in that order;
                // dropping or reordering these calls leaves groups unbalanced.
                HashUtils.endNodeGroups(composer, false, true, false, false);
                HashUtils.endNodeGroups(composer, false, true, false, false);
                HashUtils.endNodeGroups(composer, false, true, false, false);
                return;
            }
            default: {
                if ((changedFlags & 11) == 2) {
                    Composer composer = (Composer) composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // The default kind expects dimensions, the main and overlay navigation
                // controllers, a channel view model that may be null, the overlay flag state and
                // an analytics view model.
                Modifier fillElement = androidx.compose.foundation.layout.c_2.c;
                Dimens dimens = (Dimens) this.first;
                NavController navigator = (NavController) this.second;
                NavController overlayNavigator = (NavController) this.third;
                ChannelViewModel channelViewModel = (ChannelViewModel) this.fourth;
                State showOverlay = (MutableState) this.fifth;
                AnalyticsViewModel analyticsViewModel = (AnalyticsViewModel) this.sixth;
                Composer composer = (Composer) composerProvider;
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxRule = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillElement);
                if (!(composer.getApplier() instanceof Applier)) {
                    RuntimeHelpers.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.updateNode(composer, boxRule, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposerUtils.updateNode(composer, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Shared.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    HashUtils.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                HashUtils.materializeModifier(composer, boxContent, composer, zero, 2058660585);
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                // Bottom padding follows the overlay flag. Example: with the overlay visible and a
                // bottomInset of 56, the host is padded by 56 at the bottom; hiding the overlay
                // drops it to 0.
                UiExtensions.navigationHost(
                    androidx.compose.foundation.layout.a_2.q(
                        modifier,
                        0.0f, 0.0f, 0.0f, ((Boolean) showOverlay.getValue()).booleanValue() ? dimens.bottomInset : 0, 7),
                    navigator,
                    composer,
                    64,
                    0
                );

                // The screen effect is keyed on a constant unit value rather than on navigator or
                // analyticsViewModel.
                ComposerUtils.launchedEffect(UnitValue.INSTANCE, new ScreenEffect(analyticsViewModel, navigator, null), composer);
                // The overlay sits in its own replaceable group, so showing or hiding it adds or
                // removes one group without shifting the slots that follow.
                composer.startReplaceableGroup(-611660234);
                if ((Boolean) showOverlay.getValue()) {
                    Modifier overlayModifier = boxScope.a(modifier, Alignment.Companion.getBottomCenter());
                    MutableState itemState;
                    ChannelItem currentItem;
                    // Without a channel view model the overlay still shows, with a null current
                    // item and a null action.
                    if (channelViewModel != null && (itemState = channelViewModel.currentItem) != null) {
                        currentItem = (ChannelItem) itemState.getValue();
                    } else {
                        currentItem = null;
                    }
                    Shared.channelOverlay(overlayModifier, overlayNavigator, currentItem,
                        channelViewModel != null ? new ChannelAction(channelViewModel, 8) : null, composer, 576, 0);
                }
                // Together with the endReplaceableGroup after it, closes the overlay group and the
                // box node with its groups, so the branch returns with the composer balanced.
                HashUtils.endNodeGroups(composer, false, false, true, false);
                composer.endReplaceableGroup();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedFlags) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                renderContent((Composer) composerProvider, ((Number) changedFlags).intValue());
                return unit;
            case 1:
                renderContent((Composer) composerProvider, ((Number) changedFlags).intValue());
                return unit;
            default:
                renderContent((Composer) composerProvider, ((Number) changedFlags).intValue());
                return unit;
        }
    }
}
