package player;

import controller.MusicController;

import li.k_2;
import li.t_2;

import x6.c0_2;
import x6.d0_2;

public final class PlaybackHolder implements MusicController {
    public d0_2 future;

    public t_2 stateListener;

    public k_2 errorListener;

    /**
     * Returns the future's result or null if it has not yet been delivered.
     */
    public final c0_2 resultOrNull() {
        lc.k_2 future = this.future;
        // Throws if future has not been assigned; get() is only called once isDone() is true, so
        // it does not block.
        return future.isDone() ? (c0_2) future.get() : null;
    }
}
