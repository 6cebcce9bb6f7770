/*
 * Slider change handler: each new float position marks the seeking flag true and stores the
 * position in the shared float state. Variant 0 also pushes the position into
 * PlaybackManager.seekPosition as a double, so the player follows the drag. Every other variant
 * only updates the two local states.
 */
package app.player;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class SeekBarChangeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final MutableState isSeeking;
    public final MutableFloatState sliderPosition;

    public SeekBarChangeHandler(MutableState isSeeking, MutableFloatState sliderPosition, int variant) {
        super(1);
        this.variant = variant;
        this.isSeeking = isSeeking;
        this.sliderPosition = sliderPosition;
    }

    public final void invoke(float value) {
        int variant = this.variant;
        MutableFloatState sliderPosition = this.sliderPosition;
        MutableState isSeeking = this.isSeeking;
        switch (variant) {
            case 0:
                isSeeking.setValue(Boolean.TRUE);
                MutableFloatState position = sliderPosition;
                position.setFloatValue(value);
                MutableState state = playback.PlaybackManager.state;
                // The double is taken from the stored float and widened, so a value of 0.25f is
                // forwarded as 0.25.
                double seekTo = position.getFloatValue();
                // Forward the new position to the player
                playback.PlaybackManager.seekPosition.setDoubleValue(seekTo);
                break;
            default:
                isSeeking.setValue(Boolean.TRUE);
                sliderPosition.setFloatValue(value);
                break;
        }
    }

    @Override
    public final Object invoke(Object value) {
        invoke(((Number) value).floatValue());
        return kotlin.Unit.INSTANCE;
    }
}
