/*
 * Draws a video player's control overlay as a Compose content lambda. A full-size box tinted with
 * black at 0.8 alpha holds three things: a top row with the back button and title, an optional
 * pair of top action buttons, and a bottom section that is either a lock notice or the playback
 * controls. Every shown value and every callback arrives through the constructor and sits in a
 * final field, so each composition only reads them. Taps leave through remembered wrapper objects
 * that are rebuilt only when the wrapped callback changes. Every group and node start must be
 * matched by its end in the same nesting order, because the composer tracks them by position.
 */
package app.player;

import android.content.Context;
import android.graphics.Rect;

import adapters.FunctionAdapter;

import app.cast.ui.PersonalInfoViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import app.player3.PlayerUtils;

import app.theme.ExoColor;
import app.theme.ExoDimens;
import app.theme.PoppinsTypography;
import app.theme.TextStyleHolder;

import app.ui.action.ContextActionCallback;
import app.ui.action.ExternalLinkAction;

import app.ui.layout.EmptyMarker;
import app.ui.layout.IconKt;
import app.ui.layout.SliderKt;
import app.ui.layout.TextKt;

import callbacks.ProfileRequestCallback;

import cast.CastSessionHelper;

import collections.EmptyList;

import ui.dialog.confirm.ConfigurationProvider;

import controls.ContextFactory;

import core.ComposeErrors;
import core.Lambda;

import functions.ComposableTwoArgContent;
import functions.Factory;
import functions.Function1Type;

import graphics.SurfaceColors;

import java.util.ArrayList;
import java.util.List;

import lambdas.ComposableLambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layout.ScopeInstance;
import layout.ScopeModifiers;

import androidx.compose.ui.layout.MeasurePolicy;

import modifiers.ClickableKt;

import palette.AppComponent;

import ranges.FloatRange;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerBlock;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableFloatState;
import runtime.HashUtils;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.compose.ui.graphics.RectangleShapeKt;

import strings.StringResources;

import androidx.compose.ui.text.TextStyle;

import tv.cyvoro.vod.R;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import units.UnitValue;

import androidx.compose.material3.IconButtonKt;
import kotlin.collections.CollectionsKt;

import widgets.SwitchComposables;
import g2.c0_2;
import painting.PainterResources;

/**
 * Player controls overlay: top bar with back button and title, optional action buttons,
 * and either the lock screen or the playback controls with the bottom toolbar.
 */
public final class PlayerOverlay2 extends Lambda implements ComposableTwoArgContent {
    /**
     * When true, the top action buttons are hidden. If hideControls is false, the bottom shows the
     * lock notice, whose icon calls onUnlockClick, in place of the playback controls.
     */
    public final boolean isScreenLocked;
    /**
     * Hides both the top action buttons and the bottom secondary row (audio, subtitles, cast,
     * picture-in-picture, quality and share). The play row, time text, speed menu and slider stay.
     */
    public final boolean hideSecondaryControls;
    /**
     * Hides the top action buttons as well as the share menu at the end of the secondary row;
     * either condition alone is enough to drop the top buttons.
     */
    public final boolean hideShareControls;
    /**
     * When true, nothing is drawn below the top area: neither the lock notice nor the playback
     * controls. The back button, the title and the top action buttons do not read this flag.
     */
    public final boolean hideControls;
    /**
     * Reaches the back button only through a remembered FunctionAdapter, so a new wrapper is made
     * only when this reference differs from the one stored in the slot.
     */
    public final Factory onBackClick;
    /**
     * Drawn inside the box next to the back button. When null, that box is still emitted and stays
     * empty.
     */
    public final ComposableTwoArgContent titleContent;
    /**
     * The two top buttons each call their own callback through a remembered FunctionAdapter. Each
     * button's modifier also carries a separate ContextActionCallback built from context.
     */
    public final Factory onFirstActionClick;
    public final Factory onSecondActionClick;
    /**
     * Passed to the ContextActionCallback objects on the top buttons and the lock row, to the
     * picture-in-picture ExternalLinkAction, and to PlayerUtils.getTrackOptions when the quality
     * options are built.
     */
    public final Context context;
    public final Factory onUnlockClick;
    /**
     * Read only in the unlocked branch. It adds the skip-intro element and a spacer after it at
     * the top of the controls' first box.
     */
    public final boolean showSkipIntro;
    public final Factory onSkipIntroClick;
    public final Factory onLockClick;
    /**
     * Chooses the pause drawable while true and the play drawable while false. The same
     * onPlayPauseClick serves both states.
     */
    public final boolean isPlaying;
    public final Factory onPlayPauseClick;
    public final Factory onRewindClick;
    public final Factory onForwardClick;
    /**
     * Chooses ic_volume_on while true and ic_volume_off while false; onVolumeClick handles both.
     */
    public final boolean isVolumeOn;
    public final Factory onVolumeClick;
    /**
     * Passed straight to the speed menu with selectedSpeed. The menu's open state is owned by the
     * caller, which flips it through onSpeedMenuClick and onMenuDismiss.
     */
    public final boolean isSpeedMenuExpanded;
    public final String selectedSpeed;
    /**
     * Receives the speed choice through a remembered PersonalInfoViewModel wrapper, rebuilt only
     * when this reference changes.
     */
    public final Function1Type onSpeedSelected;
    public final Factory onSpeedMenuClick;
    /**
     * Shared by the speed, audio, subtitle, quality and share menus. Each menu wraps it in its own
     * remembered object, so every menu reports dismissal to this single handler.
     */
    public final Factory onMenuDismiss;
    /**
     * Receives slider drags through a remembered ProfileRequestCallback, which also holds
     * seekingState and seekPositionState.
     */
    public final Function1Type onSeekChange;
    /**
     * Reached through a remembered SeekCommitAction that also holds seekPositionState and
     * seekingState. That action is the slider's finish handler.
     */
    public final Function1Type onSeekFinished;
    /**
     * Its value must be a Number. It is cast to a long for the position text, and read through
     * ContextFactory.getPositionValue for the slider while no drag is under way.
     */
    public final State positionState;
    /**
     * Must also hold a Number. It gives the duration text after the slash and the upper bound of
     * the slider range, which always starts at 0.
     */
    public final State durationState;
    /**
     * ContextFactory.isSeekingState reads it to decide whether the slider shows the dragged
     * position or the playback position. Both seek callbacks also capture it.
     */
    public final MutableState seekingState;
    /**
     * Source of the slider value while seeking is true. The change and finish callbacks capture it
     * as well.
     */
    public final MutableFloatState seekPositionState;
    /**
     * A null or empty list removes the audio menu and the spacer after it. Otherwise the list is
     * passed to the menu as its items.
     */
    public final List audioTracks;
    public final boolean isAudioMenuExpanded;
    /**
     * Shared by the audio, subtitle and quality menus. Each menu wraps it in a
     * PersonalInfoViewModel built with its own integer and remembered in its own group.
     */
    public final Function1Type onTrackSelected;
    public final Factory onAudioMenuClick;
    /**
     * Like audioTracks: null or empty drops the subtitle menu and its spacer.
     */
    public final List subtitleTracks;
    public final boolean isSubtitleMenuExpanded;
    public final Factory onSubtitleMenuClick;
    /**
     * Reachable only while CastSessionHelper.getSessions() reports at least one entry when the
     * overlay is composed.
     */
    public final Factory onCastClick;
    /**
     * Expanded flag and click callback for the quality menu. That menu is always present in the
     * secondary row, even with no options.
     */
    public final boolean isQualityMenuExpanded;
    public final Factory onQualityMenuClick;
    /**
     * Expanded flag, selection callback and click callback for the share menu, which appears only
     * when hideShareControls is false.
     */
    public final boolean isShareMenuExpanded;
    public final Function1Type onShareOptionSelected;
    public final Factory onShareMenuClick;

    /**
     * Stores every argument as given; nothing is checked here. titleContent, audioTracks and
     * subtitleTracks are the only values the composition tests for null.
     */
    public PlayerOverlay2(boolean isScreenLocked, boolean hideSecondaryControls, boolean hideShareControls, boolean hideControls, Factory onBackClick, ComposableTwoArgContent titleContent, Factory onFirstActionClick, Factory onSecondActionClick, Context context, Factory onUnlockClick, boolean showSkipIntro, Factory onSkipIntroClick, Factory onLockClick, boolean isPlaying, Factory onPlayPauseClick, Factory onRewindClick, Factory onForwardClick, boolean isVolumeOn, Factory onVolumeClick, boolean isSpeedMenuExpanded, String selectedSpeed, Function1Type onSpeedSelected, Factory onSpeedMenuClick, Factory onMenuDismiss, Function1Type onSeekChange, Function1Type onSeekFinished, State positionState, State durationState, MutableState seekingState, MutableFloatState seekPositionState, List audioTracks, boolean isAudioMenuExpanded, Function1Type onTrackSelected, Factory onAudioMenuClick, List subtitleTracks, boolean isSubtitleMenuExpanded, Factory onSubtitleMenuClick, Factory onCastClick, boolean isQualityMenuExpanded, Factory onQualityMenuClick, boolean isShareMenuExpanded, Function1Type onShareOptionSelected, Factory onShareMenuClick) {
        // Arity 2 matches the bridge invoke(Object, Object) below, which takes the composer and
        // the change flags.
        super(2);
        this.isScreenLocked = isScreenLocked;
        this.hideSecondaryControls = hideSecondaryControls;
        this.hideShareControls = hideShareControls;
        this.hideControls = hideControls;
        this.onBackClick = onBackClick;
        this.titleContent = titleContent;
        this.onFirstActionClick = onFirstActionClick;
        this.onSecondActionClick = onSecondActionClick;
        this.context = context;
        this.onUnlockClick = onUnlockClick;
        this.showSkipIntro = showSkipIntro;
        this.onSkipIntroClick = onSkipIntroClick;
        this.onLockClick = onLockClick;
        this.isPlaying = isPlaying;
        this.onPlayPauseClick = onPlayPauseClick;
        this.onRewindClick = onRewindClick;
        this.onForwardClick = onForwardClick;
        this.isVolumeOn = isVolumeOn;
        this.onVolumeClick = onVolumeClick;
        this.isSpeedMenuExpanded = isSpeedMenuExpanded;
        this.selectedSpeed = selectedSpeed;
        this.onSpeedSelected = onSpeedSelected;
        this.onSpeedMenuClick = onSpeedMenuClick;
        this.onMenuDismiss = onMenuDismiss;
        this.onSeekChange = onSeekChange;
        this.onSeekFinished = onSeekFinished;
        this.positionState = positionState;
        this.durationState = durationState;
        this.seekingState = seekingState;
        this.seekPositionState = seekPositionState;
        this.audioTracks = audioTracks;
        this.isAudioMenuExpanded = isAudioMenuExpanded;
        this.onTrackSelected = onTrackSelected;
        this.onAudioMenuClick = onAudioMenuClick;
        this.subtitleTracks = subtitleTracks;
        this.isSubtitleMenuExpanded = isSubtitleMenuExpanded;
        this.onSubtitleMenuClick = onSubtitleMenuClick;
        this.onCastClick = onCastClick;
        this.isQualityMenuExpanded = isQualityMenuExpanded;
        this.onQualityMenuClick = onQualityMenuClick;
        this.isShareMenuExpanded = isShareMenuExpanded;
        this.onShareOptionSelected = onShareOptionSelected;
        this.onShareMenuClick = onShareMenuClick;
    }

    /**
     * Emits the whole overlay in a fixed order: outer box, top row, optional top actions, then the
     * bottom section. Changing a condition or moving a call must keep each start call paired with
     * its end inside the same branch, or the composer's slot table falls out of step.
     */
    public final void invoke(Composer rawComposer, int flags) {
        // The low bits of flags carry the caller's change information. When they report unchanged
        // inputs and the composer permits skipping, the previously emitted output is kept and the
        // method returns at once.
        if ((flags & 11) == 2) {
            Composer composer2 = (Composer) rawComposer;
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return;
            }
        }
        // The first composition local read is cast to ExoDimens and the second to ExoColor,
        // whatever the getter names say. A provider of any other type makes the cast throw here.
        CompositionLocal dimensLocal = TextStyleHolder.getFirstStyle();
        Composer composer = (Composer) rawComposer;
        ExoDimens exoDimens = (ExoDimens) composer.consume(dimensLocal);
        ExoColor exoColor = (ExoColor) composer.consume(TextStyleHolder.getSecondStyle());
        Modifier modifier = Modifier.Companion;
        Modifier size = androidx.compose.foundation.layout.c_2.d(modifier);
        int colorMarker = SurfaceColors.MARKER;
        // The outer box background is the black colour copied with 0.8 alpha, so the overlay is 80
        // percent opaque.
        Modifier background = androidx.compose.foundation.a_2.f(size, SurfaceColors.copyWithAlpha(AppComponent.getBlack(), 0.8f));
        // Opens the outer box. The box measure policy places children at the top start, and the
        // false argument turns off propagation of minimum constraints to them.
        composer.startReplaceableGroup(733328855);
        Alignment alignmentVertical = Alignment.Companion.getTopStart();
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignmentVertical, false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        // The composite key hash identifies this node's place in the composition. It is written to
        // the node on first insertion, or when the value remembered in this slot no longer
        // matches.
        int i = ComposeErrors.compositeKeyHash(composer);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        ComposableLambda materializerOf = androidx.compose.ui.layout.a_2.i(background);
        // Guards emission against a composer without an Applier. If invalidApplier returns, throw
        // null raises a NullPointerException, so emission never continues past this point.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.startNode();
        // A new layout node is built only on first insertion. On recomposition the existing node
        // is reused, which keeps its identity and state.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // Applies the measure policy and the current composition locals to the node. The returned
        // updater is run only when the key hash must be written.
        Function2 updater = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy, composer, currentCompositionLocalMap);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
            HashUtils.updateNode(i, composer, i, updater);
        }
        // Runs the modifier materializer and opens the content group for this node's children. Its
        // matching end call comes when the box closes at the very end of the method.
        HashUtils.materialize(0, materializerOf, ComposerBlock.wrap(composer), composer, 2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        // The top row's modifier is built from spacerSeven and spacerFive and is placed with
        // Alignment.TopCenter inside the outer box.
        Modifier align = boxScope.a(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(modifier), exoDimens.getSpacerSeven(), 0.0f, 2), 0.0f, exoDimens.getSpacerFive(), 0.0f, 0.0f, 13), Alignment.Companion.getTopCenter());
        composer.startReplaceableGroup(693286680);
        // This start arrangement and top alignment are reused by the top action row and the
        // secondary row. The lock and play rows keep the arrangement but centre their children
        // vertically.
        Arrangement.Horizontal arrangementHorizontal = Arrangement.INSTANCE.getStart();
        Alignment.Vertical alignmentHorizontal = Alignment.Companion.getTop();
        MeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(arrangementHorizontal, alignmentHorizontal, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int i2 = ComposeErrors.compositeKeyHash(composer);
        CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
        Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
        ComposableLambda materializerOf2 = androidx.compose.ui.layout.a_2.i(align);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(constructor2);
        } else {
            composer.useNode();
        }
        Function2 updater2 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy2, composer, currentCompositionLocalMap2);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i2))) {
            HashUtils.updateNode(i2, composer, i2, updater2);
        }
        HashUtils.materialize(0, materializerOf2, ComposerBlock.wrap(composer), composer, 2058660585);
        ScopeInstance scopeInstance = ScopeInstance.INSTANCE;
        // The back button's size comes from spacerFive, the same dimension used for every icon
        // button in the bottom rows.
        Modifier height = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
        // The remember pattern used for every callback below. changed() compares the callback with
        // the value stored at this slot, and a new wrapper is built and stored only if it differs
        // or the slot is still empty; otherwise the stored wrapper is reused. Each pattern has its
        // own group so its slot position stays fixed.
        composer.startReplaceableGroup(1704276724);
        Factory onBack = this.onBackClick;
        boolean changed = composer.changed(onBack);
        Object rememberedValue = composer.rememberedValue();
        // The composer's empty sentinel marks a slot with nothing remembered yet. Every remember
        // pattern in the method compares against this same object.
        EmptyMarker obj3 = Composer.Companion.getEmpty();
        if (changed || rememberedValue == obj3) {
            rememberedValue = new FunctionAdapter(onBack, 17);
            composer.updateRememberedValue(rememberedValue);
        }
        Factory backAction = (Factory) rememberedValue;
        composer.endReplaceableGroup();
        // The back button gets the ic_back_svg drawable, the str_back label and the remembered
        // wrapper; a spacer based on spacerFour follows it.
        ContextFactory.IconButton(height, R.drawable.ic_back_svg, R.string.str_back, backAction, composer, 0, 0);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerFour()), composer);
        // The title box takes ScopeModifiers.matchParentSize(scopeInstance) as its modifier and
        // holds nothing except titleContent.
        Modifier matchParentSize = ScopeModifiers.matchParentSize(scopeInstance);
        composer.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy3 = BoxKt.rememberBoxMeasurePolicy(alignmentVertical, false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int i3 = ComposeErrors.compositeKeyHash(composer);
        CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
        Function0 constructor3 = ComposeUiNode.Companion.getConstructor();
        ComposableLambda materializerOf3 = androidx.compose.ui.layout.a_2.i(matchParentSize);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(constructor3);
        } else {
            composer.useNode();
        }
        Function2 updater3 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy3, composer, currentCompositionLocalMap3);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i3))) {
            HashUtils.updateNode(i3, composer, i3, updater3);
        }
        HashUtils.materialize(0, materializerOf3, ComposerBlock.wrap(composer), composer, 2058660585);
        // This group is opened and closed even when titleContent is null, so the slot layout is
        // the same either way.
        composer.startReplaceableGroup(1704276973);
        ComposableTwoArgContent composableTwoArgContent = this.titleContent;
        if (composableTwoArgContent != null) {
            composableTwoArgContent.invoke(composer, 0);
        }
        // Closes, innermost first: the title group, then the title box's content group, node and
        // two setup groups, then the same four for the top row.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-1059700477);
        // This one Context is reused by the top buttons, the lock row, the picture-in-picture
        // button and the quality options.
        Context context = this.context;
        // The top action buttons are only shown when nothing hides them
        if (!this.isScreenLocked && !this.hideSecondaryControls && !this.hideShareControls) {
            // The action row's modifier uses spacerSeven and is centred in the outer box with
            // Alignment.Center.
            Modifier align2 = boxScope.a(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(modifier), exoDimens.getSpacerSeven(), 0.0f, 2), Alignment.Companion.getCenter());
            composer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy4 = RowKt.rowMeasurePolicy(arrangementHorizontal, alignmentHorizontal, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int i4 = ComposeErrors.compositeKeyHash(composer);
            CompositionLocalMap currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
            Function0 constructor4 = ComposeUiNode.Companion.getConstructor();
            ComposableLambda materializerOf4 = androidx.compose.ui.layout.a_2.i(align2);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor4);
            } else {
                composer.useNode();
            }
            Function2 updater4 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy4, composer, currentCompositionLocalMap4);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i4))) {
                HashUtils.updateNode(i4, composer, i4, updater4);
            }
            HashUtils.materialize(0, materializerOf4, ComposerBlock.wrap(composer), composer, 2058660585);
            // First top button. Its modifier is built from the spacer size, the main colour and a
            // rectangle shape, then given a clickable holding a ContextActionCallback with context
            // and 2. The IconButton's own click goes to the remembered onFirstActionClick wrapper.
            Modifier firstActionModifier = ClickableKt.clickable(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacer()), exoColor.getMainColor(), RectangleShapeKt.getRectangleShape()), new ContextActionCallback(context, 2));
            composer.startReplaceableGroup(1704277769);
            Factory firstAction = this.onFirstActionClick;
            boolean changed2 = composer.changed(firstAction);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == obj3) {
                rememberedValue2 = new FunctionAdapter(firstAction, 18);
                composer.updateRememberedValue(rememberedValue2);
            }
            Factory firstActionCallback = (Factory) rememberedValue2;
            composer.endReplaceableGroup();
            // The icon content is an IconButtonContent with variant 0, wrapped by
            // ComposerUtils.rememberComposableLambda under its own key, so the same lambda object
            // is reused across recompositions.
            IconButtonKt.IconButton(firstActionCallback, firstActionModifier, false, null, null, ComposerUtils.rememberComposableLambda(composer, 2024439447, new IconButtonContent(exoDimens, exoColor, 0)), composer, 196608, 28);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerFour()), composer);
            // Second top button, built like the first but with a ContextActionCallback carrying 3
            // and the onSecondActionClick wrapper.
            Modifier secondActionModifier = ClickableKt.clickable(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacer()), exoColor.getMainColor(), RectangleShapeKt.getRectangleShape()), new ContextActionCallback(context, 3));
            composer.startReplaceableGroup(1704278762);
            Factory secondAction = this.onSecondActionClick;
            boolean changed3 = composer.changed(secondAction);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == obj3) {
                rememberedValue3 = new FunctionAdapter(secondAction, 19);
                composer.updateRememberedValue(rememberedValue3);
            }
            Factory secondActionCallback = (Factory) rememberedValue3;
            composer.endReplaceableGroup();
            // Its icon content uses IconButtonContent variant 1 under a separate key.
            IconButtonKt.IconButton(secondActionCallback, secondActionModifier, false, null, null, ComposerUtils.rememberComposableLambda(composer, -1076772416, new IconButtonContent(exoDimens, exoColor, 1)), composer, 196608, 28);
            // Closes the action row's content group, node and two setup groups. All four ends sit
            // inside the condition so they balance only against the starts inside it.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        // The bottom section lives in this group whether or not hideControls is set, so toggling
        // that flag changes only what the group contains.
        composer.startReplaceableGroup(1553231178);
        if (!this.hideControls) {
            // Both bottom branches use bottom-centre alignment: the lock notice column directly,
            // and the unlocked branch for its lock row.
            Alignment alignmentVertical2 = Alignment.Companion.getBottomCenter();
            if (this.isScreenLocked) {
                // The locked branch has its own group key, different from the unlocked branch.
                // Switching isScreenLocked therefore replaces the whole subtree instead of reusing
                // slots from the other layout.
                composer.startReplaceableGroup(-1059698122);
                // The notice column's modifier is built from Alignment.BottomCenter and
                // spacerFour.
                Modifier lockColumnModifier = androidx.compose.foundation.layout.a_2.q(boxScope.a(modifier, alignmentVertical2), 0.0f, 0.0f, 0.0f, exoDimens.getSpacerFour(), 7);
                Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
                composer.startReplaceableGroup(-483455358);
                // Children of the notice column are centred both vertically and horizontally.
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), columnAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int i5 = ComposeErrors.compositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap();
                Function0 constructor5 = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializerOf5 = androidx.compose.ui.layout.a_2.i(lockColumnModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor5);
                } else {
                    composer.useNode();
                }
                Function2 updater5 = ConfigurationProvider.setPolicyAndLocals(composer, columnMeasurePolicy, composer, currentCompositionLocalMap5);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i5))) {
                    HashUtils.updateNode(i5, composer, i5, updater5);
                }
                HashUtils.materialize(0, materializerOf5, ComposerBlock.wrap(composer), composer, 2058660585);
                // The lock icon is the only tappable control here. Its modifier chains
                // ContextFactory.onClick, bound to the remembered onUnlockClick wrapper, with the
                // main colour, a rectangle shape and exoDimens.getHeight().
                Modifier lockSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerTriple());
                composer.startReplaceableGroup(1704279855);
                Factory unlock = this.onUnlockClick;
                boolean changed4 = composer.changed(unlock);
                Object rememberedValue4 = composer.rememberedValue();
                if (changed4 || rememberedValue4 == obj3) {
                    rememberedValue4 = new FunctionAdapter(unlock, 20);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Factory unlockAction = (Factory) rememberedValue4;
                composer.endReplaceableGroup();
                Modifier lockIconModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.e(ContextFactory.onClick(lockSize, unlockAction), exoColor.getMainColor(), RectangleShapeKt.getRectangleShape()), exoDimens.getHeight());
                // The lock drawable is labelled with str_lock and tinted white; a spacer based on
                // the height dimension follows it.
                IconKt.Icon(PainterResources.painterResource(R.drawable.ic_lock, composer), StringResources.stringResource(R.string.str_lock, composer), lockIconModifier, exoColor.getWhite(), composer, 8, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, exoDimens.getHeight()), composer);
                // Two white text lines follow: str_screen_locked in the first Poppins style at
                // title-medium size, then, after a spacer based on spacerTwentySix,
                // str_tap_to_unlock in the second style at body-large size.
                String stringResource = StringResources.stringResource(R.string.str_screen_locked, composer);
                TextStyle titleStyle = PoppinsTypography.createPoppinsStyle(composer).getFirstStyle();
                long titleSize = exoDimens.getTitleMediumTextSize();
                TextKt.Text(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, exoColor.getWhite(), titleSize, 0L, 0L, null, titleStyle, null, null, null), composer, 0, 0, 65534);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, exoDimens.getSpacerTwentySix()), composer);
                String tapToUnlock = StringResources.stringResource(R.string.str_tap_to_unlock, composer);
                TextStyle bodyStyle = PoppinsTypography.createPoppinsStyle(composer).getSecondStyle();
                long bodySize = exoDimens.getBodyLargeTextSize();
                TextKt.Text(tapToUnlock, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, exoColor.getWhite(), bodySize, 0L, 0L, null, bodyStyle, null, null, null), composer, 0, 0, 65534);
                // Closes the notice column's content group, node and setup groups, then the locked
                // branch's own group.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            } else {
                // Unlocked branch: a column at the bottom start holds, top to bottom, a box with
                // skip intro and the lock row, then the play row. The play row also contains the
                // time-and-slider row and the optional secondary row.
                composer.startReplaceableGroup(-1059696105);
                Modifier controlsModifier = boxScope.a(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(modifier), exoDimens.getSpacerSeven(), 0.0f, 2), 0.0f, 0.0f, 0.0f, exoDimens.getSpacerFour(), 7), Alignment.Companion.getBottomStart());
                composer.startReplaceableGroup(-483455358);
                // Children of this column are centred vertically and aligned to the start
                // horizontally.
                MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(), composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int i7 = ComposeErrors.compositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap7 = composer.getCurrentCompositionLocalMap();
                Function0 constructor7 = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializerOf7 = androidx.compose.ui.layout.a_2.i(controlsModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor7);
                } else {
                    composer.useNode();
                }
                Function2 updater7 = ConfigurationProvider.setPolicyAndLocals(composer, columnMeasurePolicy2, composer, currentCompositionLocalMap7);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i7))) {
                    HashUtils.updateNode(i7, composer, i7, updater7);
                }
                HashUtils.materialize(0, materializerOf7, ComposerBlock.wrap(composer), composer, 2058660585);
                // The box that follows holds the skip-intro element and the lock row, and uses the
                // same top-start box policy as the outer box.
                Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifier);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy measurePolicy6 = BoxKt.rememberBoxMeasurePolicy(alignmentVertical, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int i8 = ComposeErrors.compositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap8 = composer.getCurrentCompositionLocalMap();
                Function0 constructor8 = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializerOf8 = androidx.compose.ui.layout.a_2.i(fillWidth);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor8);
                } else {
                    composer.useNode();
                }
                Function2 updater8 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy6, composer, currentCompositionLocalMap8);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i8))) {
                    HashUtils.updateNode(i8, composer, i8, updater8);
                }
                HashUtils.materialize(0, materializerOf8, ComposerBlock.wrap(composer), composer, 2058660585);
                composer.startReplaceableGroup(-77361028);
                // The skip-intro element is emitted only when showSkipIntro is true. The group
                // around it is always emitted, so the lock row's slots never shift.
                if (this.showSkipIntro) {
                    composer.startReplaceableGroup(-77360835);
                    Factory factory = this.onSkipIntroClick;
                    boolean changed5 = composer.changed(factory);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changed5 || rememberedValue5 == obj3) {
                        rememberedValue5 = new FunctionAdapter(factory, 21);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    Factory factory2 = (Factory) rememberedValue5;
                    composer.endReplaceableGroup();
                    // The skip element receives a modifier combining ContextFactory.onClick, bound
                    // to the remembered onSkipIntroClick wrapper, with Alignment.CenterEnd, plus
                    // the str_skip_intro text.
                    com.android.manifmerger.a_2.N(boxScope.a(ContextFactory.onClick(modifier, factory2), Alignment.Companion.getCenterEnd()), StringResources.stringResource(R.string.str_skip_intro, composer), null, composer, 0, 4);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifier, exoDimens.getSpacerSeven()), composer);
                }
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-77360260);
                // The lock row's click path: the remembered onLockClick wrapper goes through
                // ContextFactory.onClick, a clickable with a ContextActionCallback carrying
                // context and 4 is added, and the row is aligned to the bottom centre.
                Factory lock = this.onLockClick;
                boolean changed6 = composer.changed(lock);
                Object rememberedValue6 = composer.rememberedValue();
                if (changed6 || rememberedValue6 == obj3) {
                    rememberedValue6 = new FunctionAdapter(lock, 22);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Factory factory3 = (Factory) rememberedValue6;
                composer.endReplaceableGroup();
                Modifier align5 = boxScope.a(ClickableKt.clickable(ContextFactory.onClick(modifier, factory3), new ContextActionCallback(context, 4)), alignmentVertical2);
                // The lock row, the play row and the time row all centre their children
                // vertically.
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy7 = RowKt.rowMeasurePolicy(arrangementHorizontal, centerVertically, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int i9 = ComposeErrors.compositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap9 = composer.getCurrentCompositionLocalMap();
                Function0 constructor9 = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializerOf9 = androidx.compose.ui.layout.a_2.i(align5);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor9);
                } else {
                    composer.useNode();
                }
                Function2 updater9 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy7, composer, currentCompositionLocalMap9);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i9))) {
                    HashUtils.updateNode(i9, composer, i9, updater9);
                }
                HashUtils.materialize(0, materializerOf9, ComposerBlock.wrap(composer), composer, 2058660585);
                // The unlock drawable is drawn white and labelled str_lock, followed by a spacer
                // and the str_lock text at label-large size. The click modifiers sit on the row,
                // not on the icon.
                Modifier unlockIconModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive()), exoDimens.getSpacerTwentySix());
                IconKt.Icon(PainterResources.painterResource(R.drawable.ic_unlock, composer), StringResources.stringResource(R.string.str_lock, composer), unlockIconModifier, exoColor.getWhite(), composer, 8, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                String lockLabel = StringResources.stringResource(R.string.str_lock, composer);
                TextStyle lockStyle = PoppinsTypography.createPoppinsStyle(composer).getSecondStyle();
                TextKt.Text(lockLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, exoColor.getWhite(), exoDimens.getLabelLargeTextSize(), 0L, 0L, null, lockStyle, null, null, null), composer, 0, 0, 65534);
                // Closes the lock row (content group, node, two setup groups), then the box that
                // holds it and skip intro.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // Opens the play row with the bare modifier. It stays open past the time row and
                // the secondary row, so both are emitted as its children.
                composer.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy8 = RowKt.rowMeasurePolicy(arrangementHorizontal, centerVertically, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int i10 = ComposeErrors.compositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap10 = composer.getCurrentCompositionLocalMap();
                Function0 constructor10 = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializerOf10 = androidx.compose.ui.layout.a_2.i(modifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor10);
                } else {
                    composer.useNode();
                }
                Function2 updater10 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy8, composer, currentCompositionLocalMap10);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i10))) {
                    HashUtils.updateNode(i10, composer, i10, updater10);
                }
                HashUtils.materialize(0, materializerOf10, ComposerBlock.wrap(composer), composer, 2058660585);
                Modifier playSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                // The drawable follows isPlaying: for example isPlaying true gives ic_pause_svg,
                // and false gives ic_play_svg. The label str_play_pause is the same for both.
                int i11 = this.isPlaying ? R.drawable.ic_pause_svg : R.drawable.ic_play_svg;
                composer.startReplaceableGroup(-77358128);
                Factory playPause = this.onPlayPauseClick;
                boolean changed7 = composer.changed(playPause);
                Object rememberedValue7 = composer.rememberedValue();
                if (changed7 || rememberedValue7 == obj3) {
                    rememberedValue7 = new FunctionAdapter(playPause, 23);
                    composer.updateRememberedValue(rememberedValue7);
                }
                Factory playPauseAction = (Factory) rememberedValue7;
                composer.endReplaceableGroup();
                ContextFactory.IconButton(playSize, i11, R.string.str_play_pause, playPauseAction, composer, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerTwentySix()), composer);
                // Rewind and forward each get their own remembered wrapper and are separated by
                // spacers based on spacerTwentySix.
                Modifier rewindSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                composer.startReplaceableGroup(-77357617);
                Factory rewind = this.onRewindClick;
                boolean changed8 = composer.changed(rewind);
                Object rememberedValue8 = composer.rememberedValue();
                if (changed8 || rememberedValue8 == obj3) {
                    rememberedValue8 = new FunctionAdapter(rewind, 24);
                    composer.updateRememberedValue(rememberedValue8);
                }
                Factory rewindAction = (Factory) rememberedValue8;
                composer.endReplaceableGroup();
                ContextFactory.IconButton(rewindSize, R.drawable.ic_rewind_svg, R.string.content_description_rewind, rewindAction, composer, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerTwentySix()), composer);
                Modifier forwardSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                composer.startReplaceableGroup(-77357105);
                Factory forward = this.onForwardClick;
                boolean changed9 = composer.changed(forward);
                Object rememberedValue9 = composer.rememberedValue();
                if (changed9 || rememberedValue9 == obj3) {
                    rememberedValue9 = new FunctionAdapter(forward, 25);
                    composer.updateRememberedValue(rememberedValue9);
                }
                Factory forwardAction = (Factory) rememberedValue9;
                composer.endReplaceableGroup();
                ContextFactory.IconButton(forwardSize, R.drawable.ic_fast_forward_svg, R.string.content_description_forward, forwardAction, composer, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerTwentySix()), composer);
                Modifier volumeSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                // The drawable follows isVolumeOn: true gives ic_volume_on and false gives
                // ic_volume_off, both with the same content description.
                int i12 = this.isVolumeOn ? R.drawable.ic_volume_on : R.drawable.ic_volume_off;
                composer.startReplaceableGroup(-77356548);
                Factory volume = this.onVolumeClick;
                boolean changed10 = composer.changed(volume);
                Object rememberedValue10 = composer.rememberedValue();
                if (changed10 || rememberedValue10 == obj3) {
                    rememberedValue10 = new FunctionAdapter(volume, 26);
                    composer.updateRememberedValue(rememberedValue10);
                }
                Factory volumeAction = (Factory) rememberedValue10;
                composer.endReplaceableGroup();
                ContextFactory.IconButton(volumeSize, i12, R.string.content_description_volume_button, volumeAction, composer, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                // The time, speed and slider row takes
                // ScopeModifiers.matchParentSize(scopeInstance) and centres its children
                // vertically.
                Modifier matchParentSize2 = ScopeModifiers.matchParentSize(scopeInstance);
                composer.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy9 = RowKt.rowMeasurePolicy(arrangementHorizontal, centerVertically, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int i13 = ComposeErrors.compositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap11 = composer.getCurrentCompositionLocalMap();
                Function0 constructor11 = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializerOf11 = androidx.compose.ui.layout.a_2.i(matchParentSize2);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor11);
                } else {
                    composer.useNode();
                }
                Function2 updater11 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy9, composer, currentCompositionLocalMap11);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i13))) {
                    HashUtils.updateNode(i13, composer, i13, updater11);
                }
                HashUtils.materialize(0, materializerOf11, ComposerBlock.wrap(composer), composer, 2058660585);
                Rect bounds = PlayerUtils.BOUNDS;
                // The position State value is cast to Number and read as a long before
                // PlayerUtils.formatDuration. A value that is not numeric throws
                // ClassCastException here.
                String position = PlayerUtils.formatDuration(((Number) this.positionState.getValue()).longValue());
                TextStyle positionStyle = PoppinsTypography.createPoppinsStyle(composer).getSecondStyle();
                TextKt.Text(position, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, exoColor.getLabelColor(), exoDimens.getBodySmallTextSize(), 0L, 0L, null, positionStyle, null, null, null), composer, 0, 0, 65534);
                // The duration text is prefixed with " / ". With a formatted position A and
                // duration B, the row reads "A / B" across two Text elements in the label colour
                // at body-small size.
                String duration = " / ".concat(PlayerUtils.formatDuration(((Number) this.durationState.getValue()).longValue()));
                TextStyle durationStyle = PoppinsTypography.createPoppinsStyle(composer).getSecondStyle();
                TextKt.Text(duration, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, exoColor.getLabelColor(), exoDimens.getBodySmallTextSize(), 0L, 0L, null, durationStyle, null, null, null), composer, 0, 0, 65534);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                // The speed labels are fixed here, fastest first. The current choice comes
                // separately from selectedSpeed and is not checked against this list.
                List speeds = CollectionsKt.listOf(new String[]{"2x", "1.5x", "1x", "0.5x"});
                Modifier speedModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getFive()), exoDimens.getHeight());
                // The speed selection goes through PersonalInfoViewModel, while menu click and
                // dismiss go through FunctionAdapter. Each is remembered in its own group.
                composer.startReplaceableGroup(-1452045757);
                Function1Type speedSelected = this.onSpeedSelected;
                boolean changed11 = composer.changed(speedSelected);
                Object rememberedValue11 = composer.rememberedValue();
                if (changed11 || rememberedValue11 == obj3) {
                    rememberedValue11 = new PersonalInfoViewModel(15, speedSelected);
                    composer.updateRememberedValue(rememberedValue11);
                }
                Function1Type speedSelectAction = (Function1Type) rememberedValue11;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1452045394);
                Factory speedMenu = this.onSpeedMenuClick;
                boolean changed12 = composer.changed(speedMenu);
                Object rememberedValue12 = composer.rememberedValue();
                if (changed12 || rememberedValue12 == obj3) {
                    rememberedValue12 = new FunctionAdapter(speedMenu, 27);
                    composer.updateRememberedValue(rememberedValue12);
                }
                Factory speedMenuAction = (Factory) rememberedValue12;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1452045563);
                Factory menuDismiss = this.onMenuDismiss;
                boolean changed13 = composer.changed(menuDismiss);
                Object rememberedValue13 = composer.rememberedValue();
                if (changed13 || rememberedValue13 == obj3) {
                    rememberedValue13 = new FunctionAdapter(menuDismiss, 28);
                    composer.updateRememberedValue(rememberedValue13);
                }
                Factory dismissAction = (Factory) rememberedValue13;
                composer.endReplaceableGroup();
                // The speed menu call receives its modifier, the expanded flag, the selected
                // speed, the four labels and the three remembered callbacks.
                com.android.manifmerger.b_2.M(speedModifier, this.isSpeedMenuExpanded, this.selectedSpeed, speeds, speedSelectAction, speedMenuAction, dismissAction, 0.0f, composer, 3072, 128);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                // While dragging, the slider shows the dragged position instead of the playback position
                boolean isSeekingState = ContextFactory.isSeekingState(this.seekingState);
                // For example, mid-drag with seekPositionState at 42000 and positionState at
                // 40000, the slider shows 42000. Once seekingState reports no drag, it shows 40000
                // again.
                float seekValue = isSeekingState ? ContextFactory.getSeekValue(this.seekPositionState) : ContextFactory.getPositionValue(this.positionState);
                float durationValue = ContextFactory.getDurationValue(this.durationState);
                // The slider range runs from 0 to the duration value; a duration of 0 gives the
                // range 0 to 0.
                FloatRange floatRange = new FloatRange(0.0f, durationValue);
                // The change handler is keyed only on onSeekChange. seekingState and
                // seekPositionState are captured when the handler is first built and stay in it
                // until onSeekChange changes.
                composer.startReplaceableGroup(-1452044966);
                Function1Type seekChange = this.onSeekChange;
                boolean changed14 = composer.changed(seekChange);
                Object rememberedValue14 = composer.rememberedValue();
                if (changed14 || rememberedValue14 == obj3) {
                    rememberedValue14 = new ProfileRequestCallback(25, seekChange, this.seekingState, this.seekPositionState);
                    composer.updateRememberedValue(rememberedValue14);
                }
                Function1Type function1Type = (Function1Type) rememberedValue14;
                composer.endReplaceableGroup();
                // The finish handler is a SeekCommitAction holding onSeekFinished,
                // seekPositionState and seekingState. Like the change handler, it is rebuilt only
                // when onSeekFinished changes.
                composer.startReplaceableGroup(-1452044660);
                Function1Type seekFinished = this.onSeekFinished;
                boolean changed15 = composer.changed(seekFinished);
                Object rememberedValue15 = composer.rememberedValue();
                if (changed15 || rememberedValue15 == obj3) {
                    rememberedValue15 = new SeekCommitAction(seekFinished, this.seekPositionState, this.seekingState, 0);
                    composer.updateRememberedValue(rememberedValue15);
                }
                Factory seekFinishedAction = (Factory) rememberedValue15;
                composer.endReplaceableGroup();
                // The slider gets the chosen value, the change handler, the range and the finish
                // handler; the remaining arguments are passed as null, false or 0.
                SliderKt.Slider(seekValue, function1Type, null, false, floatRange, 0, seekFinishedAction, null, null, composer, 0, 428);
                // Closes the time row only; the play row stays open for the secondary row below.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1704290099);
                // The secondary row and all its menus are skipped when hideSecondaryControls is
                // true. The surrounding group is emitted either way.
                if (!this.hideSecondaryControls) {
                    composer.startReplaceableGroup(693286680);
                    MeasurePolicy measurePolicy10 = RowKt.rowMeasurePolicy(arrangementHorizontal, alignmentHorizontal, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int i14 = ComposeErrors.compositeKeyHash(composer);
                    CompositionLocalMap currentCompositionLocalMap12 = composer.getCurrentCompositionLocalMap();
                    Function0 constructor12 = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda materializerOf12 = androidx.compose.ui.layout.a_2.i(modifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor12);
                    } else {
                        composer.useNode();
                    }
                    Function2 updater12 = ConfigurationProvider.setPolicyAndLocals(composer, measurePolicy10, composer, currentCompositionLocalMap12);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i14))) {
                        HashUtils.updateNode(i14, composer, i14, updater12);
                    }
                    HashUtils.materialize(0, materializerOf12, ComposerBlock.wrap(composer), composer, 2058660585);
                    composer.startReplaceableGroup(-1452043948);
                    List list = this.audioTracks;
                    Function1Type trackSelected = this.onTrackSelected;
                    // The audio menu is emitted only for a non-null, non-empty list. Its click and
                    // dismiss wrappers come from HashUtils.rememberLambda when the slot changed or
                    // is empty, and from the stored value otherwise.
                    if (list != null && !list.isEmpty()) {
                        Modifier audioSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                        composer.startReplaceableGroup(-1452043275);
                        boolean changed16 = composer.changed(trackSelected);
                        Object rememberedValue16 = composer.rememberedValue();
                        if (changed16 || rememberedValue16 == obj3) {
                            rememberedValue16 = new PersonalInfoViewModel(16, trackSelected);
                            composer.updateRememberedValue(rememberedValue16);
                        }
                        Function1Type audioSelectAction = (Function1Type) rememberedValue16;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1452042865);
                        Factory audioMenu = this.onAudioMenuClick;
                        boolean changed17 = composer.changed(audioMenu);
                        Object rememberedValue17 = composer.rememberedValue();
                        Factory audioMenuAction = (Factory) (changed17 || rememberedValue17 == obj3 ? HashUtils.rememberLambda(audioMenu, 3, composer) : rememberedValue17);
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1452043058);
                        boolean changed18 = composer.changed(menuDismiss);
                        Object rememberedValue18 = composer.rememberedValue();
                        Factory audioDismissAction = (Factory) (changed18 || rememberedValue18 == obj3 ? HashUtils.rememberLambda(menuDismiss, 4, composer) : rememberedValue18);
                        composer.endReplaceableGroup();
                        // The menu call receives the icon, the content description, the track list
                        // and the three wrappers. The same call is reused for subtitles, quality
                        // and share with their own arguments.
                        com.android.manifmerger.a_2.t(audioSize, this.isAudioMenuExpanded, R.drawable.ic_audio_svg, R.string.content_description_audio_track, list, audioSelectAction, audioMenuAction, audioDismissAction, 0.0f, composer, 32768, 256);
                        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                    }
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1452042531);
                    List list2 = this.subtitleTracks;
                    // The subtitle menu follows the same rules as audio, but uses a
                    // PersonalInfoViewModel with a different integer around the shared
                    // onTrackSelected.
                    if (list2 != null && !list2.isEmpty()) {
                        Modifier subtitleSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                        composer.startReplaceableGroup(-1452041848);
                        boolean changed19 = composer.changed(trackSelected);
                        Object rememberedValue19 = composer.rememberedValue();
                        if (changed19 || rememberedValue19 == obj3) {
                            rememberedValue19 = new PersonalInfoViewModel(18, trackSelected);
                            composer.updateRememberedValue(rememberedValue19);
                        }
                        Function1Type subtitleSelectAction = (Function1Type) rememberedValue19;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1452041438);
                        Factory subtitleMenu = this.onSubtitleMenuClick;
                        boolean changed20 = composer.changed(subtitleMenu);
                        Object rememberedValue20 = composer.rememberedValue();
                        Factory subtitleMenuAction = (Factory) (changed20 || rememberedValue20 == obj3 ? HashUtils.rememberLambda(subtitleMenu, 5, composer) : rememberedValue20);
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1452041631);
                        boolean changed21 = composer.changed(menuDismiss);
                        Object rememberedValue21 = composer.rememberedValue();
                        Factory subtitleDismissAction = (Factory) (changed21 || rememberedValue21 == obj3 ? HashUtils.rememberLambda(menuDismiss, 6, composer) : rememberedValue21);
                        composer.endReplaceableGroup();
                        com.android.manifmerger.a_2.t(subtitleSize, this.isSubtitleMenuExpanded, R.drawable.ic_subtitles_svg, R.string.content_description_subtitle, list2, subtitleSelectAction, subtitleMenuAction, subtitleDismissAction, 0.0f, composer, 32768, 256);
                        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                    }
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1452041101);
                    // The cast button appears only when CastSessionHelper.getSessions() holds at
                    // least one entry at the time of composition; it is followed by its own
                    // spacer.
                    if (CastSessionHelper.getSessions().size() > 0) {
                        Modifier castSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                        composer.startReplaceableGroup(-1452040696);
                        Factory cast = this.onCastClick;
                        boolean changed22 = composer.changed(cast);
                        Object rememberedValue22 = composer.rememberedValue();
                        Factory castAction = (Factory) (changed22 || rememberedValue22 == obj3 ? HashUtils.rememberLambda(cast, 7, composer) : rememberedValue22);
                        composer.endReplaceableGroup();
                        SwitchComposables.castButton(castSize, R.string.content_description_cast, castAction, composer, 0, 0);
                        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                    }
                    composer.endReplaceableGroup();
                    // The picture-in-picture button is always present in the secondary row. Its
                    // action is a new ExternalLinkAction(context, 4) built on every composition
                    // instead of being remembered.
                    ContextFactory.IconButton(androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive()), R.drawable.ic_pip_in_svg, R.string.content_description_pip_mode, new ExternalLinkAction(context, 4), composer, 0, 0);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                    // Quality options come from PlayerUtils.getTrackOptions(context, 2), and null
                    // becomes EmptyList.INSTANCE. Unlike audio and subtitles, the quality menu is
                    // still emitted when the list is empty.
                    ArrayList trackOptions = PlayerUtils.getTrackOptions(context, 2);
                    List qualityOptions = trackOptions == null ? EmptyList.INSTANCE : trackOptions;
                    Modifier qualitySize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                    composer.startReplaceableGroup(-1452038902);
                    boolean changed23 = composer.changed(trackSelected);
                    Object rememberedValue23 = composer.rememberedValue();
                    if (changed23 || rememberedValue23 == obj3) {
                        rememberedValue23 = new PersonalInfoViewModel(19, trackSelected);
                        composer.updateRememberedValue(rememberedValue23);
                    }
                    Function1Type qualitySelectAction = (Function1Type) rememberedValue23;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1452038516);
                    Factory qualityMenu = this.onQualityMenuClick;
                    boolean changed24 = composer.changed(qualityMenu);
                    Object rememberedValue24 = composer.rememberedValue();
                    if (changed24 || rememberedValue24 == obj3) {
                        rememberedValue24 = new FunctionAdapter(qualityMenu, 29);
                        composer.updateRememberedValue(rememberedValue24);
                    }
                    Factory qualityMenuAction = (Factory) rememberedValue24;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1452038697);
                    boolean changed25 = composer.changed(menuDismiss);
                    Object rememberedValue25 = composer.rememberedValue();
                    Factory qualityDismissAction = (Factory) (changed25 || rememberedValue25 == obj3 ? HashUtils.rememberLambda(menuDismiss, 0, composer) : rememberedValue25);
                    composer.endReplaceableGroup();
                    com.android.manifmerger.a_2.t(qualitySize, this.isQualityMenuExpanded, R.drawable.ic_quality_svg, R.string.content_description_quality, qualityOptions, qualitySelectAction, qualityMenuAction, qualityDismissAction, 0.0f, composer, 32768, 256);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, exoDimens.getSpacerDouble()), composer);
                    composer.startReplaceableGroup(-77346935);
                    // The share menu lists three share drawables as integer ids. It passes
                    // spacerSeven as its spacing argument, where the other menus pass 0.
                    if (!this.hideShareControls) {
                        float shareSpacing = exoDimens.getSpacerSeven();
                        List list3 = CollectionsKt.listOf(new Integer[]{R.drawable.player_whatsapp, R.drawable.player_facebook, R.drawable.player_x});
                        Modifier shareSize = androidx.compose.foundation.layout.c_2.o(modifier, exoDimens.getSpacerFive());
                        composer.startReplaceableGroup(-1452037287);
                        Function1Type shareSelected = this.onShareOptionSelected;
                        boolean changed26 = composer.changed(shareSelected);
                        Object rememberedValue26 = composer.rememberedValue();
                        if (changed26 || rememberedValue26 == obj3) {
                            rememberedValue26 = new PersonalInfoViewModel(17, shareSelected);
                            composer.updateRememberedValue(rememberedValue26);
                        }
                        Function1Type shareSelectAction = (Function1Type) rememberedValue26;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1452036369);
                        Factory shareMenu = this.onShareMenuClick;
                        boolean changed27 = composer.changed(shareMenu);
                        Object rememberedValue27 = composer.rememberedValue();
                        Factory shareMenuAction = (Factory) (changed27 || rememberedValue27 == obj3 ? HashUtils.rememberLambda(shareMenu, 1, composer) : rememberedValue27);
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1452036562);
                        boolean changed28 = composer.changed(menuDismiss);
                        Object rememberedValue28 = composer.rememberedValue();
                        Factory shareDismissAction = (Factory) (changed28 || rememberedValue28 == obj3 ? HashUtils.rememberLambda(menuDismiss, 2, composer) : rememberedValue28);
                        composer.endReplaceableGroup();
                        com.android.manifmerger.a_2.t(shareSize, this.isShareMenuExpanded, R.drawable.ic_share_icon_svg, R.string.content_description_share, list3, shareSelectAction, shareMenuAction, shareDismissAction, shareSpacing, composer, 0, 0);
                    }
                    // Closes the share group, then the secondary row's content group, node and two
                    // setup groups.
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                }
                // Closes, in reverse order of opening: the secondary-row group, the play row, the
                // unlocked column and finally the unlocked branch's own group.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
        }
        // Closes the bottom-section group and then the outer box. These ends run on every path,
        // including when hideControls is true.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    /**
     * Bridge for callers using the generic two-argument form. The first argument must be a
     * Composer and the second a Number holding the change flags; it always returns
     * UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return UnitValue.INSTANCE;
    }
}
