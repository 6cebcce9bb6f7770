/*
 * Implements PlaybackQualityDao on Room for PlaybackQualityEntity rows looked up by profileID. It
 * offers a blocking delete, a suspending insert-or-replace, a suspending single-row read and a
 * suspending upsert. Inserts use PlaybackQualityInsertionAdapter and deletes use one reusable
 * DELETE statement; both are created in the constructor against the same RoomDatabase. The upsert
 * hands an UpsertDispatcher of kind 1 to withTransaction, which routes through invokeUpsert to the
 * interface's default upsert, so that body runs inside one suspending transaction.
 */
package com.cyvoro.vod.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity;

import androidx.room.RoomDatabaseKt;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

public final class PlaybackQualityDao_Impl implements PlaybackQualityDao {
  /**
   * The database shared by every query, the insertion adapter and the delete statement.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaybackQualityEntity> __insertionAdapterOfPlaybackQualityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaybackQuality;

  public PlaybackQualityDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackQualityEntity = new PlaybackQualityInsertionAdapter(this, __db);
    // Compiled once and reused across calls; every acquire needs a matching release.
    this.__preparedStmtOfDeletePlaybackQuality = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From PlaybackQualityEntity WHERE profileID =?";
        return _query;
      }
    };
  }

  /**
   * Empty because the id, profileID and quality columns need no type conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deletePlaybackQuality(final String profileID) {
    // Throws when reached from inside a suspending withTransaction block, where this blocking
    // write would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaybackQuality.acquire();
    int _argIndex = 1;
    // A null profileID binds NULL; profileID = NULL never matches in SQL, so no row is deleted.
    if (profileID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even if the delete throws, so the shared statement is returned for the next caller.
      __preparedStmtOfDeletePlaybackQuality.release(_stmt);
    }
  }

  @Override
  public Object insertPlayback(final PlaybackQualityEntity playbackEntity,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable off the caller's thread; the insert commits only
    // if it returns normally, and endTransaction rolls back otherwise.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaybackQualityEntity.insert(playbackEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final PlaybackQualityEntity entity, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new UpsertDispatcher(1, this, entity), continuation);
  }

  /**
   * Static entry point so UpsertDispatcher can reach the private delegateUpsert from outside this
   * class.
   */
  public static Object invokeUpsert(final PlaybackQualityDao_Impl impl, final PlaybackQualityEntity entity,
      final Continuation continuation) {
    return impl.delegateUpsert(entity, continuation);
  }

  private Object delegateUpsert(final PlaybackQualityEntity entity, final Continuation continuation) {
    return PlaybackQualityDao.DefaultImpls.upsert(this, entity, continuation);
  }

  @Override
  public Object getPlaybackQuality(final String profileID,
      final Continuation<? super PlaybackQualityEntity> continuation) {
    final String _sql = "SELECT * From PlaybackQualityEntity WHERE profileID = ?";
    // Borrowed from Room's pool with one argument slot, and returned by release once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileID);
    }
    // Lets cancelling the coroutine stop the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlaybackQualityEntity>() {
      @Override
      public PlaybackQualityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Each column is found by name, and a missing one throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "profileID");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final PlaybackQualityEntity _result;
          // Only the first row is used; no match gives null, as with an unknown profileID or a
          // null one.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProfileID;
            _tmpProfileID = _cursor.getString(_cursorIndexOfProfileID);
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            _result = new PlaybackQualityEntity(_tmpId,_tmpProfileID,_tmpQuality);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
