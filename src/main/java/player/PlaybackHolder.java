/*
 * Holds the pending media controller future together with a state listener and an error listener.
 * PlayerStateListener reads both listeners when the player reports events.
 */
package player;

import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function8;

public final class PlaybackHolder implements MusicController {
    public ListenableFuture<MediaController> controllerFuture;

    public Function8 stateListener;

    public Function1 errorListener;

    /**
     * Returns the future's result or null if it has not yet been delivered.
     */
    public final MediaController resultOrNull() throws ExecutionException, InterruptedException {
        ListenableFuture<MediaController> future = this.controllerFuture;
        // isDone is checked first so get never blocks here. A future that completed with an error
        // still throws ExecutionException from get.
        return future.isDone() ? future.get() : null;
    }
}
