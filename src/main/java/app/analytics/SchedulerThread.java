/*
 * Worker thread that must take a permit from the scheduler's semaphore before running anything. It
 * then drains its blocking queue of ScheduledTask, setting the thread priority for each task. When
 * the queue runs dry it waits up to 30 seconds on its lock. If the queue is still empty under the
 * scheduler lock, it shuts down, which releases the permit, wakes waiters and clears the
 * scheduler's reference to this thread.
 */
package app.analytics;

import java.util.concurrent.BlockingQueue;

import ui.dialog.confirm.ConfigurationProvider;

public final class SchedulerThread extends Thread {
    public final TaskScheduler scheduler;
    public final Object lock;
    public final BlockingQueue queue;
    /**
     * Guarded by scheduler.schedulerLock; it makes shutdown run its body once even though run can
     * call it twice.
     */
    public boolean finished = false;

    public SchedulerThread(TaskScheduler scheduler, String name, BlockingQueue blockingQueue) {
        this.scheduler = scheduler;
        common.Preconditions.checkNotNull(blockingQueue);
        lock = new Object();
        queue = blockingQueue;
        setName(name);
    }

    public final void onInterrupted(InterruptedException ex) {
        scheduler.getAppLogger().error.log(ex, ConfigurationProvider.format(getName(), " was interrupted"));
    }

    public final void shutdown() {
        synchronized (scheduler.schedulerLock) {
            if (!finished) {
                scheduler.semaphore.release();
                scheduler.schedulerLock.notifyAll();
                // Identity comparison decides which scheduler slot to clear, so a thread that has
                // already been replaced leaves the newer thread's slot alone.
                if (this == scheduler.worker) {
                    scheduler.worker = null;
                } else if (this == scheduler.network) {
                    scheduler.network = null;
                } else {
                    scheduler.getAppLogger().warning.log("Current scheduler thread is neither worker nor network");
                }
                finished = true;
            }
        }
    }

    @Override
    public final void run() {
        // Wait for the scheduler to become available.
        boolean semaphoreAcquired = false;
        // An interrupt is logged and the acquire retried, so the loop never moves on without a
        // permit.
        while (!semaphoreAcquired) {
            try {
                scheduler.semaphore.acquire();
                semaphoreAcquired = true;
            } catch (InterruptedException interruptedException) {
                onInterrupted(interruptedException);
            }
        }

        try {
            // The starting priority is captured so that high-priority tasks run at it and the
            // others run at 10, Android's background priority.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                // Poll for available tasks
                ScheduledTask task = (ScheduledTask) queue.poll();
                if (task != null) {
                    android.os.Process.setThreadPriority(task.highPriority ? threadPriority : BACKGROUND_PRIORITY);
                    task.run();
                } else {
                    synchronized (lock) {
                        // Wait for a new task if the queue is still empty.
                        if (queue.peek() == null) {
                            scheduler.getClass();
                            try {
                                // The wait ends on a notify of lock or after 30,000 ms.
                                lock.wait(WAIT_TIME);
                            } catch (InterruptedException interruptedException) {
                                onInterrupted(interruptedException);
                            }
                        }
                    }
                    // After waiting, verify if the queue is still empty and exit if so.
                    synchronized (scheduler.schedulerLock) {
                        // Checking and shutting down under schedulerLock makes the empty check and
                        // the slot clearing one atomic step for other holders of that lock.
                        if (queue.peek() == null) {
                            shutdown();
                            return;
                        }
                    }
                }
            }
        } finally {
            // This also covers a task that throws; after an early return it is a no-op because
            // finished is already true.
            shutdown();
        }
    }

    private static final int BACKGROUND_PRIORITY = 10;
    private static final int WAIT_TIME = 30_000;
}
