/*
 * Composable lambda that draws the player's control layer inside a container aligned to the bottom
 * centre. It first emits a gradient layer filling the container, then a row holding a play/pause
 * button and a nested row of volume, optional cast, pip, expand and quality/speed/subtitles
 * controls. All inputs are captured in final fields at construction. Each invoke reads the theme
 * dimensions and colours from composition locals and, unless hideControls is set, emits the layout
 * nodes and buttons in a fixed order. Click handlers are remembered in composer slots per callback
 * identity, so the order of every group must stay stable between recompositions.
 */
package app.player;
import androidx.media3.common.C;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.channels.f0_2;

import android.content.Context;


import c0.a1_2;

import java.util.List;

import s0.p2_2;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import app.cast.ui.r0_2;

import app.player3.PlayerUtils;

import androidx.compose.ui.layout.MeasurePolicy;

import x7.g0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
/**
 * Holds twelve inputs as final fields, so any change needs a new instance; invoke reads these
 * fields plus the theme locals and PlaybackManager.castDevices.
 */
public final class PlayerControls extends Lambda implements Function2 {
    /**
     * When true, invoke emits nothing beyond reading the theme locals, so no controls are drawn at
     * all.
     */
    public final boolean hideControls;
    public final boolean isPlaying;
    public final Function0 onPlayPauseClick;
    public final boolean isVolumeOn;
    public final Function0 onVolumeClick;
    public final Function0 onCastClick;
    public final Function0 onExpandClick;
    /**
     * Used both for the pip button's ContextAction and for reading the video track options.
     */
    public final Context context;
    /**
     * Only forwarded to the menu call at the end; this class never changes it.
     */
    public final boolean showQualityMenu;
    public final Function1 onQualitySelected;
    public final Function0 onSpeedClick;
    public final Function0 onSubtitlesClick;

    public PlayerControls(boolean hideControls, boolean isPlaying, Function0 onPlayPauseClick, boolean isVolumeOn, Function0 onVolumeClick, Function0 onCastClick, Function0 onExpandClick, Context context, boolean showQualityMenu, Function1 onQualitySelected, Function0 onSpeedClick, Function0 onSubtitlesClick) {
        super(2);
        this.hideControls = hideControls;
        this.isPlaying = isPlaying;
        this.onPlayPauseClick = onPlayPauseClick;
        this.isVolumeOn = isVolumeOn;
        this.onVolumeClick = onVolumeClick;
        this.onCastClick = onCastClick;
        this.onExpandClick = onExpandClick;
        this.context = context;
        this.showQualityMenu = showQualityMenu;
        this.onQualitySelected = onQualitySelected;
        this.onSpeedClick = onSpeedClick;
        this.onSubtitlesClick = onSubtitlesClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        Composer skipComposer;
        // Standard Compose skip check: when the changed bits under mask 0xb equal 2 and the
        // composer reports it may skip, the whole group is skipped and the previous output stays.
        if ((((Number) changed).intValue() & 0xb) == 2 && (skipComposer = composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            ProvidableCompositionLocal dimensionsLocal = theme.ThemeLocals.LocalDimensions;
            Composer composerImpl = composer;
            // Read on every pass that is not skipped, including when controls are hidden, so this
            // scope reads the theme locals even when it draws nothing.
            theme.Dimensions dimensions = (theme.Dimensions) composerImpl.consume(dimensionsLocal);
            theme.Colors colors = (theme.Colors) composerImpl.consume(theme.ThemeLocals.LocalColors);
            if (!hideControls) {
                Modifier.Companion modifier = Modifier.Companion;
                Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                // The outer container's modifier combines fillMaxSize with
                // PlayerLayoutCallback.BOUNDS, and its children align to the bottom centre.
                Modifier boxModifier = androidx.compose.ui.layout.a_2.k(fillMaxSize, PlayerLayoutCallback.BOUNDS);
                Alignment boxAlignment = Alignment.Companion.getBottomCenter();
                boolean qualityMenuShown = showQualityMenu;
                // Each of the three nodes follows the same sequence: open replaceable groups, take
                // the compound key hash and current locals, open a reusable node, create it when
                // inserting or reuse it otherwise, then set the measure policy, locals and hash.
                // Changing this sequence shifts the composer slots for everything after it.
                composerImpl.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = c0.r_2.c(boxAlignment, false, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int boxHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
                Function0 nodeFactory = z1.k_2.b;
                androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                // Computed once here and reused for all three node checks below.
                boolean validApplier = composerImpl.getApplier() instanceof androidx.compose.runtime.Applier;
                if (!validApplier) {
                    mi.j_2.r();
                    throw null;
                }
                composerImpl.startReusableNode();
                // getInserting is true on first composition, when the node must be created from
                // nodeFactory; later passes reuse the existing node.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Function2 setMeasurePolicy = z1.k_2.e;
                s0.u_2.C(composerImpl, boxPolicy, setMeasurePolicy);
                Function2 setLocals = z1.k_2.d;
                s0.u_2.C(composerImpl, boxLocals, setLocals);
                Function2 setHash = z1.k_2.f;
                // The hash setter runs on insertion, or when the remembered value fails the f0_2.G
                // test against the current key hash.
                if (composerImpl.getInserting() || !f0_2.G(composerImpl.rememberedValue(), boxHash)) {
                    s0.o_2.u(boxHash, composerImpl, boxHash, setHash);
                }
                s0.o_2.s(0, boxContent, new p2_2(composerImpl), composerImpl, 2058660585);
                // Gradient scrim behind the controls
                Color[] gradientColors = new Color[2];
                long startColor = k1.s_2.b;
                gradientColors[0] = k1.s_2.box(startColor);
                long endColor = k1.s_2.e;
                gradientColors[1] = k1.s_2.box(endColor);
                c0.r_2.a(androidx.compose.foundation.a_2.d(fillMaxSize, a5.u_2.z0(g0_2.S0(gradientColors), Float.POSITIVE_INFINITY, 0.0F)),
                        composerImpl, 6);
                Modifier rowModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, dimensions.spacing,
                        0.0F, 2);
                Arrangement.Horizontal rowArrangement = c0.l_2.g;
                composerImpl.startReplaceableGroup(693286680);
                Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
                // Children sit at the top of the row, and the same verticalAlignment is reused for
                // the nested actions row.
                MeasurePolicy rowPolicy = a1_2.a(rowArrangement, verticalAlignment, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(rowModifier);
                if (!validApplier) {
                    mi.j_2.r();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                s0.u_2.C(composerImpl, rowPolicy, setMeasurePolicy);
                s0.u_2.C(composerImpl, rowLocals, setLocals);
                if (composerImpl.getInserting() || !f0_2.G(composerImpl.rememberedValue(), rowHash)) {
                    s0.o_2.u(rowHash, composerImpl, rowHash, setHash);
                }
                s0.o_2.s(0, rowContent, new p2_2(composerImpl), composerImpl, 2058660585);
                float iconSize = dimensions.iconSize;
                Modifier playPauseModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                // The drawable follows isPlaying, ic_pause_svg when true and ic_play_svg when
                // false, while the description string is the same in both states.
                int playPauseIcon = isPlaying ? tv.cyvoro.vod.R.drawable.ic_pause_svg : tv.cyvoro.vod.R.drawable.ic_play_svg;
                // Pattern used for each Function0 callback: when composer.changed reports a
                // different callback, or the slot still holds Composer.Empty, a new Function0 is
                // obtained from s0.o_2.h. Otherwise the cached one is reused, which keeps its
                // identity stable across recompositions. The number argument (18 here) differs per
                // button.
                composerImpl.startReplaceableGroup(1999216444);
                Function0 playPauseCallback = onPlayPauseClick;
                boolean playPauseChanged = composerImpl.changed(playPauseCallback);
                Object playPauseCached = composerImpl.rememberedValue();
                Object emptyValue = Composer.Companion.getEmpty();
                Function0 playPauseClick = (Function0) (playPauseChanged || playPauseCached == emptyValue ? s0.o_2.h(playPauseCallback, 18, composerImpl) : playPauseCached);
                composerImpl.endReplaceableGroup();
                // The final two arguments are passed as 0, in the positions where
                // ControlButtonContent passes its changed and default flags.
                components.IconButtonsKt.PlayerIconButton(playPauseModifier, playPauseIcon, tv.cyvoro.vod.R.string.str_play_pause, playPauseClick, composerImpl, 0, 0);
                Modifier actionsModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0F, 0.0F, 0.0F, dimensions.spacing, 7);
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy actionsPolicy = a1_2.a(c0.l_2.a, verticalAlignment, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int actionsHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap actionsLocals = composerImpl.getCurrentCompositionLocalMap();
                androidx.compose.runtime.internal.ComposableLambda actionsContent = androidx.compose.ui.layout.a_2.i(actionsModifier);
                if (!validApplier) {
                    mi.j_2.r();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                s0.u_2.C(composerImpl, actionsPolicy, setMeasurePolicy);
                s0.u_2.C(composerImpl, actionsLocals, setLocals);
                if (composerImpl.getInserting() || !f0_2.G(composerImpl.rememberedValue(), actionsHash)) {
                    s0.o_2.u(actionsHash, composerImpl, actionsHash, setHash);
                }
                s0.o_2.s(0, actionsContent, new p2_2(composerImpl), composerImpl, 2058660585);
                Modifier volumeModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                // ic_volume_on when isVolumeOn is true, ic_volume_off otherwise.
                int volumeIcon = isVolumeOn ? tv.cyvoro.vod.R.drawable.ic_volume_on : tv.cyvoro.vod.R.drawable.ic_volume_off;
                composerImpl.startReplaceableGroup(-1140192776);
                Function0 volumeCallback = onVolumeClick;
                boolean volumeChanged = composerImpl.changed(volumeCallback);
                Object volumeCached = composerImpl.rememberedValue();
                Function0 volumeClick = (Function0) (volumeChanged || volumeCached == emptyValue ? s0.o_2.h(volumeCallback, 19, composerImpl) : volumeCached);
                composerImpl.endReplaceableGroup();
                components.IconButtonsKt.PlayerIconButton(volumeModifier, volumeIcon, tv.cyvoro.vod.R.string.content_description_volume_button, volumeClick, composerImpl, 0, 0);
                float spacing = dimensions.spacing;
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composerImpl);
                // This replaceable group wraps the conditional cast branch, so the slot positions
                // for later buttons stay aligned whether or not the cast button is emitted.
                composerImpl.startReplaceableGroup(-1140192614);
                // Cast button only while cast devices are available
                if (playback.PlaybackManager.castDevices.size() > 0) {
                    // When present, the cast button also emits its own element after it, sized by
                    // spacing like the others.
                    Modifier castModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                    composerImpl.startReplaceableGroup(-1140192269);
                    Function0 castCallback = onCastClick;
                    boolean castChanged = composerImpl.changed(castCallback);
                    Object castCached = composerImpl.rememberedValue();
                    Function0 castClick = (Function0) (castChanged || castCached == emptyValue ? s0.o_2.h(castCallback, 20, composerImpl) : castCached);
                    composerImpl.endReplaceableGroup();
                    cast.CastButtonKt.CastButton(castModifier, tv.cyvoro.vod.R.string.content_description_cast, castClick, composerImpl, 0, 0);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composerImpl);
                }
                composerImpl.endReplaceableGroup();
                Context pipContext = context;
                // The pip handler is a fresh ContextAction with the captured context and argument
                // 6 on every composition, not remembered like the other callbacks.
                components.IconButtonsKt.PlayerIconButton(androidx.compose.foundation.layout.c_2.o(modifier, iconSize), tv.cyvoro.vod.R.drawable.ic_pip_in_svg,
                        tv.cyvoro.vod.R.string.content_description_pip_mode, new actions.ContextAction(pipContext, 6), composerImpl, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composerImpl);
                Modifier expandModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                composerImpl.startReplaceableGroup(-1140191099);
                Function0 expandCallback = onExpandClick;
                boolean expandChanged = composerImpl.changed(expandCallback);
                Object expandCached = composerImpl.rememberedValue();
                Function0 expandClick = (Function0) (expandChanged || expandCached == emptyValue ? s0.o_2.h(expandCallback, 21, composerImpl) : expandCached);
                composerImpl.endReplaceableGroup();
                components.IconButtonsKt.PlayerIconButton(expandModifier, tv.cyvoro.vod.R.drawable.ic_expand_svg,
                        tv.cyvoro.vod.R.string.content_description_shrink, expandClick, composerImpl, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, spacing), composerImpl);
                // Track options for the video track type. A null result becomes an empty list, so
                // the menu always receives a list.
                List tracks = PlayerUtils.getTrackOptions(pipContext, C.TRACK_TYPE_VIDEO);
                List qualityOptions = tracks == null ? kotlin.collections.CollectionsKt.emptyList() : tracks;
                Modifier qualityModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                composerImpl.startReplaceableGroup(-1140190404);
                Function1 qualityCallback = onQualitySelected;
                boolean qualityChanged = composerImpl.changed(qualityCallback);
                Object qualityCached = composerImpl.rememberedValue();
                // The quality handler is a Function1, so it is built as r0_2(22, callback) and
                // stored explicitly with updateRememberedValue instead of through s0.o_2.h.
                if (qualityChanged || qualityCached == emptyValue) {
                    qualityCached = new r0_2(22, qualityCallback);
                    composerImpl.updateRememberedValue(qualityCached);
                }
                Function1 qualitySelect = (Function1) qualityCached;
                composerImpl.endReplaceableGroup();
                // The speed and subtitle handlers are remembered in separate groups before the
                // menu call; both go into the same menu below rather than into buttons of their
                // own.
                composerImpl.startReplaceableGroup(-1140190090);
                Function0 speedCallback = onSpeedClick;
                boolean speedChanged = composerImpl.changed(speedCallback);
                Object speedCached = composerImpl.rememberedValue();
                Function0 speedClick = (Function0) (speedChanged || speedCached == emptyValue ? s0.o_2.h(speedCallback, 22, composerImpl) : speedCached);
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-1140190235);
                Function0 subtitlesCallback = onSubtitlesClick;
                boolean subtitlesChanged = composerImpl.changed(subtitlesCallback);
                Object subtitlesCached = composerImpl.rememberedValue();
                Function0 subtitlesClick = (Function0) (subtitlesChanged || subtitlesCached == emptyValue ? s0.o_2.h(subtitlesCallback, 23, composerImpl) : subtitlesCached);
                composerImpl.endReplaceableGroup();
                // The menu receives qualityModifier, the showQualityMenu value read before the
                // nodes were opened, the quality icon and description, the options list and the
                // three remembered handlers. The trailing 32768 and 256 are flag arguments passed
                // as they stand.
                com.android.manifmerger.a_2.t(qualityModifier, qualityMenuShown, tv.cyvoro.vod.R.drawable.ic_quality_svg,
                        tv.cyvoro.vod.R.string.content_description_quality, qualityOptions, qualitySelect, speedClick, subtitlesClick, 0.0F, composerImpl, 32768,
                        256);
                // The three trailing calls pair with the three nodes opened above (container, row,
                // actions row).
                s0.o_2.x(composerImpl, false, true, false, false);
                s0.o_2.x(composerImpl, false, true, false, false);
                s0.o_2.x(composerImpl, false, true, false, false);
            }
        }
        // Unit is returned on every path: skipped, hidden or drawn.
        return Unit.INSTANCE;
    }
}
