package app.player3;

import com.google.android.gms.internal.pal.a9_2;

import li.Factory;

import androidx.compose.runtime.MutableState;

import v4.Player;

import xe.CastSessionHelper;

import app.tasks2.MediaPlayer;

import zh.UnitValue;

/**
 * Toggles playback on the cast player when a session is connected, otherwise on the local player.
 * Both modes behave the same.
 */
public final class PlayPauseAction extends mi.Lambda implements Factory {
    public final int $mode;
    public final MutableState $playingState;
    public final Player $player;

    public PlayPauseAction(Player player, MutableState mutableStateHolder, int i) {
        super(0);
        this.$mode = i;
        this.$player = player;
        this.$playingState = mutableStateHolder;
    }

    public final void togglePlayback() {
        switch (this.$mode) {
            case 0:
                // With casting, the remote player's own isPlaying() decides the direction, and
                // playingState is not changed.
                if (CastSessionHelper.isConnected()) {
                    MediaPlayer mediaPlayer3 = CastSessionHelper.getMediaPlayer();
                    // The media player is fetched again before each call, so a session that drops
                    // between calls is skipped by the null checks.
                    if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                        MediaPlayer mediaPlayer4 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer4 != null) {
                            mediaPlayer4.pause();
                        }
                    } else {
                        MediaPlayer mediaPlayer5 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer5 != null) {
                            mediaPlayer5.play();
                        }
                    }
                } else {
                    Player player = this.$player;
                    // The local direction follows j0(), while playingState is simply flipped from
                    // its stored value. The two can drift apart if the state is changed elsewhere.
                    if (((a9_2) player).j0()) {
                        ((a9_2) player).pause();
                    } else {
                        ((a9_2) player).e();
                    }
                    this.$playingState.setValue(Boolean.valueOf(!((Boolean) this.$playingState.getValue()).booleanValue()));
                }
                return;
            default:
                if (CastSessionHelper.isConnected()) {
                    MediaPlayer mediaPlayer6 = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        MediaPlayer mediaPlayer7 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer7 != null) {
                            mediaPlayer7.pause();
                        }
                    } else {
                        MediaPlayer mediaPlayer8 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer8 != null) {
                            mediaPlayer8.play();
                        }
                    }
                } else {
                    Player player2 = this.$player;
                    if (((a9_2) player2).j0()) {
                        ((a9_2) player2).pause();
                    } else {
                        ((a9_2) player2).e();
                    }
                    this.$playingState.setValue(Boolean.valueOf(!((Boolean) this.$playingState.getValue()).booleanValue()));
                }
                return;
        }
    }

    @Override // li.Factory
    public final Object invoke() {
        // Both cases call the same toggle; togglePlayback branches on the mode itself.
        switch (this.$mode) {
            case 0:
                togglePlayback();
                return UnitValue.INSTANCE;
            default:
                togglePlayback();
                return UnitValue.INSTANCE;
        }
    }
}
