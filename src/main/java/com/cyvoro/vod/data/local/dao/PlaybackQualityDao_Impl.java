package com.cyvoro.vod.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity;

import tasks.TaskRunner;

import coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dbaccess.ContextFactory;

import sqlite.SupportSQLiteStatement;

import cursors.ComposeUtilsKt;

import core.UnitValue;

/**
 * Room implementation of PlaybackQualityDao; the delete statement is shared and released after
 * every use.
 */
public final class PlaybackQualityDao_Impl implements PlaybackQualityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaybackQualityEntity> __insertionAdapterOfPlaybackQualityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaybackQuality;

  public PlaybackQualityDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackQualityEntity = new PlaybackQualityInsertionAdapter(this, __db);
    this.__preparedStmtOfDeletePlaybackQuality = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null profileID binds NULL, which matches no row.
        final String _query = "DELETE From PlaybackQualityEntity WHERE profileID =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deletePlaybackQuality(final String profileID) {
    // Blocking delete; it must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaybackQuality.acquire();
    int _argIndex = 1;
    if (profileID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.p();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Always hand the shared statement back, even after a failure.
      __preparedStmtOfDeletePlaybackQuality.release(_stmt);
    }
  }

  @Override
  public Object insertPlayback(final PlaybackQualityEntity playbackEntity,
      final Continuation<? super UnitValue> continuation) {
    return ContextFactory.executeWrite(__db, new Callable<UnitValue>() {
      @Override
      public UnitValue call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaybackQualityEntity.insert(playbackEntity);
          __db.setTransactionSuccessful();
          return UnitValue.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final PlaybackQualityEntity entity, final Continuation<? super UnitValue> continuation) {
    // Kind 1 makes UpsertDispatcher call this DAO's delete+insert inside a single transaction.
    return TaskRunner.execute(__db, new UpsertDispatcher(1, this, entity), continuation);
  }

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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.h(1, _sql);
    int _argIndex = 1;
    if (profileID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileID);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return ContextFactory.executeRead(__db, _cancellationSignal, new Callable<PlaybackQualityEntity>() {
      @Override
      public PlaybackQualityEntity call() throws Exception {
        final Cursor _cursor = ContextFactory.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = ComposeUtilsKt.columnIndexOf(_cursor, "id");
          final int _cursorIndexOfProfileID = ComposeUtilsKt.columnIndexOf(_cursor, "profileID");
          final int _cursorIndexOfQuality = ComposeUtilsKt.columnIndexOf(_cursor, "quality");
          final PlaybackQualityEntity _result;
          // Only the first matching row is used; no row yields null.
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
          // Releases the pooled query once the cursor is closed.
          _statement.t();
        }
      }
    }, continuation);
  }
}
