/*
 * Maps objects to random six-digit ids, so native objects such as touch events can be handed to
 * the script as plain numbers and found again later. Entries hold weak references tied to a queue.
 * An object reclaimed by the garbage collector leaves the table the next time findById or register
 * purges that queue.
 */
package tv.zenmetor.smartlib.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class CoreMemory {
  public static CoreMemory instance;

  public Set<WeakIdRef<Object>> entries;
  public ReferenceQueue<Object> queue;

  public CoreMemory() {
      entries = new HashSet<>();
      queue = new ReferenceQueue<>();
  }

  public static CoreMemory getInstance() {
    if (instance == null) {
      instance = new CoreMemory();
    }

    return instance;
  }

  @SuppressWarnings("unchecked")
  public void purgeCleared() {
    for (WeakIdRef<Object> entryToClean = (WeakIdRef<Object>) queue.poll(); entryToClean != null; entryToClean = (WeakIdRef<Object>) queue.poll()) {
      if (entries.contains(entryToClean)) {
        onRemoved(entryToClean.id);
        entries.remove(entryToClean);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T findById(int id) {
    purgeCleared();

    for (WeakIdRef<Object> entry : entries) {
      if (entry.id == id) {
        return (T) entry.get();
      }
    }

    return null;
  }

  /**
   * Registering the same reference again returns its existing id; equal but distinct objects get
   * separate ids.
   */
  public int register(Object element) {
    purgeCleared();

    for (WeakIdRef<Object> entry : entries) {
      if (entry.get() == element) {
        LoggerManager.getInstance().debug("BpkCoreMemory", "id " + entry.id + " already stored");
        return entry.id;
      }
    }

    boolean createId = true;
    Random random = new Random();
    // nextInt(888889) yields 0 to 888888, so adding 111111 gives 111111 to 999999. The loop below
    // redraws until no stored entry holds the id.
    int id = random.nextInt(999999 - 111111 + 1) + 111111;

    while (createId) {
      createId = false;

      for (WeakIdRef<Object> entry : entries) {
        if (entry.id == id) {
          id = random.nextInt(999999 - 111111 + 1) + 111111;
          createId = true;
        }
      }
    }

    LoggerManager.getInstance().debug("BpkCoreMemory", "id " + id + " registered");
    WeakIdRef<Object> entry = new WeakIdRef<>(element, id, queue);
    entries.add(entry);

    return id;
  }

  /**
   * Drops every entry, logging each id, without waiting for collection. Ids handed out earlier
   * then resolve to null.
   */
  public void clearAll() {
      for (WeakIdRef<Object> entry : entries) {
        onRemoved(entry.id);
      }

      entries.clear();
  }

  public static class WeakIdRef<T> extends WeakReference<T> {
    public final int id;

    public WeakIdRef(T element, int id, ReferenceQueue<? super T> queue) {
        super(element, queue);

        this.id = id;
    }
  }

  public void onRemoved(int id) {
    LoggerManager.getInstance().debug("BpkCoreMemory", "id " + id + " removed");
  }
}
