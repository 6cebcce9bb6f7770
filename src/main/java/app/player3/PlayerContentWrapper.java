/*
 * Captures every argument of one ScreenContent.render call, including the composer flag words, so
 * that invoking it with a Composer repeats that call. invoke unpacks the composer and hands
 * control to renderContent, which rereads all fields and passes them on unchanged. Only
 * changedFlags gets its lowest bit set, and it and the next two ints go through
 * ComposerUtils.updateChangedFlags. Every value of _id leads to the same call.
 */
package app.player3;

import app.player.model.PlayerMetaData;

import core.UnitValue;

import functions.ComposableTwoArgContent;
import functions.Factory;
import functions.FourArgItemContent;
import functions.Function1Type;
import functions.Function3Type;

import lang.Lambda;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import androidx.compose.ui.Modifier;

/**
 * The fields are final, so the same object can be invoked any number of times and issues the same
 * render call each time.
 */
public final class PlayerContentWrapper extends Lambda implements ComposableTwoArgContent {
    /**
     * Selects the switch branch in invoke and renderContent; 0 and any other value produce the
     * identical call.
     */
    public final int _id;
    public final Modifier modifier;
    public final PlayerMetaData mediaItem;
    public final boolean showControls;
    public final boolean isMuted;
    public final boolean autoPlay;
    public final boolean showBuffering;
    public final boolean showCaptions;
    public final boolean isLive;
    public final boolean isBuffering;
    public final boolean isEnded;
    public final Function1Type onBack;
    public final Factory onRetry;
    public final boolean isCastActive;
    public final Factory onPlay;
    public final Function1Type onSeek;
    public final Factory onDismiss;
    public final Function1Type onSpeedChange;
    public final ComposableTwoArgContent onPlaybackChange;
    public final ComposableTwoArgContent onFullscreen;
    public final Function1Type onSettings;
    public final Function1Type onLock;
    /**
     * A boxed Integer, so it may be null; it is passed through unchanged.
     */
    public final Integer titleResId;
    public final Factory onCaptionClick;
    public final Factory onCastClick;
    public final ComposableTwoArgContent onErrorRetry;
    public final ComposableTwoArgContent onErrorDismiss;
    /**
     * Passed through; this class never invokes it itself.
     */
    public final Function3Type overlay;
    public final FourArgItemContent insets;
    /**
     * Its lowest bit is set before use: 6 becomes 6 | 1 = 7, while 7 stays 7.
     */
    public final int changedFlags;
    /**
     * This value and heightPx go through ComposerUtils.updateChangedFlags without the extra bit.
     */
    public final int widthPx;
    public final int heightPx;
    /**
     * Passed to render as is, without updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * The last parameter i becomes _id; every other parameter is stored in the field of the same
     * name.
     */
    public PlayerContentWrapper(Modifier modifier, PlayerMetaData mediaItem, boolean showControls, boolean isMuted, boolean autoPlay, boolean showBuffering, boolean showCaptions, boolean isLive, boolean isBuffering, boolean isEnded, Function1Type onBack, Factory onRetry, boolean isCastActive, Factory onPlay, Function1Type onSeek, Factory onDismiss, Function1Type onSpeedChange, ComposableTwoArgContent onPlaybackChange, ComposableTwoArgContent onFullscreen, Function1Type onSettings, Function1Type onLock, Integer titleResId, Factory onCaptionClick, Factory onCastClick, ComposableTwoArgContent onErrorRetry, ComposableTwoArgContent onErrorDismiss, Function3Type overlay, FourArgItemContent insets, int changedFlags, int widthPx, int heightPx, int defaultFlags, int i) {
        // 2 matches invoke's two arguments.
        super(2);
        this._id = i;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.mediaItem = mediaItem;
        this.showControls = showControls;
        this.isMuted = isMuted;
        this.autoPlay = autoPlay;
        this.showBuffering = showBuffering;
        this.showCaptions = showCaptions;
        this.isLive = isLive;
        this.isBuffering = isBuffering;
        this.isEnded = isEnded;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.isCastActive = isCastActive;
        this.onPlay = onPlay;
        this.onSeek = onSeek;
        this.onDismiss = onDismiss;
        this.onSpeedChange = onSpeedChange;
        this.onPlaybackChange = onPlaybackChange;
        this.onFullscreen = onFullscreen;
        this.onSettings = onSettings;
        this.onLock = onLock;
        this.titleResId = titleResId;
        this.onCaptionClick = onCaptionClick;
        this.onCastClick = onCastClick;
        this.onErrorRetry = onErrorRetry;
        this.onErrorDismiss = onErrorDismiss;
        this.overlay = overlay;
        this.insets = insets;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.defaultFlags = defaultFlags;
    }

    public final void renderContent(Composer animationStateProvider, int changed) {
        switch (this._id) {
            case 0: {
                // Bit 0 is forced on before the update, so render receives changedFlags | 1 rather
                // than the stored value.
                int updatedChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                int updatedChangedFlags2 = ComposerUtils.updateChangedFlags(this.widthPx);
                int updatedChangedFlags3 = ComposerUtils.updateChangedFlags(this.heightPx);
                int i = this.defaultFlags;
                Modifier modifierElement = this.modifier;
                PlayerMetaData playerMetaData = this.mediaItem;
                boolean z = this.showControls;
                boolean z_2 = this.isMuted;
                boolean z_3 = this.autoPlay;
                boolean z_4 = this.showBuffering;
                boolean z_5 = this.showCaptions;
                boolean z_6 = this.isLive;
                boolean z_7 = this.isBuffering;
                boolean z_8 = this.isEnded;
                Function1Type function1Type = this.onBack;
                Factory onRetry = this.onRetry;
                boolean z_9 = this.isCastActive;
                Factory onPlay = this.onPlay;
                Function1Type onSeek = this.onSeek;
                Factory onDismiss = this.onDismiss;
                Function1Type onSpeedChange = this.onSpeedChange;
                ComposableTwoArgContent onPlaybackChangeValue = this.onPlaybackChange;
                ComposableTwoArgContent fullscreen = this.onFullscreen;
                Function1Type settings = this.onSettings;
                Function1Type onLock = this.onLock;
                // The argument order must match ScreenContent.render: the composer follows overlay
                // and insets, then come the three updated flag words and defaultFlags.
                ScreenContent.render(
                        modifierElement, playerMetaData, z, z_2, z_3, z_4, z_5, z_6, z_7, z_8, function1Type,
                        onRetry, z_9, onPlay, onSeek, onDismiss, onSpeedChange, onPlaybackChangeValue,
                        fullscreen, settings, onLock, this.titleResId, this.onCaptionClick, this.onCastClick,
                        this.onErrorRetry, this.onErrorDismiss, this.overlay, this.insets,
                        animationStateProvider, updatedChangedFlags, updatedChangedFlags2,
                        updatedChangedFlags3, i
                );
                return;
            }
            // Repeats case 0 exactly, with the same field-to-argument order.
            default: {
                int updatedChangedFlags4 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                int updatedChangedFlags5 = ComposerUtils.updateChangedFlags(this.widthPx);
                int updatedChangedFlags6 = ComposerUtils.updateChangedFlags(this.heightPx);
                int i2 = this.defaultFlags;
                Modifier modifierElement2 = this.modifier;
                PlayerMetaData playerMetaData2 = this.mediaItem;
                boolean z_10 = this.showControls;
                boolean z_11 = this.isMuted;
                boolean z_12 = this.autoPlay;
                boolean z_13 = this.showBuffering;
                boolean z_14 = this.showCaptions;
                boolean z_15 = this.isLive;
                boolean z_16 = this.isBuffering;
                boolean z_17 = this.isEnded;
                Function1Type function1Type2 = this.onBack;
                Factory onRetry2 = this.onRetry;
                boolean z_18 = this.isCastActive;
                Factory onPlay2 = this.onPlay;
                Function1Type onSeek2 = this.onSeek;
                Factory onDismiss2 = this.onDismiss;
                Function1Type onSpeedChange2 = this.onSpeedChange;
                ComposableTwoArgContent onPlaybackChangeValue2 = this.onPlaybackChange;
                ComposableTwoArgContent fullscreen2 = this.onFullscreen;
                Function1Type settings2 = this.onSettings;
                Function1Type onLock2 = this.onLock;
                ScreenContent.render(
                        modifierElement2, playerMetaData2, z_10, z_11, z_12, z_13, z_14, z_15, z_16, z_17,
                        function1Type2, onRetry2, z_18, onPlay2, onSeek2, onDismiss2, onSpeedChange2,
                        onPlaybackChangeValue2, fullscreen2, settings2, onLock2, this.titleResId,
                        this.onCaptionClick, this.onCastClick, this.onErrorRetry, this.onErrorDismiss,
                        this.overlay, this.insets, animationStateProvider, updatedChangedFlags4,
                        updatedChangedFlags5, updatedChangedFlags6, i2
                );
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedFlags) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this._id) {
            case 0:
                renderContent((Composer) composerProvider, ((Number) changedFlags).intValue());
                return unitValue;
            default:
                renderContent((Composer) composerProvider, ((Number) changedFlags).intValue());
                return unitValue;
        }
    }
}
