/*
 * Captures every argument of a PlayerControls call so that the call can be replayed later with the
 * same values. The constructor stores twenty control values and three int flag words in final
 * fields. invoke casts its first argument to a Composer and reads its second as a Number without
 * using the value. It then forwards the stored fields to PlayerControlsKt.PlayerControls in
 * declaration order, followed by the composer and the flag words.
 */
package app.player;

import app.controls.PlayerControlsKt;

public final class PlayerControlsHost extends mi.k_2 implements li.n_2
{

    public final li.a_2 onSpeedClick;
    /**
     * Filled from the constructor's changedFlags2 parameter and forwarded unmodified as the second
     * flag word, whereas changedFlags has bit 0x1 set before forwarding.
     */
    public final int changedFlags1;
    public final li.a_2 onVolumeClick;
    public final boolean isMinimal;
    public final li.n_2 leadingContent;
    public final li.a_2 onFullscreenClick;
    public final li.a_2 onCloseClick;
    public final boolean isActive;
    public final boolean isLive;
    public final int defaultFlags;
    public final li.n_2 trailingContent;
    public final li.a_2 onSubtitlesClick;
    public final li.a_2 onPlayPauseClick;
    public final li.k_2 onSeek;
    public final li.k_2 onQualitySelected;
    public final li.a_2 onCastClick;
    public final int changedFlags;
    public final li.a_2 onQualityClick;
    public final boolean isVisible;
    public final boolean isHd;
    public final li.a_2 onSettingsClick;
    public final boolean isPipMode;
    public final li.a_2 onPipClick;

    /**
     * Callers must follow this positional order exactly. Many neighbouring parameters share a type
     * (li.a_2 callbacks, booleans, li.n_2 slots), so a swapped argument still compiles and
     * silently rewires a control.
     */
    public PlayerControlsHost(final boolean isMinimal, final li.a_2 onCloseClick, final boolean isActive, final boolean isVisible, final li.a_2 onSettingsClick, final li.a_2 onFullscreenClick, final li.a_2 onPlayPauseClick, final li.a_2 onVolumeClick, final li.a_2 onCastClick, final boolean isPipMode, final li.a_2 onPipClick, final li.n_2 leadingContent, final boolean isHd, final li.a_2 onQualityClick, final li.k_2 onQualitySelected, final boolean isLive, final li.a_2 onSubtitlesClick, final li.k_2 onSeek, final li.a_2 onSpeedClick, final li.n_2 trailingContent, final int changedFlags, final int changedFlags2, final int defaultFlags) {
        super(2);
        this.isMinimal = isMinimal;
        this.onCloseClick = onCloseClick;
        this.isActive = isActive;
        this.isVisible = isVisible;
        this.onSettingsClick = onSettingsClick;
        this.onFullscreenClick = onFullscreenClick;
        this.onPlayPauseClick = onPlayPauseClick;
        this.onVolumeClick = onVolumeClick;
        this.onCastClick = onCastClick;
        this.isPipMode = isPipMode;
        this.onPipClick = onPipClick;
        this.leadingContent = leadingContent;
        this.isHd = isHd;
        this.onQualityClick = onQualityClick;
        this.onQualitySelected = onQualitySelected;
        this.isLive = isLive;
        this.onSubtitlesClick = onSubtitlesClick;
        this.onSeek = onSeek;
        this.onSpeedClick = onSpeedClick;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Only the composer is taken from the arguments. The int in the second argument is evaluated
     * and discarded, and the flag words captured at construction are forwarded instead.
     */
    @Override public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number)o2).intValue();
        // Arguments must line up with PlayerControls' parameter list. changedFlags is ORed with
        // 0x1 before s0.u_2.H, so a stored 0x4 goes in as 0x5. changedFlags1 passes through
        // s0.u_2.H unchanged, and defaultFlags is passed as stored.
        PlayerControlsKt.PlayerControls(this.isMinimal, this.onCloseClick, this.isActive, this.isVisible, this.onSettingsClick, this.onFullscreenClick, this.onPlayPauseClick, this.onVolumeClick, this.onCastClick, this.isPipMode, this.onPipClick, this.leadingContent, this.isHd, this.onQualityClick, this.onQualitySelected, this.isLive, this.onSubtitlesClick, this.onSeek, this.onSpeedClick, this.trailingContent, composer, s0.u_2.H(this.changedFlags | 0x1), s0.u_2.H(this.changedFlags1), this.defaultFlags);
        return zh.q_2.a;
    }
}
