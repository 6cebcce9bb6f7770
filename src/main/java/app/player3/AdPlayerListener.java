/*
 * Mirrors a media3 player's events into Compose state holders supplied by the caller. Playback
 * state changes drive the flow: IDLE and BUFFERING mark loading, while READY records position and
 * duration and sets the ready and playing-ad flags. READY with the playing-ad flag false first
 * runs start-up work: it may stop casting, calls onAdStarted and selects a track by height. ENDED
 * passes the media to onContentPause. Video size is published to its holder only while the player
 * reports no ad.
 */
package app.player3;

import app.channels.f0_2;

import android.content.Context;

import app.player.model.PlayerMetaData;

import app.cast.CastSessionHelper;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import androidx.media3.exoplayer.ExoPlayer;

public final class AdPlayerListener implements Player.Listener {
    public final ExoPlayer player;
    /**
     * When true, a READY state while casting does not pause the player or stop casting.
     */
    public final boolean isInline;
    public final Function1 onAdStarted;
    public final PlayerMetaData media;
    /**
     * Passed to PlayerUtils.selectTrack on the start-up READY; null skips track selection.
     */
    public final Integer videoHeight;
    public final Function1 onContentPause;
    public final MutableIntState playbackStateHolder;
    public final MutableState isLoading;
    public final MutableState isPlayingAd;
    public final MutableState isAdPending;
    public final Context context;
    public final MutableState isReady;
    public final MutableLongState positionStore;
    public final MutableLongState durationStore;
    public final MutableState videoSizeState;

    public AdPlayerListener(ExoPlayer player, boolean z, Function1 function1Type, PlayerMetaData playerMetaData, Integer num, Function1 function1Type2, MutableIntState intStateHolder, MutableState mutableStateHolder, MutableState mutableStateHolder2, MutableState mutableStateHolder3, Context context, MutableState mutableStateHolder4, MutableLongState longStateHolder, MutableLongState longStateHolder2, MutableState mutableStateHolder5) {
        this.player = player;
        this.isInline = z;
        this.onAdStarted = function1Type;
        this.media = playerMetaData;
        this.videoHeight = num;
        this.onContentPause = function1Type2;
        this.playbackStateHolder = intStateHolder;
        this.isLoading = mutableStateHolder;
        this.isPlayingAd = mutableStateHolder2;
        this.isAdPending = mutableStateHolder3;
        this.context = context;
        this.isReady = mutableStateHolder4;
        this.positionStore = longStateHolder;
        this.durationStore = longStateHolder2;
        this.videoSizeState = mutableStateHolder5;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        f0_2.N(error, "error");
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        f0_2.N(videoSize, "videoSize");
        this.player.isPlayingAd();
        // The video size is published only while no ad plays; otherwise the state is cleared to
        // null. The preceding isPlayingAd() call's result is discarded.
        videoSizeState.setValue(this.player.isPlayingAd() ? null : videoSize);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // The player's own state is stored first, on every call, whatever value state
        // has.
        this.playbackStateHolder.setIntValue(this.player.getPlaybackState());
        // Loading is set true for both IDLE and BUFFERING, and only the READY branch sets it back
        // to false.
        if (state == Player.STATE_IDLE || state == Player.STATE_BUFFERING) {
            this.isLoading.setValue(Boolean.TRUE);
        } else if (state == Player.STATE_READY) {
            // The playing-ad flag is set true at the end of every READY, so later READY events
            // skip this block until some other code sets the flag back to false.
            if (!((Boolean) this.isPlayingAd.getValue()).booleanValue()) {
                // Only when a cast session is active and the player is not inline: local playback
                // pauses, casting stops and the pending flag is raised, before onAdStarted still
                // runs below.
                if (CastSessionHelper.isCasting() && !this.isInline) {
                    this.player.pause();
                    CastSessionHelper.stopCasting();
                    this.isAdPending.setValue(Boolean.TRUE);
                }
                Function1 function1Type = this.onAdStarted;
                if (function1Type != null) {
                    function1Type.invoke(this.media);
                }
                Integer num = this.videoHeight;
                if (num != null) {
                    PlayerUtils.selectTrack(this.context, num.intValue());
                }
            }
            this.isReady.setValue(Boolean.TRUE);
            this.isPlayingAd.setValue(Boolean.TRUE);
            this.isLoading.setValue(Boolean.FALSE);
            // Position and duration are sampled once per READY transition, not kept up to date
            // while playing.
            this.positionStore.setLongValue(this.player.getCurrentPosition());
            this.durationStore.setLongValue(this.player.getDuration());
        } else if (state == Player.STATE_ENDED) {
            // ENDED changes no state holder here; it only calls onContentPause with the media, and
            // a null callback is skipped.
            Function1 function1Type2 = this.onContentPause;
            if (function1Type2 != null) {
                function1Type2.invoke(this.media);
            }
        }
    }
}
