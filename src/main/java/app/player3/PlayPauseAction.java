/*
 * No-argument callback that toggles playback. It goes to the Cast remote media client when a cast
 * session is connected and to the local Player otherwise. Both mode values run the same toggle. In
 * the local path the toggle also flips a Compose boolean state; the cast path leaves that state
 * alone.
 */
package app.player3;
import kotlin.jvm.internal.Lambda;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;


import app.cast.CastSessionHelper;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.Unit;

public final class PlayPauseAction extends Lambda implements Function0 {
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
                // Cast path: pauses if the remote client reports playing, else plays.
                // getMediaPlayer is fetched again and null-checked before each call, so a missing
                // client makes this a no-op.
                if (CastSessionHelper.isConnected()) {
                    RemoteMediaClient mediaPlayer3 = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                        RemoteMediaClient mediaPlayer4 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer4 != null) {
                            mediaPlayer4.pause();
                        }
                    } else {
                        RemoteMediaClient mediaPlayer5 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer5 != null) {
                            mediaPlayer5.play();
                        }
                    }
                } else {
                    Player player = this.$player;
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    // Inverts the stored boolean instead of reading isPlaying after the call.
                    // Example: state true with the player playing pauses the player and writes
                    // false.
                    this.$playingState.setValue(Boolean.valueOf(!((Boolean) this.$playingState.getValue()).booleanValue()));
                }
                return;
            default:
                if (CastSessionHelper.isConnected()) {
                    RemoteMediaClient mediaPlayer6 = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        RemoteMediaClient mediaPlayer7 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer7 != null) {
                            mediaPlayer7.pause();
                        }
                    } else {
                        RemoteMediaClient mediaPlayer8 = CastSessionHelper.getMediaPlayer();
                        if (mediaPlayer8 != null) {
                            mediaPlayer8.play();
                        }
                    }
                } else {
                    Player player2 = this.$player;
                    if (player2.isPlaying()) {
                        player2.pause();
                    } else {
                        player2.play();
                    }
                    this.$playingState.setValue(Boolean.valueOf(!((Boolean) this.$playingState.getValue()).booleanValue()));
                }
                return;
        }
    }

    @Override // li.Factory
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                togglePlayback();
                return Unit.INSTANCE;
            default:
                togglePlayback();
                return Unit.INSTANCE;
        }
    }
}
