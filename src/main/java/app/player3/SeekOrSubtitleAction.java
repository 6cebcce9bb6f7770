package app.player3;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.ui.SubtitleView;

import com.google.android.gms.internal.pal.a9_2;

import li.Function1Type;

import app.cast.session.SeekRequest;

import xe.CastSessionHelper;

import v4.Player;

import z6.StyledPlayerView;

import app.tasks2.MediaPlayer;

import zh.UnitValue;

/**
 * Mode 0 seeks to the given position, either on the cast player or locally, where it also calls
 * e(). Other modes attach the player to a StyledPlayerView and lift the subtitles.
 */
public final class SeekOrSubtitleAction extends mi.Lambda implements Function1Type {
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
                    MediaPlayer mediaPlayer = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer != null) {
                        // Sends the cast seek with the position in its own units, plus the fixed
                        // extra arguments 0, false and null.
                        mediaPlayer.seek(new SeekRequest(longValue, 0, false, null));
                    }
                } else {
                    a9_2 playbackController = (a9_2) this.$player;
                    playbackController.c(longValue);
                    playbackController.e();
                }
                return UnitValue.INSTANCE;
            default:
                StyledPlayerView it = (StyledPlayerView) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                it.setPlayer(this.$player);
                SubtitleView subtitleView = it.getSubtitleView();
                if (subtitleView != null) {
                    // 0.5 puts the subtitle baseline half the view height above the bottom.
                    subtitleView.setBottomPaddingFraction(0.5f);
                }
                return UnitValue.INSTANCE;
        }
    }
}
