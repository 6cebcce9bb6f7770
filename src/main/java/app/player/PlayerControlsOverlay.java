/*
 * Draws a player control overlay in Jetpack Compose: a full-size box holding rows aligned at top
 * centre, centre and bottom start. The top row has a close button and an optional leading slot,
 * and the centre row has a seek button and a settings toggle. The bottom row, composed only when
 * isMinimal is false, holds play/pause, volume, an optional trailing slot and a nested row of
 * cast, ic_pip_in_svg, shrink and quality controls. Every value comes from constructor fields that
 * invoke reads on each composition, and each click callback is held in a remembered slot that is
 * rebuilt only when that callback changes.
 */
package app.player;

import app.channels.f0_2;

import android.content.Context;


import app.cast.ui.CastSessionHelper;
import app.castbutton.CastButtonKt;
import app.controls.PlayerControlsKt;
import app.quality.QualityOptions;
import app.theme.ExoColor;
import app.theme.ExoDimens;
import app.theme.ThemeLocals;
import app.ui.action.ExternalLinkAction;
import app.ui.lambdas.IconContent;
import app.ui.lambdas.SelectionCallback;
import app.ui.toggle.ToggleButtonContent;

import c0.a1_2;
import c0.b1_2;
import androidx.compose.foundation.layout.RowScopeInstance;

import com.google.android.gms.internal.measurement.e2_2;

import java.util.List;

import androidx.compose.ui.graphics.RectangleShapeKt;

import s0.p2_2;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import tv.cyvoro.vod.R;

import androidx.compose.ui.layout.MeasurePolicy;

import x7.g0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
/**
 * Instances are immutable. Context serves both to load the quality list and to build the action
 * for the ic_pip_in_svg button.
 */
public final class PlayerControlsOverlay extends mi.k_2 implements li.n_2
{

    public final Context context;
    public final li.k_2 onQualitySelected;
    public final li.a_2 onQualityClick;
    public final li.a_2 onSubtitlesClick;
    public final boolean isHd;
    public final boolean isVolumeOn;
    public final boolean isPlaying;
    public final boolean isActive;
    public final li.k_2 onSeek;
    public final li.a_2 onPipClick;
    public final li.a_2 onCastClick;
    public final li.a_2 onVolumeClick;
    public final li.n_2 trailingContent;
    public final li.a_2 onPlayPauseClick;
    public final li.a_2 onSettingsClick;
    public final li.a_2 onCloseClick;
    public final boolean isMinimal;
    public final li.n_2 leadingContent;

    /**
     * Parameter order here is the contract for callers and differs from field order. Adjacent
     * parameters often share a type, so a misplaced argument compiles without error.
     */
    public PlayerControlsOverlay(final boolean isMinimal, final li.a_2 onCloseClick, final li.n_2 leadingContent, final li.k_2 onSeek, final boolean isActive, final li.a_2 onSettingsClick, final boolean isPlaying, final li.a_2 onPlayPauseClick, final boolean isVolumeOn, final li.a_2 onVolumeClick, final li.n_2 trailingContent, final li.a_2 onCastClick, final li.a_2 onPipClick, final Context context, final boolean isHd, final li.k_2 onQualitySelected, final li.a_2 onQualityClick, final li.a_2 onSubtitlesClick) {
        super(2);
        this.isMinimal = isMinimal;
        this.onCloseClick = onCloseClick;
        this.leadingContent = leadingContent;
        this.onSeek = onSeek;
        this.isActive = isActive;
        this.onSettingsClick = onSettingsClick;
        this.isPlaying = isPlaying;
        this.onPlayPauseClick = onPlayPauseClick;
        this.isVolumeOn = isVolumeOn;
        this.onVolumeClick = onVolumeClick;
        this.trailingContent = trailingContent;
        this.onCastClick = onCastClick;
        this.onPipClick = onPipClick;
        this.context = context;
        this.isHd = isHd;
        this.onQualitySelected = onQualitySelected;
        this.onQualityClick = onQualityClick;
        this.onSubtitlesClick = onSubtitlesClick;
    }

    @Override public final Object invoke(final Object o, final Object o2) {
        final Composer composerArg = (Composer) o;
        Composer skipped;
        // The body is skipped only when the int masked with 0xB equals 2 and the composer reports
        // it may skip. For example, 2 & 0xB = 2 allows skipping, while 3 & 0xB = 3 always
        // recomposes.
        if ((((Number) o2).intValue() & 0xB) == 0x2 && (skipped = (Composer) composerArg).getSkipping()) {
            skipped.skipToGroupEnd();
        }
        else {
            final ProvidableCompositionLocal dimensLocal = ThemeLocals.LocalDimens;
            final Composer composer = (Composer) composerArg;
            // Sizes and colours come from composition locals rather than fields. Every padding,
            // button size and background below follows the current theme values at the point of
            // composition.
            final ExoDimens dimens = (ExoDimens) composer.consume(dimensLocal);
            final ExoColor colors = (ExoColor) composer.consume(ThemeLocals.LocalColors);
            final Modifier.Companion modifier = Modifier.Companion;
            final Modifier overlayModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c,
                    k1.s_2.b(k1.s_2.b, 0.8F), RectangleShapeKt.getRectangleShape());
            // Copied to a local that only the quality control at the end of the bottom row uses.
            final boolean isHd = this.isHd;
            // Full-size dimmed box holding all control rows
            composer.startReplaceableGroup(733328855);
            // The outer box aligns at TopStart and does not propagate minimum constraints. Each
            // row then picks its own alignment through boxScope.a, so rows overlap in the box
            // instead of stacking.
            final MeasurePolicy overlayPolicy = c0.r_2.c(Alignment.Companion.getTopStart(), false, composer);
            composer.startReplaceableGroup(-1323940314);
            final int overlayHash = composer.getCompoundKeyHash();
            final CompositionLocalMap overlayLocals = composer.getCurrentCompositionLocalMap();
            final Function0 nodeConstructor = z1.k_2.b;
            final androidx.compose.runtime.internal.ComposableLambda overlaySkippable = androidx.compose.ui.layout.a_2.i(overlayModifier);
            final androidx.compose.runtime.Applier applier = composer.getApplier();
            // The first three nodes reuse this result, while the bottom-row blocks test the
            // applier again. When it is not an Applier, execution stops at the throw and no node
            // is emitted.
            final boolean hasApplier = applier instanceof androidx.compose.runtime.Applier;
            if (!hasApplier) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            // During the first composition a new layout node is created from nodeConstructor. On
            // recomposition the existing node is reused, so the setters that follow only update
            // it.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            }
            else {
                composer.useNode();
            }
            final Function2 setMeasurePolicy = z1.k_2.e;
            s0.u_2.C(composer, overlayPolicy, setMeasurePolicy);
            final Function2 setLocals = z1.k_2.d;
            s0.u_2.C(composer, overlayLocals, setLocals);
            final Function2 setHash = z1.k_2.f;
            // The key hash is written on first insertion, or when f0_2.G rejects the remembered
            // value against overlayHash. Otherwise the write is skipped. The same guard repeats
            // for every node below.
            if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), overlayHash)) {
                s0.o_2.u(overlayHash, composer, overlayHash, setHash);
            }
            s0.o_2.s(0, overlaySkippable, new p2_2(composer), composer, 2058660585);
            final androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            final Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
            // Top row: close button and leading content
            final Modifier topRowModifier = boxScope.a(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillWidth,
                    dimens.horizontalPadding, 0.0F, 2), 0.0F, dimens.iconSize, 0.0F, 0.0F, 13), Alignment.Companion.getTopCenter());
            final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The top row is a Row using arrangement c0.l_2.a with vertically centred children.
            // topRowModifier places it at TopCenter of the box with horizontal padding, and
            // dimens.iconSize goes in the second padding position.
            composer.startReplaceableGroup(693286680);
            final Arrangement.HorizontalOrVertical arrangement = c0.l_2.a;
            final MeasurePolicy topRowPolicy = a1_2.a(arrangement, centerVertically, composer);
            composer.startReplaceableGroup(-1323940314);
            final int topRowHash = composer.getCompoundKeyHash();
            final CompositionLocalMap topRowLocals = composer.getCurrentCompositionLocalMap();
            final androidx.compose.runtime.internal.ComposableLambda topRowSkippable = androidx.compose.ui.layout.a_2.i(topRowModifier);
            if (!hasApplier) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            }
            else {
                composer.useNode();
            }
            s0.u_2.C(composer, topRowPolicy, setMeasurePolicy);
            s0.u_2.C(composer, topRowLocals, setLocals);
            if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), topRowHash)) {
                s0.o_2.u(topRowHash, composer, topRowHash, setHash);
            }
            s0.o_2.s(0, topRowSkippable, new p2_2(composer), composer, 2058660585);
            final RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            final Modifier closeModifier = androidx.compose.foundation.layout.c_2.o(modifier, dimens.closeButtonSize);
            composer.startReplaceableGroup(-368545270);
            final li.a_2 onCloseClick = this.onCloseClick;
            final boolean closeChanged = composer.changed(onCloseClick);
            final Object closeRemembered = composer.rememberedValue();
            final q0.q_2 empty = Composer.Companion.getEmpty();
            // Close callback memo: a new action is made through s0.o_2.h when composer.changed
            // reports a different onCloseClick or the slot still holds the Empty marker (first
            // composition). Otherwise the action stored by the previous composition is cast back
            // and reused, so the IconButton gets the same object while the callback is unchanged.
            final li.a_2 closeAction = (li.a_2) (closeChanged || closeRemembered == empty ? s0.o_2.h(onCloseClick, 10, composer) : closeRemembered);
            composer.endReplaceableGroup();
            // The close button's size is dimens.closeButtonSize, and its icon content is
            // IconContent built from the theme colours.
            androidx.compose.material3.IconButtonKt.IconButton(closeAction, closeModifier, false, null, null, s0.u_2.n(composer, 1629695738, new IconContent(colors, 10)), composer, 196608, 28);
            // The leading slot is a centred box sized by b1_2.a on the row scope. It is created
            // even when leadingContent is null, so the row has the same node structure either way.
            final Modifier leadingModifier = b1_2.a(rowScope);
            final Alignment center = Alignment.Companion.getCenter();
            composer.startReplaceableGroup(733328855);
            final MeasurePolicy leadingPolicy = c0.r_2.c(center, false, composer);
            composer.startReplaceableGroup(-1323940314);
            final int leadingHash = composer.getCompoundKeyHash();
            final CompositionLocalMap leadingLocals = composer.getCurrentCompositionLocalMap();
            final androidx.compose.runtime.internal.ComposableLambda leadingSkippable = androidx.compose.ui.layout.a_2.i(leadingModifier);
            if (!hasApplier) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            }
            else {
                composer.useNode();
            }
            s0.u_2.C(composer, leadingPolicy, setMeasurePolicy);
            s0.u_2.C(composer, leadingLocals, setLocals);
            if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), leadingHash)) {
                s0.o_2.u(leadingHash, composer, leadingHash, setHash);
            }
            s0.o_2.s(0, leadingSkippable, new p2_2(composer), composer, 2058660585);
            composer.startReplaceableGroup(-368544683);
            final li.n_2 leadingContent = this.leadingContent;
            // leadingContent is optional. When it is null the box is emitted empty, and when
            // present it is invoked with a changed value of 0.
            if (leadingContent != null) {
                leadingContent.invoke(composer, 0);
            }
            s0.o_2.x(composer, false, false, true, false);
            s0.o_2.x(composer, false, false, true, false);
            composer.endReplaceableGroup();
            // Centre row: seek and settings buttons
            final float horizontalPadding = dimens.horizontalPadding;
            // The middle row shares arrangement c0.l_2.a with the other rows but aligns children
            // to the top. It is padded by dimens.horizontalPadding and placed at the centre of the
            // box.
            final Modifier middleRowModifier = boxScope.a(androidx.compose.foundation.layout.a_2.p(fillWidth, horizontalPadding, 0.0F, 2), center);
            composer.startReplaceableGroup(693286680);
            final Alignment.Vertical topAlignment = Alignment.Companion.getTop();
            final MeasurePolicy middleRowPolicy = a1_2.a(arrangement, topAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            final int middleRowHash = composer.getCompoundKeyHash();
            final CompositionLocalMap middleRowLocals = composer.getCurrentCompositionLocalMap();
            final androidx.compose.runtime.internal.ComposableLambda middleRowSkippable = androidx.compose.ui.layout.a_2.i(middleRowModifier);
            if (!hasApplier) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            }
            else {
                composer.useNode();
            }
            s0.u_2.C(composer, middleRowPolicy, setMeasurePolicy);
            s0.u_2.C(composer, middleRowLocals, setLocals);
            if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), middleRowHash)) {
                s0.o_2.u(middleRowHash, composer, middleRowHash, setHash);
            }
            s0.o_2.s(0, middleRowSkippable, new p2_2(composer), composer, 2058660585);
            final float buttonSize = dimens.buttonSize;
            final Modifier seekSizeModifier = androidx.compose.foundation.layout.c_2.o(modifier, buttonSize);
            final long buttonBackground = colors.buttonBackground;
            final RoundedCornerShape circle = j0.f_2.a;
            // The seek button is a dimens.buttonSize square with colors.buttonBackground clipped
            // to the shared rounded shape j0.f_2.a.
            final Modifier seekModifier = androidx.compose.foundation.a_2.e(seekSizeModifier, buttonBackground, circle);
            composer.startReplaceableGroup(-368544216);
            final li.k_2 onSeek = this.onSeek;
            final boolean seekChanged = composer.changed(onSeek);
            Object seekRemembered = composer.rememberedValue();
            // onSeek is an li.k_2 rather than an li.a_2, so it gets its own wrapper from e2_2.u.
            // The result is cast to li.a_2 for the click handler and kept until onSeek changes.
            if (seekChanged || seekRemembered == empty) {
                seekRemembered = e2_2.u(1, onSeek, composer);
            }
            final li.a_2 seekAction = (li.a_2) seekRemembered;
            composer.endReplaceableGroup();
            // The seek icon is drawn by ControlContent with the current dimens and colours.
            androidx.compose.material3.IconButtonKt.IconButton(seekAction, seekModifier, false, null, null, s0.u_2.n(composer, -808519759, new ControlContent(dimens, colors, 2)), composer, 196608, 28);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, dimens.spacing), composer);
            final Modifier settingsSizeModifier = androidx.compose.foundation.layout.c_2.o(modifier, buttonSize);
            final boolean isActive = this.isActive;
            // The background follows isActive: when true the button uses colors.activeBackground,
            // and when false it uses colors.buttonBackground, matching the seek button.
            final Modifier settingsModifier = androidx.compose.foundation.a_2.e(settingsSizeModifier, isActive ? colors.activeBackground : colors.buttonBackground, circle);
            composer.startReplaceableGroup(-368543366);
            final li.a_2 onSettingsClick = this.onSettingsClick;
            final boolean settingsChanged = composer.changed(onSettingsClick);
            final Object settingsRemembered = composer.rememberedValue();
            final li.a_2 settingsAction = (li.a_2) (settingsChanged || settingsRemembered == empty ? s0.o_2.h(onSettingsClick, 11, composer) : settingsRemembered);
            composer.endReplaceableGroup();
            // isActive also reaches ToggleButtonContent, so the icon content can reflect the same
            // state as the background.
            androidx.compose.material3.IconButtonKt.IconButton(settingsAction, settingsModifier, false, null, null, s0.u_2.n(composer, -14782616, new ToggleButtonContent(dimens, colors, isActive, 2)), composer, 196608, 28);
            s0.o_2.x(composer, false, true, false, false);
            // The isMinimal branch sits in its own replaceable group. Switching modes adds or
            // removes the whole bottom row without shifting the slots of groups composed after it.
            composer.startReplaceableGroup(-1665462331);
            // Bottom row, hidden in minimal mode
            if (!this.isMinimal) {
                // The bottom row spans the width at BottomStart, with dimens.spacing in the last
                // padding position.
                final Modifier bottomRowModifier = boxScope.a(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillWidth,
                        horizontalPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F, dimens.spacing, 7), Alignment.Companion.getBottomStart());
                composer.startReplaceableGroup(693286680);
                final MeasurePolicy bottomRowPolicy = a1_2.a(arrangement, centerVertically, composer);
                composer.startReplaceableGroup(-1323940314);
                final int bottomRowHash = composer.getCompoundKeyHash();
                final CompositionLocalMap bottomRowLocals = composer.getCurrentCompositionLocalMap();
                final androidx.compose.runtime.internal.ComposableLambda bottomRowSkippable = androidx.compose.ui.layout.a_2.i(bottomRowModifier);
                if (!(applier instanceof androidx.compose.runtime.Applier)) {
                    mi.j_2.r();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                }
                else {
                    composer.useNode();
                }
                s0.u_2.C(composer, bottomRowPolicy, setMeasurePolicy);
                s0.u_2.C(composer, bottomRowLocals, setLocals);
                if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), bottomRowHash)) {
                    s0.o_2.u(bottomRowHash, composer, bottomRowHash, setHash);
                }
                s0.o_2.s(0, bottomRowSkippable, new p2_2(composer), composer, 2058660585);
                final float iconSize = dimens.iconSize;
                final Modifier playPauseModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                int playPauseIcon;
                // isPlaying chooses the icon: when true the button shows ic_pause_svg, and when
                // false ic_play_svg. The click action stays onPlayPauseClick in both cases.
                if (this.isPlaying) {
                    playPauseIcon = R.drawable.ic_pause_svg;
                }
                else {
                    playPauseIcon = R.drawable.ic_play_svg;
                }
                composer.startReplaceableGroup(-368542088);
                final li.a_2 onPlayPauseClick = this.onPlayPauseClick;
                final boolean playPauseChanged = composer.changed(onPlayPauseClick);
                final Object playPauseRemembered = composer.rememberedValue();
                final li.a_2 playPauseAction = (li.a_2) (playPauseChanged || playPauseRemembered == empty ? s0.o_2.h(onPlayPauseClick, 12, composer) : playPauseRemembered);
                composer.endReplaceableGroup();
                // The content description is the same str_play_pause resource in both states.
                PlayerControlsKt.ControlIconButton(playPauseModifier, playPauseIcon, R.string.str_play_pause, playPauseAction, composer, 0, 0);
                final float smallSpacing = dimens.smallSpacing;
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, smallSpacing), composer);
                final Modifier volumeModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                int volumeIcon;
                // isVolumeOn picks ic_volume_on or ic_volume_off. Both states share onVolumeClick
                // and one content description.
                if (this.isVolumeOn) {
                    volumeIcon = R.drawable.ic_volume_on;
                }
                else {
                    volumeIcon = R.drawable.ic_volume_off;
                }
                composer.startReplaceableGroup(-368541583);
                final li.a_2 onVolumeClick = this.onVolumeClick;
                final boolean volumeChanged = composer.changed(onVolumeClick);
                final Object volumeRemembered = composer.rememberedValue();
                final li.a_2 volumeAction = (li.a_2) (volumeChanged || volumeRemembered == empty ? s0.o_2.h(onVolumeClick, 13, composer) : volumeRemembered);
                composer.endReplaceableGroup();
                PlayerControlsKt.ControlIconButton(volumeModifier, volumeIcon, R.string.content_description_volume_button, volumeAction, composer, 0, 0);
                // The trailing slot mirrors the leading one: a centred box sized by b1_2.a that
                // stays empty when trailingContent is null.
                final Modifier trailingModifier = b1_2.a(rowScope);
                composer.startReplaceableGroup(733328855);
                final MeasurePolicy trailingPolicy = c0.r_2.c(center, false, composer);
                composer.startReplaceableGroup(-1323940314);
                final int trailingHash = composer.getCompoundKeyHash();
                final CompositionLocalMap trailingLocals = composer.getCurrentCompositionLocalMap();
                final androidx.compose.runtime.internal.ComposableLambda trailingSkippable = androidx.compose.ui.layout.a_2.i(trailingModifier);
                if (!(applier instanceof androidx.compose.runtime.Applier)) {
                    mi.j_2.r();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                }
                else {
                    composer.useNode();
                }
                s0.u_2.C(composer, trailingPolicy, setMeasurePolicy);
                s0.u_2.C(composer, trailingLocals, setLocals);
                if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), trailingHash)) {
                    s0.o_2.u(trailingHash, composer, trailingHash, setHash);
                }
                s0.o_2.s(0, trailingSkippable, new p2_2(composer), composer, 2058660585);
                composer.startReplaceableGroup(-368541330);
                final li.n_2 trailingContent = this.trailingContent;
                if (trailingContent != null) {
                    trailingContent.invoke(composer, 0);
                }
                s0.o_2.x(composer, false, false, true, false);
                composer.endReplaceableGroup();
                // This nested row holds the right-hand controls. It has no modifier of its own
                // (plain Modifier.Companion) and aligns children to the top.
                composer.startReplaceableGroup(693286680);
                final MeasurePolicy endRowPolicy = a1_2.a(arrangement, topAlignment, composer);
                composer.startReplaceableGroup(-1323940314);
                final int endRowHash = composer.getCompoundKeyHash();
                final CompositionLocalMap endRowLocals = composer.getCurrentCompositionLocalMap();
                final androidx.compose.runtime.internal.ComposableLambda endRowSkippable = androidx.compose.ui.layout.a_2.i(modifier);
                if (!(applier instanceof androidx.compose.runtime.Applier)) {
                    mi.j_2.r();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                }
                else {
                    composer.useNode();
                }
                s0.u_2.C(composer, endRowPolicy, setMeasurePolicy);
                s0.u_2.C(composer, endRowLocals, setLocals);
                if (composer.getInserting() || !f0_2.G(composer.rememberedValue(), endRowHash)) {
                    s0.o_2.u(endRowHash, composer, endRowHash, setHash);
                }
                s0.o_2.s(0, endRowSkippable, new p2_2(composer), composer, 2058660585);
                composer.startReplaceableGroup(-162162334);
                // Cast button only when cast devices are available
                if (CastSessionHelper.devices.size() > 0) {
                    final Modifier castModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                    composer.startReplaceableGroup(-162161989);
                    final li.a_2 onCastClick = this.onCastClick;
                    final boolean castChanged = composer.changed(onCastClick);
                    final Object castRemembered = composer.rememberedValue();
                    final li.a_2 castAction = (li.a_2) (castChanged || castRemembered == empty ? s0.o_2.h(onCastClick, 14, composer) : castRemembered);
                    composer.endReplaceableGroup();
                    CastButtonKt.CastButton(castModifier, R.string.content_description_cast, castAction, composer, 0, 0);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, smallSpacing), composer);
                }
                composer.endReplaceableGroup();
                final Context context = this.context;
                // Unlike the other buttons, this action is a new ExternalLinkAction built from the
                // context on every composition and never remembered. It does not use onPipClick.
                PlayerControlsKt.ControlIconButton(androidx.compose.foundation.layout.c_2.o(modifier, iconSize), R.drawable.ic_pip_in_svg,
                        R.string.content_description_pip_mode, new ExternalLinkAction(context, 5), composer, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, smallSpacing), composer);
                final Modifier shrinkModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                // onPipClick drives the ic_shrink_svg button, not the ic_pip_in_svg button above
                // it.
                composer.startReplaceableGroup(-162160818);
                final li.a_2 onPipClick = this.onPipClick;
                final boolean shrinkChanged = composer.changed(onPipClick);
                final Object shrinkRemembered = composer.rememberedValue();
                final li.a_2 shrinkAction = (li.a_2) (shrinkChanged || shrinkRemembered == empty ? s0.o_2.h(onPipClick, 15, composer) : shrinkRemembered);
                composer.endReplaceableGroup();
                PlayerControlsKt.ControlIconButton(shrinkModifier, R.drawable.ic_shrink_svg,
                        R.string.content_description_shrink, shrinkAction, composer, 0, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, smallSpacing), composer);
                // The options are loaded from the context on every composition. A null result is
                // replaced by ai.t_2.I, so the quality control is not given null.
                List list = QualityOptions.load(context, 2);
                if (list == null) {
                    list = ai.t_2.I;
                }
                final Modifier qualityModifier = androidx.compose.foundation.layout.c_2.o(modifier, iconSize);
                composer.startReplaceableGroup(-162160123);
                final li.k_2 onQualitySelected = this.onQualitySelected;
                final boolean selectedChanged = composer.changed(onQualitySelected);
                Object selectedRemembered = composer.rememberedValue();
                // The SelectionCallback wrapper is built directly and then stored with
                // updateRememberedValue. Until onQualitySelected changes, later compositions read
                // back this same instance.
                if (selectedChanged || selectedRemembered == empty) {
                    selectedRemembered = new SelectionCallback(21, onQualitySelected);
                    composer.updateRememberedValue(selectedRemembered);
                }
                final li.k_2 selectAction = (li.k_2) selectedRemembered;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-162159809);
                final li.a_2 onQualityClick = this.onQualityClick;
                final boolean qualityChanged = composer.changed(onQualityClick);
                final Object qualityRemembered = composer.rememberedValue();
                final li.a_2 qualityAction = (li.a_2) (qualityChanged || qualityRemembered == empty ? s0.o_2.h(onQualityClick, 16, composer) : qualityRemembered);
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-162159954);
                final li.a_2 onSubtitlesClick = this.onSubtitlesClick;
                final boolean subtitlesChanged = composer.changed(onSubtitlesClick);
                final Object subtitlesRemembered = composer.rememberedValue();
                final li.a_2 subtitlesAction = (li.a_2) (subtitlesChanged || subtitlesRemembered == empty ? s0.o_2.h(onSubtitlesClick, 17, composer) : subtitlesRemembered);
                composer.endReplaceableGroup();
                // The quality control receives isHd, the quality icon and description, the loaded
                // list, and the three remembered callbacks. The callbacks are in selection,
                // quality-click, subtitles order, which must match its parameters.
                com.android.manifmerger.a_2.t(qualityModifier, isHd, R.drawable.ic_quality_svg,
                        R.string.content_description_quality, list, selectAction, qualityAction, subtitlesAction, 0.0F, composer, 32768,
                        256);
                s0.o_2.x(composer, false, true, false, false);
                s0.o_2.x(composer, false, true, false, false);
            }
            s0.o_2.x(composer, false, false, true, false);
            composer.endReplaceableGroup();
        }
        // The same constant is returned whether the body was composed or skipped.
        return zh.q_2.a;
    }
}
