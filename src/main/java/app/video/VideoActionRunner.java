/*
 * Wraps the opening of a video as a Function0 so it can be handed to a click handler. Every kind,
 * in both the outer and the inner switch, does the same two steps. First it calls
 * SwitchComposables.openVideo with the captured NavController and video, then it calls onDone if
 * onDone is not null.
 */
package app.video;

import androidx.navigation.NavController;
import app.switching.SwitchComposables;
import com.cyvoro.vod.domain.models.VideoModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Opens the video, then runs the optional onDone callback.
public final class VideoActionRunner extends Lambda implements Function0 {
    /**
     * Both switches read this value, but no value changes the result, because every branch opens
     * the same video in the same way.
     */
    public final int kind;
    public final NavController navController;
    public final VideoModel video;
    public final Function0 onDone;

    public VideoActionRunner(NavController navController, VideoModel video, Function0 onDone, int kind) {
        super(0);
        this.kind = kind;
        this.navController = navController;
        this.video = video;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navController;
        VideoModel video = this.video;
        // onDone is called only after openVideo returns, and a null onDone is skipped.
        Function0 onDone = this.onDone;
        switch (this.kind) {
            case 0:
                switch (kind) {
                    case 0:
                        SwitchComposables.openVideo(navController, video);
                        if (onDone != null) {
                            onDone.invoke();
                        }
                        break;
                    default:
                        SwitchComposables.openVideo(navController, video);
                        if (onDone != null) {
                            onDone.invoke();
                        }
                        break;
                }
                break;
            default:
                switch (kind) {
                    case 0:
                        SwitchComposables.openVideo(navController, video);
                        if (onDone != null) {
                            onDone.invoke();
                        }
                        break;
                    default:
                        SwitchComposables.openVideo(navController, video);
                        if (onDone != null) {
                            onDone.invoke();
                        }
                        break;
                }
        }
        return unit;
    }
}
