/*
 * Draws a player screen with Jetpack Compose. invoke is called with a Composer and a changed-flags
 * number, and either skips or, when showPlayer holds, emits a test-tagged box. The box's first
 * child is SwitchComposables.renderSwitch, fed by the player, the controller and the current state
 * values. When isFullscreen is false it also passes a long list of snapshot values and callbacks
 * to ContextFactory.buildContent, adds a bottom-aligned box for the optional overlay, and composes
 * cast and error dialogs driven by castState and errorState. All mutable data lives in State
 * objects owned by the caller; reading them here ties this scope's recomposition to their changes,
 * and most callbacks are kept in the composer's remembered slots.
 */
package app.player3;

import actions.ActionHandler;
import app.ui.action.ExternalLinkAction;

import android.content.Context;


import app.player.model.PlayerMetaData;

import box.BoxMeasure;

import callbacks.PositionCallback;

import cast.CastSessionHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.pal.a9_2;

import composables.ComposableContentWithReceiver;

import ui.dialog.confirm.ConfigurationProvider;

import controls.Controller;

import core.UnitValue;

import app.theme.ExoDimens;

import functions.ComposableTwoArgContent;
import functions.Factory;
import functions.FourArgItemContent;
import functions.Function1Type;
import functions.Function3Type;

import graphics.Colors;
import androidx.compose.ui.graphics.RectangleShapeKt;

import app.actions.DispatchLambda;

import lang.ComposeErrors;
import lang.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import overlays.ContextFactory;

import params.ParamWrapper;

import playback.PlaybackState;

import playerview.SwitchComposables;

import progress.ProgressAction;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerBlock;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.HashUtils;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import sessions.CastSession;


import toggles.FullscreenStateAction;
import toggles.StateFlagSetter;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import v2.StateBundle;

import v4.PlayerBase;

import wrappers.ValueWrapper;

/**
 * Keeps every input of one player composition in final fields; invoke reads them on each call and
 * never writes them, so everything that changes lives in the State objects passed in.
 */
public final class PlayerContent extends Lambda implements ComposableTwoArgContent {
    /**
     * Gate for the whole body: when false, invoke emits no UI and only returns the Unit value.
     */
    public final boolean showPlayer;
    public final Modifier modifier;
    public final PlayerMetaData mediaItem;
    /**
     * Read as a PlaybackState on each pass and passed to renderSwitch as its last value before the
     * composer.
     */
    public final MutableState playerState;
    public final PlayerBase player;
    public final Controller controller;
    /**
     * When true, invoke composes only the switch surface; the control layer, overlay slot and cast
     * and error dialogs all sit behind the false branch.
     */
    public final boolean isFullscreen;
    /**
     * Passed straight to renderSwitch and used nowhere else.
     */
    public final FourArgItemContent onError;
    /**
     * This flag and the next two are used only as arguments to ContextFactory.buildContent, in the
     * order showControls, autoPlay, showBuffering, right after hasGeoError.
     */
    public final boolean showControls;
    public final boolean autoPlay;
    public final boolean showBuffering;
    /**
     * Passed to buildContent after the orientation action, not next to the other flags.
     */
    public final boolean showCaptions;
    /**
     * Its value goes to buildContent, and a different state object on a later pass forces the
     * visibility toggle to be rebuilt.
     */
    public final MutableState visibleState;
    /**
     * Wrapped in a remembered ValueWrapper that is rebuilt only when this reference changes.
     */
    public final Factory onRetry;
    public final Factory onPlay;
    public final ComposableTwoArgContent onSeek;
    /**
     * Wrapped in a remembered ParamWrapper, rebuilt only when this reference changes.
     */
    public final Function1Type onDismiss;
    /**
     * Wrapped in a remembered ValueWrapper, rebuilt only when this reference changes.
     */
    public final Factory onBack;
    public final ComposableTwoArgContent onPlaybackChange;
    /**
     * Supplies horizontalPadding and bottomPadding for the bottom overlay box.
     */
    public final ExoDimens layoutParams;
    public final MutableState isPlaying;
    public final MutableState isBuffering;
    public final MutableState isEnded;
    /**
     * Shared by the fullscreen action, the external link action, the orientation action and the
     * action handler.
     */
    public final Context context;
    public final MutableState isLive;
    public final MutableState isSubtitleOn;
    /**
     * Read as plain longs for buildContent, and also captured by the dispatch, position and
     * progress callbacks, which can read it again later.
     */
    public final LongState positionState;
    public final LongState durationState;
    /**
     * This state and the next four are captured together by the remembered StateBundle, and each
     * also gets its own remembered toggle.
     */
    public final MutableState isControlsVisible;
    public final MutableState isSpeedMenuOpen;
    public final MutableState isFullscreenMode;
    public final MutableState isCastActive;
    public final MutableState isSettingsOpen;
    /**
     * Read for buildContent and captured, together with the media item and player, by
     * lockDispatch.
     */
    public final MutableState isLocked;
    /**
     * Read for buildContent and driven by two remembered callbacks; when true, it hides the
     * overlay slot.
     */
    public final MutableState isTimeoutActive;
    /**
     * Becomes the callback of PlayerOrientationAction; if it is null, that action flips the
     * Activity orientation instead.
     */
    public final Factory onCaptionClick;
    /**
     * Compared there with Configuration.ORIENTATION_LANDSCAPE to pick the new screen orientation.
     */
    public final int requestedOrientation;
    /**
     * When true, the error overlay with its three callbacks is composed; it is also paired with
     * castState in a remembered StatePairAction.
     */
    public final MutableState errorState;
    /**
     * When true, the cast dialog is composed below the overlay slot.
     */
    public final MutableState castState;
    /**
     * Must be true, with the media not ended and no timeout active, for the overlay slot to be
     * drawn.
     */
    public final MutableState pipState;
    /**
     * May be null; the bottom box is then composed with no children.
     */
    public final Function3Type overlay;
    /**
     * Its int value is the first argument handed to overlay.
     */
    public final IntState insets;

    public PlayerContent(boolean isFullscreen, Modifier modifier, PlayerMetaData mediaItem, MutableState playerState, PlayerBase player, Controller controller, boolean showControls, FourArgItemContent onError, boolean autoPlay, boolean showBuffering, boolean showCaptions, boolean showPlayer, MutableState visibleState, Factory onRetry, Factory onPlay, ComposableTwoArgContent onSeek, Function1Type onDismiss, Factory onBack, ComposableTwoArgContent onPlaybackChange, ExoDimens layoutParams, MutableState isPlaying, MutableState isBuffering, MutableState isEnded, Context context, MutableState isLive, MutableState isSubtitleOn, LongState positionState, LongState durationState, MutableState isControlsVisible, MutableState isSpeedMenuOpen, MutableState isFullscreenMode, MutableState isCastActive, MutableState isSettingsOpen, MutableState isLocked, MutableState isTimeoutActive, Factory onCaptionClick, int requestedOrientation, MutableState errorState, MutableState castState, MutableState pipState, Function3Type overlay, IntState insets) {
        // Passes 2 to the Lambda base, the same count as invoke's two arguments.
        super(2);
        this.showPlayer = isFullscreen;
        this.modifier = modifier;
        this.mediaItem = mediaItem;
        this.playerState = playerState;
        this.player = player;
        this.controller = controller;
        this.isFullscreen = showControls;
        this.onError = onError;
        this.showControls = autoPlay;
        this.autoPlay = showBuffering;
        this.showBuffering = showCaptions;
        this.showCaptions = showPlayer;
        this.visibleState = visibleState;
        this.onRetry = onRetry;
        this.onPlay = onPlay;
        this.onSeek = onSeek;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onPlaybackChange = onPlaybackChange;
        this.layoutParams = layoutParams;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.isEnded = isEnded;
        this.context = context;
        this.isLive = isLive;
        this.isSubtitleOn = isSubtitleOn;
        this.positionState = positionState;
        this.durationState = durationState;
        this.isControlsVisible = isControlsVisible;
        this.isSpeedMenuOpen = isSpeedMenuOpen;
        this.isFullscreenMode = isFullscreenMode;
        this.isCastActive = isCastActive;
        this.isSettingsOpen = isSettingsOpen;
        this.isLocked = isLocked;
        this.isTimeoutActive = isTimeoutActive;
        this.onCaptionClick = onCaptionClick;
        this.requestedOrientation = requestedOrientation;
        this.errorState = errorState;
        this.castState = castState;
        this.pipState = pipState;
        this.overlay = overlay;
        this.insets = insets;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedFlags) {
        Composer animationStateProvider = (Composer) composerProvider;
        Composer composer2;
        // Compose skip test: the flag bits under mask 0xb must equal exactly 2, and the composer
        // must allow skipping. For example, flags 2 give 2 & 0xb = 2, so an unchanged call can
        // skip; flags 3 give 3, and the body always runs.
        if ((((Number) changedFlags).intValue() & 0xb) == 2 && (composer2 = (Composer) animationStateProvider).skipping()) {
            // Skipping keeps the UI emitted last time as it is, so none of the state reads below
            // happen and no new subscriptions are made.
            composer2.skipToGroupEnd();
        } else if (this.showPlayer) {
            // The base modifier is combined with Colors.BLACK and a rectangle shape, then passed
            // with the string "CustomExoPlayer" to ComposerUtils.withTestTag; the result becomes
            // the modifier of the outer box.
            Modifier testTaggedModifier = ComposerUtils.withTestTag(
                    androidx.compose.foundation.a_2.e(this.modifier, Colors.BLACK, RectangleShapeKt.getRectangleShape()),
                    "CustomExoPlayer"
            );
            PlayerBase playerBase = this.player;
            Controller controller = this.controller;
            boolean isFullscreenValue = this.isFullscreen;
            FourArgItemContent onErrorValue = this.onError;
            boolean showControlsValue = this.showControls;
            boolean autoPlayValue = this.autoPlay;
            boolean showBufferingValue = this.showBuffering;
            boolean showCaptionsValue = this.showCaptions;
            Factory onPlayValue = this.onPlay;
            ComposableTwoArgContent onSeekValue = this.onSeek;
            ComposableTwoArgContent onPlaybackChangeValue = this.onPlaybackChange;
            Composer composer = (Composer) animationStateProvider;
            // Box layout around the player surface
            composer.startReplaceableGroup(733328855);
            // The same center alignment is reused for the nested overlay box.
            Alignment alignment = Alignment.Companion.getCenter();
            MeasurePolicy measurePolicy = BoxMeasure.rememberPolicy(alignment, false, composer);
            composer.startReplaceableGroup(-1323940314);
            // The compound key hash and current composition locals are captured before the node is
            // opened, then written into it by the setters below.
            int hashCodeValue = composer.getCompoundKeyHash();
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            ComposableContentWithReceiver content = androidx.compose.ui.layout.a_2.i(testTaggedModifier);
            // Emitting a layout node requires the composer's applier to be an Applier; otherwise
            // fail() is called and throw null ends the method. The result is reused for the nested
            // box because the composer is the same.
            boolean hasNodeApplier = composer.getApplier() instanceof Applier;
            if (!hasNodeApplier) {
                ComposeErrors.fail();
                throw null;
            }
            composer.startReusableNode();
            // On first composition (inserting) a new node is built with the ComposeUiNode
            // constructor; on recomposition the existing node is reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposerUtils.setValue(composer, measurePolicy, nodeSetter);
            Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposerUtils.setValue(composer, compositionContext, nodeSetter2);
            Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash, which avoids a redundant write on every pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCodeValue)) {
                HashUtils.updateIfChanged(hashCodeValue, composer, hashCodeValue, nodeSetter3);
            }
            HashUtils.invokeComposable(0, content, new ComposerBlock(composer), composer, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            Modifier modifierCompanion = Modifier.Companion;
            Modifier modifierFillMaxSize = androidx.compose.foundation.layout.c_2.c;
            // Reading State values during composition subscribes this scope, so a change to
            // isPlaying, playerState, isBuffering or isEnded recomposes it.
            boolean isPlayingValue = (Boolean) this.isPlaying.getValue();
            PlayerMetaData playerMetaDataValue = this.mediaItem;
            // geoErrorMessage is passed to renderSwitch as is and, further down, becomes the
            // hasGeoError flag, which is true for any non-null string.
            String str = playerMetaDataValue.geoErrorMessage;
            PlaybackState value = (PlaybackState) this.playerState.getValue();
            boolean isBufferingValue = (Boolean) this.isBuffering.getValue();
            State isEndedState = this.isEnded;
            boolean isEndedValue = (Boolean) isEndedState.getValue();
            State isLiveState = this.isLive;
            // The switch surface is composed before the control layer and overlays inside the same
            // box. Its FullscreenStateAction and variant 0 PlayPauseAction are created anew on
            // every pass.
            SwitchComposables.renderSwitch(
                    modifierFillMaxSize,
                    playerBase,
                    controller,
                    new FullscreenStateAction(isFullscreenValue, this.context, isLiveState, 3),
                    new PlayPauseAction(playerBase, this.isSubtitleOn, 0),
                    isPlayingValue,
                    str,
                    isEndedValue,
                    isFullscreenValue,
                    isBufferingValue,
                    onErrorValue,
                    value,
                    composer,
                    582,
                    64,
                    0
            );
            composer.startReplaceableGroup(-2021744240);
            // The control layer and dialogs exist only in this branch; with isFullscreen true, the
            // box holds just the switch surface.
            if (!isFullscreenValue) {
                boolean hasGeoError = playerMetaDataValue.geoErrorMessage != null;
                boolean isLiveValue = (Boolean) isLiveState.getValue();
                MutableState visibleState = this.visibleState;
                boolean isVisibleValue = (Boolean) visibleState.getValue();
                boolean isEndedValue2 = (Boolean) isEndedState.getValue();

                boolean isPlayableValue;
                // With a cast session connected, playability follows the current session, and a
                // null or not-ready session gives false. Otherwise the value comes from j0() on
                // the player cast to a9_2, so the player must be an a9_2 on this path.
                if (CastSessionHelper.isConnected()) {
                    CastSession session = CastSessionHelper.currentSession();
                    isPlayableValue = session != null && session.isReady();
                } else {
                    isPlayableValue = ((a9_2) playerBase).j0();
                }

                LongState positionState = this.positionState;
                long positionValue = ((LongState) positionState).getLongValue();
                LongState durationState = this.durationState;
                long durationValue = ((LongState) durationState).getLongValue();
                MutableState isControlsVisible = this.isControlsVisible;
                boolean isControlsVisibleValue = (Boolean) isControlsVisible.getValue();
                // The speed label is fetched from PlayerUtils on each pass rather than read from
                // any state held here.
                String playbackSpeedLabel = PlayerUtils.playbackSpeedLabel();
                MutableState isSpeedMenuOpen = this.isSpeedMenuOpen;
                boolean isSpeedMenuOpenValue = (Boolean) isSpeedMenuOpen.getValue();
                MutableState isFullscreenMode = this.isFullscreenMode;
                boolean isFullscreenModeValue = (Boolean) isFullscreenMode.getValue();
                MutableState isCastActive = this.isCastActive;
                boolean isCastActiveValue = (Boolean) isCastActive.getValue();
                MutableState isSettingsOpen = this.isSettingsOpen;
                boolean isSettingsOpenValue = (Boolean) isSettingsOpen.getValue();
                State isLockedState = this.isLocked;
                boolean isLockedValue = (Boolean) isLockedState.getValue();
                MutableState isTimeoutActive = this.isTimeoutActive;
                boolean isTimeoutActiveValue = (Boolean) isTimeoutActive.getValue();

                // These five objects are not remembered, so each recomposition creates fresh
                // instances capturing the current player, states and context. PlayPauseAction is
                // variant 1 here, while renderSwitch received variant 0.
                PlayPauseAction playPauseAction = new PlayPauseAction(playerBase, this.isSubtitleOn, 1);
                DispatchLambda dispatchLambda = new DispatchLambda(6, playerBase, positionState, durationState);
                PositionCallback positionCallback = new PositionCallback(21, playerBase, positionState);
                ExternalLinkAction externalLinkAction = new ExternalLinkAction(this.context, 3);
                PlayerOrientationAction orientationAction = new PlayerOrientationAction(this.onCaptionClick, this.context, this.requestedOrientation);

                // Callbacks in this group are built on the first pass, when the slot holds the
                // Composer Empty marker, and reused afterwards. They have no changed() key, so
                // they keep the state objects captured at that time.
                composer.startReplaceableGroup(135481946);
                Object cachedCastToggle = composer.rememberedValue();
                Object marker = Composer.Companion.getEmpty();
                // rememberCapture gets the state plus a variant number: 11 for isCastActive and 12
                // for isSettingsOpen, while the other toggles in this method use 1 to 10.
                Factory castToggle = (Factory) (cachedCastToggle == marker ? ConfigurationProvider.rememberCapture(isCastActive, 11, composer) : cachedCastToggle);
                Object cachedSettingsToggle = HashUtils.rememberWithKey(composer, false, 135482160);
                Factory settingsToggle = (Factory) (cachedSettingsToggle == marker ? ConfigurationProvider.rememberCapture(isSettingsOpen, 12, composer) : cachedSettingsToggle);
                Object cachedControlsToggle = HashUtils.rememberWithKey(composer, false, 135480031);
                Factory controlsToggle = (Factory) (cachedControlsToggle == marker ? ConfigurationProvider.rememberCapture(isControlsVisible, 1, composer) : cachedControlsToggle);
                Object cachedErrorCast = HashUtils.rememberWithKey(composer, false, 135483027);
                MutableState errorState = this.errorState;
                MutableState castState = this.castState;
                // StatePairAction is stored explicitly with updateRememberedValue, so every later
                // pass reads back the same instance.
                if (cachedErrorCast == marker) {
                    cachedErrorCast = new StatePairAction(errorState, castState, 0);
                    composer.updateRememberedValue(cachedErrorCast);
                }
                Factory errorCastAction = (Factory) cachedErrorCast;
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(135481447);
                // composer.changed compares visibleState with the value recorded on the previous
                // pass and records the new one; a different object forces a new toggle even when
                // the slot is filled.
                boolean visibleChanged = composer.changed(visibleState);
                Object cachedVisibility = composer.rememberedValue();
                Factory visibilityToggle = (Factory) (visibleChanged || cachedVisibility == marker ? ConfigurationProvider.rememberCapture(visibleState, 2, composer) : cachedVisibility);
                composer.endReplaceableGroup();

                // Like the earlier five objects, progressAction and seekAction are rebuilt on
                // every pass.
                ProgressAction progressAction = new ProgressAction(7, playerBase, positionState);
                SeekOrSubtitleAction seekAction = new SeekOrSubtitleAction(playerBase, 0);

                composer.startReplaceableGroup(135481318);
                Factory onRetryValue = this.onRetry;
                // The retry wrapper is rebuilt when onRetry changes, so it always wraps the
                // current callback; otherwise the remembered instance is reused.
                boolean retryChanged = composer.changed(onRetryValue);
                Object cachedRetry = composer.rememberedValue();
                if (retryChanged || cachedRetry == marker) {
                    cachedRetry = new ValueWrapper(onRetryValue, 11);
                    composer.updateRememberedValue(cachedRetry);
                }
                Factory retryAction = (Factory) cachedRetry;
                Object cachedResetMenus = HashUtils.rememberWithKey(composer, false, 135481586);
                if (cachedResetMenus == marker) {
                    // Built once with the five menu-related states and variant 1; later passes
                    // reuse this instance.
                    cachedResetMenus = new StateBundle(isControlsVisible, isFullscreenMode, isSpeedMenuOpen, isCastActive, isSettingsOpen, 1);
                    composer.updateRememberedValue(cachedResetMenus);
                }
                Factory resetMenus = (Factory) cachedResetMenus;
                composer.endReplaceableGroup();

                // A single shared instance, so it needs no remembering.
                SpeedAction speedAction = SpeedAction.INSTANCE;

                composer.startReplaceableGroup(135481009);
                Object cachedFullscreenMode = composer.rememberedValue();
                Factory fullscreenModeToggle = (Factory) (cachedFullscreenMode == marker ? ConfigurationProvider.rememberCapture(isFullscreenMode, 3, composer) : cachedFullscreenMode);
                composer.endReplaceableGroup();

                // Rebuilt each pass with the current context.
                ActionHandler actionHandler = new ActionHandler(this.context, 1);

                composer.startReplaceableGroup(135480520);
                Object cachedSpeedMenu = composer.rememberedValue();
                Factory speedMenuToggle = (Factory) (cachedSpeedMenu == marker ? ConfigurationProvider.rememberCapture(isSpeedMenuOpen, 4, composer) : cachedSpeedMenu);
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(135480672);
                Function1Type onDismissValue = this.onDismiss;
                // Same pattern as retry: the ParamWrapper is replaced only when onDismiss changes.
                boolean dismissChanged = composer.changed(onDismissValue);
                Object cachedDismiss = composer.rememberedValue();
                if (dismissChanged || cachedDismiss == marker) {
                    cachedDismiss = new ParamWrapper(13, onDismissValue);
                    composer.updateRememberedValue(cachedDismiss);
                }
                Function1Type dismissAction = (Function1Type) cachedDismiss;
                composer.endReplaceableGroup();

                // Not remembered; it captures the media item, the player and the isLocked state
                // again on each pass.
                DispatchLambda lockDispatch = new DispatchLambda(5, playerMetaDataValue, playerBase, isLockedState);

                composer.startReplaceableGroup(135482784);
                Object cachedTimeoutStart = composer.rememberedValue();
                // Two remembered callbacks over the same isTimeoutActive state, with variants 5
                // and 6.
                Factory timeoutStart = (Factory) (cachedTimeoutStart == marker ? ConfigurationProvider.rememberCapture(isTimeoutActive, 5, composer) : cachedTimeoutStart);
                Object cachedTimeoutStop = HashUtils.rememberWithKey(composer, false, 135482907);
                Factory timeoutStop = (Factory) (cachedTimeoutStop == marker ? ConfigurationProvider.rememberCapture(isTimeoutActive, 6, composer) : cachedTimeoutStop);
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(135480805);
                Factory onBackValue = this.onBack;
                boolean backChanged = composer.changed(onBackValue);
                // Aliased so the overlay condition below can read the timeout flag after this
                // group has ended.
                State timeoutState = isTimeoutActive;
                Object cachedBack = composer.rememberedValue();
                if (backChanged || cachedBack == marker) {
                    cachedBack = new ValueWrapper(onBackValue, 12);
                    composer.updateRememberedValue(cachedBack);
                }
                Factory backAction = (Factory) cachedBack;
                composer.endReplaceableGroup();

                // The values read above reach buildContent as snapshots, while the callbacks reach
                // the states directly. Three slots receive null and one receives false, and the
                // ints after the composer are flag words passed as given.
                ContextFactory.buildContent(
                        hasGeoError, showControlsValue, autoPlayValue, showBufferingValue, isLiveValue, isPlayableValue,
                        isVisibleValue, isEndedValue2, positionValue, durationValue, playPauseAction, dispatchLambda,
                        positionCallback, externalLinkAction, orientationAction, showCaptionsValue, castToggle,
                        settingsToggle, isCastActiveValue, isSettingsOpenValue, controlsToggle, null, null,
                        errorCastAction, visibilityToggle, null, progressAction, seekAction, retryAction, onPlayValue,
                        false, onSeekValue, resetMenus, playbackSpeedLabel, isControlsVisibleValue, speedAction,
                        isFullscreenModeValue, fullscreenModeToggle, actionHandler, isSpeedMenuOpenValue,
                        speedMenuToggle, dismissAction, isLockedValue, lockDispatch, isTimeoutActiveValue,
                        timeoutStart, timeoutStop, backAction, onPlaybackChangeValue,
                        composer, 0, 14155776, 3078, 12779904, 1769478, 1113587712, 0
                );

                // Overlay slot at the bottom of the player
                composer.startReplaceableGroup(135483349);
                // All three are state reads, so this recomposes when any one of them changes.
                // Example: pipState true, isEnded false and timeout false draw the slot; a change
                // of isEnded to true removes it on the next pass.
                if (((Boolean) this.pipState.getValue()) && !((Boolean) isEndedState.getValue()) && !((Boolean) timeoutState.getValue())) {
                    // The nested box is aligned to the bottom center of the outer box and padded
                    // using layoutParams.horizontalPadding and bottomPadding.
                    Modifier alignedModifier = boxScope.a(modifierCompanion, Alignment.Companion.getBottomCenter());
                    ExoDimens layoutValue = this.layoutParams;
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.a_2.p(alignedModifier, layoutValue.horizontalPadding, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, layoutValue.bottomPadding, 7
                    );
                    // Same node sequence as the outer box, reusing its alignment, constructor,
                    // node setters and applier check.
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy2 = BoxMeasure.rememberPolicy(alignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int hashCodeValue2 = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionContext2 = composer.getCurrentCompositionLocalMap();
                    ComposableContentWithReceiver content2 = androidx.compose.ui.layout.a_2.i(paddedModifier);
                    if (!hasNodeApplier) {
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.setValue(composer, measurePolicy2, nodeSetter);
                    ComposerUtils.setValue(composer, compositionContext2, nodeSetter2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCodeValue2)) {
                        HashUtils.updateIfChanged(hashCodeValue2, composer, hashCodeValue2, nodeSetter3);
                    }
                    HashUtils.invokeComposable(0, content2, new ComposerBlock(composer), composer, 2058660585);
                    composer.startReplaceableGroup(135483778);
                    Function3Type overlay = this.overlay;
                    // With a null overlay the nested box stays empty, but it is still laid out
                    // with its padding.
                    if (overlay != null) {
                        overlay.invoke(((IntState) this.insets).getIntValue(), composer, 0);
                    }
                    // Closes the nested box node before the enclosing groups end.
                    HashUtils.endNode(composer, false, false, true, false);
                    composer.endReplaceableGroup();
                }
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(135484441);
                // The cast dialog's two callbacks are remembered when it first shows and reused
                // while castState stays true; both capture castState.
                if ((Boolean) castState.getValue()) {
                    composer.startReplaceableGroup(135484555);
                    Object cachedCastRetry = composer.rememberedValue();
                    Factory castRetryAction = (Factory) (cachedCastRetry == marker ? ConfigurationProvider.rememberCapture(castState, 7, composer) : cachedCastRetry);
                    Object cachedCastDismiss = HashUtils.rememberWithKey(composer, false, 135484687);
                    if (cachedCastDismiss == marker) {
                        // StateFlagSetter variant 2 over castState, stored explicitly in the slot.
                        cachedCastDismiss = new StateFlagSetter(castState, 2);
                        composer.updateRememberedValue(cachedCastDismiss);
                    }
                    Function1Type castDismissAction = (Function1Type) cachedCastDismiss;
                    composer.endReplaceableGroup();
                    com.android.manifmerger.b_2.g(castRetryAction, castDismissAction, composer, 54, 0);
                }
                composer.endReplaceableGroup();

                // The retry, dismiss and switch callbacks all capture errorState, using variants
                // 8, 9 and 10, and are remembered on the first pass that shows the overlay.
                if ((Boolean) errorState.getValue()) {
                    composer.startReplaceableGroup(135485008);
                    Object cachedRetryValue = composer.rememberedValue();
                    if (cachedRetryValue == marker) {
                        cachedRetryValue = ConfigurationProvider.rememberCapture(errorState, 8, composer);
                    }
                    Factory retryErrorAction = (Factory) cachedRetryValue;
                    Object cachedDismiss2 = HashUtils.rememberWithKey(composer, false, 135485144);
                    Factory dismissErrorAction = (Factory) (cachedDismiss2 == marker ? ConfigurationProvider.rememberCapture(errorState, 9, composer) : cachedDismiss2);
                    Object cachedSwitch = HashUtils.rememberWithKey(composer, false, 135485287);
                    Factory switchStreamAction = (Factory) (cachedSwitch == marker ? ConfigurationProvider.rememberCapture(errorState, 10, composer) : cachedSwitch);
                    composer.endReplaceableGroup();
                    ContextFactory.buildOverlay(retryErrorAction, dismissErrorAction, switchStreamAction, composer, 438, 0);
                }
            }
            // Closes the outer box node opened at the start of this branch.
            HashUtils.endNode(composer, false, false, true, false);
            composer.endReplaceableGroup();
        }
        // The skip path, the showPlayer-false path and the full path all return this same Unit
        // value.
        return UnitValue.INSTANCE;
    }
}
