/*
 * One object carries a holder, an extra and a long, and serves five callback interfaces, each of
 * which casts holder and extra to the types it expects. As a store function it inserts or
 * increments a dropped-event count in SQLite. As a remote task it sends a media item with a start
 * position for a controller. As a critical section it writes a future timestamp through the event
 * store, and as a continuation it passes its values to a ConfigFetcher.
 */
package app.logging;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import app.player.MediaEntry;
import app.remote.ConfigFetcher;

import app.session.ControllerImpl;
import app.session.RemoteTask;
import app.session.SessionBinder;

public final class LogEventDropRecorder implements app.util.Consumer, RemoteTask, app.sync.CriticalSection, app.store.StoreFunction, app.tasks.Continuation {

  /**
   * Cast at use to a String log source, ControllerImpl, UploadScheduler or ConfigFetcher depending
   * on the entry point, so a mismatched instance fails with ClassCastException.
   */
  public final Object holder;

  /**
   * Likewise cast to a DropReason, MediaEntry, EventContext or Map by the matching entry point.
   */
  public final Object extra;

  /**
   * Used as the dropped-event count, start position, time offset or fetch argument depending on
   * the entry point.
   */
  public final long value;

  public LogEventDropRecorder(ConfigFetcher fetcher, long value, HashMap map) {
    this.holder = fetcher;
    this.value = value;
    this.extra = map;
  }

  public LogEventDropRecorder(Object holder, long value, Object extra) {
    this.holder = holder;
    this.extra = extra;
    this.value = value;
  }

  /**
   * Queries for a row keyed by log source and reason code; if none exists it inserts one holding
   * the count, otherwise it adds the count in place, so recording 5 then 3 for one pair leaves 8.
   * Returns null in both cases.
   */
  @Override // app.store.StoreFunction
  public final Object apply(Object sqLiteDatabase) {

    String[] args = {(String) this.holder, Integer.toString(((app.events.DropReason) this.extra).code)};
    app.format.EventFormat format = app.store.EventStore.DEFAULT_FORMAT;
    Cursor cursor = ((SQLiteDatabase) sqLiteDatabase).rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
    CursorCallback reader = new CursorCallback(26);
    Object exists = app.store.EventStore.readCursor(cursor, reader);
    int reason = ((app.events.DropReason) this.extra).code;
    if (!((Boolean) exists).booleanValue()) {
      ContentValues contentValues = new ContentValues();
      contentValues.put("log_source", (String) this.holder);
      contentValues.put("reason", Integer.valueOf(reason));
      contentValues.put("events_dropped_count", Long.valueOf(this.value));
      ((SQLiteDatabase) sqLiteDatabase).insert("log_event_dropped", null, contentValues);
      return null;
    }
    ((SQLiteDatabase) sqLiteDatabase).execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + this.value + " WHERE log_source = ? AND reason = ?", new String[]{(String) this.holder, Integer.toString(reason)});
    return null;
  }

  /**
   * Sends the media item bundle, built with toBundle(true), and value as the start position
   * through the controller's stub, using the given sequence number.
   */
  @Override // app.session.RemoteTask
  public final void run(SessionBinder binder, int sequence) throws RemoteException {
    ControllerImpl controller = (ControllerImpl) this.holder;
    binder.setMediaItemWithStartPosition(controller.controllerStub, sequence, ((MediaEntry) this.extra).toBundle(true), this.value);
  }

  /**
   * Adds value to the scheduler clock's current time, e.g. 1000 plus 500 gives 1500, then stores
   * that time for the context inside a store transaction.
   */
  @Override // app.sync.CriticalSection
  public final Object execute() {

    app.scheduling.UploadScheduler scheduler = (app.scheduling.UploadScheduler) this.holder;
    app.context.EventContext context = (app.context.EventContext) this.extra;
    long nextTime = ((app.time.TimeSource) scheduler.clock).getTime() + this.value;
    app.store.EventStore store = (app.store.EventStore) scheduler.eventStore;
    store.getClass();
    store.inTransaction(new app.session.TimestampWriter(nextTime, context));
    return null;
  }

  @Override // app.util.Consumer
  public final void invoke(Object obj) {
    ((EventListener) obj).getClass();
  }

  /**
   * Returns whatever ConfigFetcher.fetch produces for value, the completed task and the map.
   */
  @Override // app.tasks.Continuation
  public final Object then(app.tasks.Task task) {

    ConfigFetcher fetcher = (ConfigFetcher) this.holder;
    Map map = (Map) this.extra;
    int[] values = ConfigFetcher.VALUES;
    return fetcher.fetch(this.value, task, map);
  }

}
