/*
 * Holds one process-wide state for a single wrapped player and checks its position for jumps that
 * it reports as seeks. init stores the wrapper and listener, records a starting position and runs
 * a StatePollTask built around this manager. checkPosition compares each reading with the last
 * expected position and calls the listener's onUpdatePlayerPosition and onSeek. release clears
 * everything and removes the poll task from the main thread handler.
 */
package tv.zenmetor.smartlib.player;

import android.os.Handler;
import android.os.Looper;

import player.labgency.state.poll.StatePollTask;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class CytavexStateManager
{
    public static CytavexStateManager instance;
    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized CytavexStateManager getInstance()
    {
        if(instance == null)
        {
            instance = new CytavexStateManager();
        }
        return instance;
    }

    public CytavexPlayerWrapper playerWrapper;
    public boolean initialized;
    public boolean paused;
    public Runnable pollTask;

    /**
     * Tied to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mainHandler;

    public CytavexStateManager.IListener listener;
    public double lastPosition;

    public interface IListener
    {
        void onInit(Object player);

        void onStateChange(Object player, boolean oldState, boolean newState);

        void onSeek(Object player, double oldTimecode, double newTimecode);

        void onUpdatePlayerPosition(Object player, double timecode);
    }

    public CytavexStateManager()
    {
        this.initialized = false;
        this.paused = false;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void release()
    {
        LoggerManager.getInstance().info("BpkStateManager", "Destroying");

        // cancel poll
        mainHandler.removeCallbacks(pollTask);
        // Clearing the task and flags lets a later init start again from a fresh state.
        pollTask = null;
        paused = false;
        initialized = false;

        playerWrapper = null;
        listener = null;
    }

    void init(CytavexPlayerWrapper player, CytavexStateManager.IListener l)
    {
        initialized = false;
        paused = false;

        playerWrapper = player;

        if(playerWrapper != null)
        {
            // Baseline for the first seek check; with no wrapper it keeps its previous value.
            lastPosition = playerWrapper.getPosition();
        }

        listener = l;
        pollTask = new StatePollTask(CytavexStateManager.this);
        // The first run happens at once on the calling thread.
        pollTask.run();
    }

    public final synchronized void checkPosition()
    {
        // Read once, as release may clear the fields from another thread meanwhile.
        CytavexPlayerWrapper playerWrapper = this.playerWrapper;
        CytavexStateManager.IListener listener = this.listener;
        if(playerWrapper == null || listener == null)
        {
            return;
        }

        double timecode = playerWrapper.getPosition();
        listener.onUpdatePlayerPosition(playerWrapper, timecode);

        // a jump of more than one second from the expected position is reported as a seek
        if(!(timecode >= lastPosition - 1000 && timecode <= lastPosition + 1000))
        {
            // Example: lastPosition 10500 accepts readings from 9500 to 11500, so a reading of
            // 12000 is reported as a seek from 10500 to 12000.
            listener.onSeek(playerWrapper, lastPosition, timecode);
        }

        // The next expected position is a fresh reading plus 500, so a reading of 10000 sets
        // lastPosition to 10500.
        lastPosition = playerWrapper.getPosition() + 500;
    }
}
