package player.labgency.state.poll;

import tv.zenmetor.smartlib.player.CytavexPlayerWrapper;
import tv.zenmetor.smartlib.player.CytavexStateManager;

/**
 * The poll of the Cytavex state manager: every 500 ms, while it is the manager's poll task, it
 * reports a pause or resume of the player (onInit on its first run) and checks the position.
 */
public class StatePollTask implements Runnable {
    private static final long PERIOD_MS = 500;

    private final CytavexStateManager manager;

    public StatePollTask(CytavexStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (manager) {
            CytavexPlayerWrapper playerWrapper = manager.playerWrapper;
            CytavexStateManager.IListener listener = manager.listener;
            if (manager.pollTask != this || playerWrapper == null || listener == null) {
                return;
            }
            boolean paused = playerWrapper.isPaused();
            if (!manager.initialized) {
                manager.initialized = true;
                manager.paused = paused;
                listener.onInit(playerWrapper);
            } else if (paused != manager.paused) {
                listener.onStateChange(playerWrapper, !manager.paused, !paused);
                manager.paused = paused;
            }
        }
        manager.checkPosition();
        manager.mainHandler.postDelayed(this, PERIOD_MS);
    }
}
