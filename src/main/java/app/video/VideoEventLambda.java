/*
 * Builds a Function0 that turns one tap on a video menu item into an event carrying the captured
 * video. dispatch chooses the event type by kind, sends it to onEvent and then calls onDone.
 * invoke runs dispatch and returns Unit. Both callbacks are optional, and each is checked for null
 * separately.
 */
package app.video;

import app.history.ui.OnDeleteWatchHistoryClicked;
import app.playlist.video.OnDeletePlaylistClicked;
import app.showdetail.OnAddPlaylistClicked;
import app.showdetail.OnDownloadClicked;
import app.showdetail.OnShareClicked;
import com.cyvoro.vod.domain.models.VideoModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Dispatches the event chosen by kind for the video, then runs the optional onDone callback.
public final class VideoEventLambda extends Lambda implements Function0 {
    /**
     * Kind 0 sends OnDeleteWatchHistoryClicked, 1 sends OnDeletePlaylistClicked, 2 sends
     * OnShareClicked and 3 sends OnAddPlaylistClicked. Any other value, negatives included, sends
     * OnDownloadClicked.
     */
    public final int kind;
    public final Function1 onEvent;
    public final VideoModel video;
    public final Function0 onDone;

    public VideoEventLambda(Function1 onEvent, VideoModel video, Function0 onDone, int kind) {
        super(0);
        this.kind = kind;
        this.onEvent = onEvent;
        this.video = video;
        this.onDone = onDone;
    }

    public final void dispatch() {
        int kind = this.kind;
        Function0 onDone = this.onDone;
        VideoModel video = this.video;
        Function1 onEvent = this.onEvent;
        // In every branch the event goes out before onDone. onDone still runs when onEvent is
        // null, so the follow-up callback fires even when no event was delivered. Each call builds
        // a new event object around the same video reference.
        switch (kind) {
            case 0:
                if (onEvent != null) {
                    onEvent.invoke(new OnDeleteWatchHistoryClicked(video));
                }
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            case 1:
                if (onEvent != null) {
                    onEvent.invoke(new OnDeletePlaylistClicked(video));
                }
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            case 2:
                if (onEvent != null) {
                    onEvent.invoke(new OnShareClicked(video));
                }
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            case 3:
                if (onEvent != null) {
                    onEvent.invoke(new OnAddPlaylistClicked(video));
                }
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            default:
                if (onEvent != null) {
                    onEvent.invoke(new OnDownloadClicked(video));
                }
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        dispatch();
        return unit;
    }
}
