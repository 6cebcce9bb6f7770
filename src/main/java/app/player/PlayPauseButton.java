/*
 * Picks the pause drawable when playing is true and the play drawable otherwise. It then passes
 * that painter, the str_play_pause text and a modifier to androidx.compose.foundation.a_2.c,
 * unless the call can be skipped.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import tv.cyvoro.vod.R;

import androidx.compose.ui.Modifier;
public final class PlayPauseButton extends Lambda implements Function2 {
    public final boolean playing;

    public PlayPauseButton(boolean playing) {
        super(2);
        this.playing = playing;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
        androidx.compose.runtime.Composer skippingComposer;
        // Masking with 0xb keeps bits 0, 1 and 3, and the body is skipped only when they read 2
        // and the composer allows skipping. For example, changed 6 gives 6 & 0xb = 2 and may skip,
        // while changed 3 stays 3 and runs the body.
        if ((((Number) changed).intValue() & 0xb) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.a_2.n(Modifier.Companion, 10);
            int iconRes = this.playing ? R.drawable.ic_pause_svg : R.drawable.ic_play_svg;
            androidx.compose.ui.graphics.painter.Painter painter = f8.f_2.p1(iconRes, composer);
            String status_play = ob.f_2.z0(R.string.str_play_pause, composer);
            androidx.compose.foundation.a_2.c(painter, status_play, modifier, null, x1.k_2.b, 0.0F, null, composer, 24968, 104);
        }
        return Unit.INSTANCE;
    }
}
