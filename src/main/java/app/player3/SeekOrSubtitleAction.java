/*
 * One-argument callback whose mode picks its job. Mode 0 takes a position in milliseconds and
 * seeks the Cast remote client when a session is connected, otherwise the local player, which then
 * plays. Any other mode takes a PlayerView, binds the captured player to it and raises the
 * subtitles.
 */
package app.player3;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.ui.SubtitleView;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.cast.MediaSeekOptions;

import app.cast.CastSessionHelper;


import androidx.media3.ui.PlayerView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.Unit;

public final class SeekOrSubtitleAction extends Lambda implements Function1 {
    public final int $mode;
    public final Player $player;

    public SeekOrSubtitleAction(Player player, int i) {
        super(1);
        this.$mode = i;
        this.$player = player;
    }

    @Override // li.Function1Type
    public final Object invoke(Object obj) {
        switch (this.$mode) {
            case 0:
                long longValue = ((Number) obj).longValue();
                if (CastSessionHelper.isConnected()) {
                    RemoteMediaClient mediaPlayer = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer != null) {
                        // Without a remote client the seek is skipped.
                        mediaPlayer.seek(new MediaSeekOptions.Builder().setPosition(longValue).build());
                    }
                } else {
                    Player playbackController = this.$player;
                    playbackController.seekTo(longValue);
                    // A local seek always resumes playback, even if the player was paused before.
                    playbackController.play();
                }
                return Unit.INSTANCE;
            default:
                PlayerView it = (PlayerView) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                it.setPlayer(this.$player);
                SubtitleView subtitleView = it.getSubtitleView();
                if (subtitleView != null) {
                    // A fraction of 0.5 sets the subtitle bottom padding to half the view height,
                    // which lifts captions to mid-screen.
                    subtitleView.setBottomPaddingFraction(0.5f);
                }
                return Unit.INSTANCE;
        }
    }
}
