/*
 * Runs work on one dedicated thread. Tasks given before start are held in a pending list, and
 * executeFirst can place one at its head. start drains the list in order on the new thread. After
 * that, execute submits directly and makes a caller on another thread wait for the result.
 */
package tv.zenmetor.smartlib.engine.executor;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class CoreExecutor {
  public volatile ExecutorService service;
  public Thread executorThread;

  public final ArrayList<Runnable> pending = new ArrayList<>();

  /**
   * The null check is repeated under the lock. A task added to pending before start takes the lock
   * is drained by start; otherwise service is already set and the task is submitted directly.
   */
  public void execute(Runnable runnable) {
    if (service == null) {
      synchronized (pending) {
        if (service == null) {
          pending.add(runnable);
          return;
        }
      }
    }
    // After shutdown the task is dropped without running.
    if (!service.isShutdown()) {
      Future<?> future = service.submit(runnable);

      // Calls from the executor thread itself must not block on their own task
      if (Thread.currentThread() != executorThread) {
        try {
          // Waits at most one minute. A failure or timeout is only printed, and a timed-out task
          // may still run later.
          future.get(1, TimeUnit.MINUTES);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void executeFirst(Runnable runnable) {
    if (service == null) {
      synchronized (pending) {
        pending.add(0, runnable);
      }
    } else {
      LoggerManager.getInstance().warn("BpkCoreExecutor", "Cannot execute first when the executor is started");
    }
  }

  public void shutdown() {
    if (service != null) {
      service.shutdownNow();
    }
  }

  public void start() {
    // The first task records the worker thread, so execute can tell calls made from inside a task.
    service = Executors.newSingleThreadExecutor();

    try {
      service.submit(() -> {
        executorThread = Thread.currentThread();
      }).get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
    }

    // Each pending task is awaited in turn, so start returns only after all of them finished or
    // hit the one-minute limit.
    synchronized (pending) {
      for (Runnable runnable : pending) {
        try {
          service.submit(runnable).get(1, TimeUnit.MINUTES);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      pending.clear();
    }
  }
}
