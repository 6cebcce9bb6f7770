package app.player;

import s0.f1_2;
import s0.i1_2;
import s0.q1_2;
import s0.y2_2;

/**
 * Slider value-change handler. Every variant marks the user as seeking and moves the slider. Only
 * variant 0 also pushes the position to playback.
 */
public final class SeekBarChangeHandler extends mi.k_2 implements li.k_2 {
    public final int variant;
    public final i1_2 isSeeking;
    public final f1_2 sliderPosition;

    public SeekBarChangeHandler(i1_2 isSeeking, f1_2 sliderPosition, int variant) {
        super(1);
        this.variant = variant;
        this.isSeeking = isSeeking;
        this.sliderPosition = sliderPosition;
    }

    public final void invoke(float value) {
        int variant = this.variant;
        f1_2 sliderPosition = this.sliderPosition;
        i1_2 isSeeking = this.isSeeking;
        switch (variant) {
            case 0:
                isSeeking.setValue(Boolean.TRUE);
                y2_2 position = (y2_2) sliderPosition;
                // The value is stored first and read back via h(), so the seek uses the value the
                // state holds rather than the raw argument.
                position.i(value);
                q1_2 state = playback.PlaybackManager.state;
                double seekTo = position.h();
                // Forward the new position to the player
                playback.PlaybackManager.seekPosition.h(seekTo);
                break;
            default:
                isSeeking.setValue(Boolean.TRUE);
                ((y2_2) sliderPosition).i(value);
                break;
        }
    }

    @Override
    public final Object invoke(Object value) {
        invoke(((Number) value).floatValue());
        return zh.q_2.a;
    }
}
