/*
 * Captures the full argument list of one PlayerControls.content call so it can be replayed as a
 * Composer-and-Int function. That list holds booleans, two long positions, many callbacks, a title
 * string and a nested composable. The constructor only copies its 53 parameters into same-named
 * final fields. invoke casts its first argument to Composer and calls PlayerControls.content with
 * every field in declaration order, followed by the composer and seven changed-flag words. Nothing
 * is read back, and Unit is returned.
 */
package app.player;

import kotlin.Unit;
import app.controls.PlayerControls;
import app.functions.ComposableTwoArgContent;
import app.functions.Factory;
import app.functions.Function1Type;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PlayerControlsContent extends Lambda implements ComposableTwoArgContent {
    public final boolean showControls;
    public final boolean showBack;
    public final boolean showNext;
    public final boolean showPrevious;
    public final boolean showSeek;
    public final boolean showVolume;
    public final boolean showFullscreen;
    public final boolean showCast;
    /**
     * positionMs and durationMs are stored exactly as given; this class applies no clamp and no
     * position-within-duration check of its own.
     */
    public final long positionMs;
    public final long durationMs;
    /**
     * The Factory and Function1Type fields are handed over without being invoked, and this class
     * never dereferences them, so a null value here only matters to PlayerControls.content.
     */
    public final Factory onPlay;
    public final Factory onPause;
    public final Factory onNext;
    public final Factory onPrevious;
    public final boolean isLive;
    public final Factory onSeekBack;
    public final Factory onSeekForward;
    public final boolean isMuted;
    public final Factory onMute;
    public final Factory onUnmute;
    public final Factory onCaptions;
    public final boolean captionsEnabled;
    public final Factory onSettings;
    public final boolean isBuffering;
    public final Factory onBack;
    public final Factory onRetry;
    public final Factory onShare;
    public final Factory onFavorite;
    public final Factory onAddToPlaylist;
    public final Function1Type onSeekTo;
    public final Function1Type onScrub;
    public final Factory onExpand;
    public final Factory onCollapse;
    public final Factory onClose;
    public final String title;
    public final boolean hasTitle;
    public final Function1Type onSkip;
    public final Factory onReplay;
    public final boolean hasSubtitle;
    public final Factory onLike;
    public final Function1Type onDislike;
    public final boolean isCompact;
    public final Factory onRate;
    public final Function1Type onQuality;
    public final Factory onVolume;
    /**
     * The nested slot is passed through as a ComposableTwoArgContent, the same interface this
     * class implements, so it too is called with a Composer and a changed int.
     */
    public final ComposableTwoArgContent content;
    /**
     * changedFlagsA through changedFlagsG map positionally onto the seven trailing int arguments
     * of PlayerControls.content. Because nothing in the call names them, their order here must
     * match the callee's parameter order exactly.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    public final int changedFlagsC;
    public final int changedFlagsD;
    public final int changedFlagsE;
    public final int changedFlagsF;
    public final int changedFlagsG;

    public PlayerControlsContent(
            boolean showControls,
            boolean showBack,
            boolean showNext,
            boolean showPrevious,
            boolean showSeek,
            boolean showVolume,
            boolean showFullscreen,
            boolean showCast,
            long positionMs,
            long durationMs,
            Factory onPlay,
            Factory onPause,
            Factory onNext,
            Factory onPrevious,
            boolean isLive,
            Factory onSeekBack,
            Factory onSeekForward,
            boolean isMuted,
            Factory onMute,
            Factory onUnmute,
            Factory onCaptions,
            boolean captionsEnabled,
            Factory onSettings,
            boolean isBuffering,
            Factory onBack,
            Factory onRetry,
            Factory onShare,
            Factory onFavorite,
            Factory onAddToPlaylist,
            Function1Type onSeekTo,
            Function1Type onScrub,
            Factory onExpand,
            Factory onCollapse,
            Factory onClose,
            String title,
            boolean hasTitle,
            Function1Type onSkip,
            Factory onReplay,
            boolean hasSubtitle,
            Factory onLike,
            Function1Type onDislike,
            boolean isCompact,
            Factory onRate,
            Function1Type onQuality,
            Factory onVolume,
            ComposableTwoArgContent content,
            int changedFlagsA,
            int changedFlagsB,
            int changedFlagsC,
            int changedFlagsD,
            int changedFlagsE,
            int changedFlagsF,
            int changedFlagsG
    ) {
        // Arity 2 matches the Composer and Int parameters of invoke.
        super(2);
        this.showControls = showControls;
        this.showBack = showBack;
        this.showNext = showNext;
        this.showPrevious = showPrevious;
        this.showSeek = showSeek;
        this.showVolume = showVolume;
        this.showFullscreen = showFullscreen;
        this.showCast = showCast;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.isLive = isLive;
        this.onSeekBack = onSeekBack;
        this.onSeekForward = onSeekForward;
        this.isMuted = isMuted;
        this.onMute = onMute;
        this.onUnmute = onUnmute;
        this.onCaptions = onCaptions;
        this.captionsEnabled = captionsEnabled;
        this.onSettings = onSettings;
        this.isBuffering = isBuffering;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onAddToPlaylist = onAddToPlaylist;
        this.onSeekTo = onSeekTo;
        this.onScrub = onScrub;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onClose = onClose;
        this.title = title;
        this.hasTitle = hasTitle;
        this.onSkip = onSkip;
        this.onReplay = onReplay;
        this.hasSubtitle = hasSubtitle;
        this.onLike = onLike;
        this.onDislike = onDislike;
        this.isCompact = isCompact;
        this.onRate = onRate;
        this.onQuality = onQuality;
        this.onVolume = onVolume;
        this.content = content;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
        this.changedFlagsD = changedFlagsD;
        this.changedFlagsE = changedFlagsE;
        this.changedFlagsF = changedFlagsF;
        this.changedFlagsG = changedFlagsG;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the Composer is used. The Int in o1 is unboxed, which throws if o1 is not a Number,
        // but its value does not reach the call.
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // The first five flag words go through updateChangedFlags, and changedFlagsA is also ORed
        // with 1 to set Compose's force bit; F and G are passed without conversion. For example, a
        // changedFlagsA of 0 becomes updateChangedFlags(1), and one of 6 becomes
        // updateChangedFlags(7).
        PlayerControls.content(
            showControls, showBack, showNext, showPrevious, showSeek, showVolume,
            showFullscreen, showCast, positionMs, durationMs, onPlay, onPause, onNext,
            onPrevious, isLive, onSeekBack, onSeekForward, isMuted, onMute, onUnmute,
            onCaptions, captionsEnabled, onSettings, isBuffering, onBack, onRetry, onShare,
            onFavorite, onAddToPlaylist, onSeekTo, onScrub, onExpand, onCollapse, onClose,
            title, hasTitle, onSkip, onReplay, hasSubtitle, onLike, onDislike, isCompact,
            onRate, onQuality, onVolume, content, composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlagsA | 1),
            RecomposeScopeImplKt.updateChangedFlags(changedFlagsB),
            RecomposeScopeImplKt.updateChangedFlags(changedFlagsC),
            RecomposeScopeImplKt.updateChangedFlags(changedFlagsD),
            RecomposeScopeImplKt.updateChangedFlags(changedFlagsE),
            changedFlagsF,
            changedFlagsG
        );

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
