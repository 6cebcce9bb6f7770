/*
 * Implements CatchDao on Room for CatchEntity rows looked up by url. It offers a blocking delete,
 * a suspending insert-or-replace, a suspending single-row read and a suspending upsert. Inserts go
 * through CatchInsertionAdapter and deletes through one reusable DELETE statement; both are built
 * in the constructor on the same RoomDatabase. The upsert passes an UpsertDispatcher of kind 0 to
 * withTransaction, which calls back through invokeUpsert into the interface's default upsert, so
 * that body runs inside one suspending transaction.
 */
package com.cyvoro.vod.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvoro.vod.data.local.entity.CatchEntity;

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

public final class CatchDao_Impl implements CatchDao {
  /**
   * The one database that every query, the insertion adapter and the shared delete statement run
   * against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CatchEntity> __insertionAdapterOfCatchEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCatchModel;

  public CatchDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatchEntity = new CatchInsertionAdapter(this, __db);
    // Compiled once and reused; each acquire must be paired with a release so later calls can take
    // the statement again.
    this.__preparedStmtOfDeleteCatchModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From CatchEntity WHERE url =?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps directly to int, String or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteCatchModel(final String url) {
    // Throws if called inside a suspending withTransaction block, because this blocking write
    // would not join that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCatchModel.acquire();
    int _argIndex = 1;
    // A null url binds NULL, and url = NULL never matches in SQL, so nothing is deleted.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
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
      // Runs even when the delete throws, so the shared statement is never left checked out.
      __preparedStmtOfDeleteCatchModel.release(_stmt);
    }
  }

  @Override
  public Object insertCatch(final CatchEntity catchEntity,
      final Continuation<? super Unit> continuation) {
    // With the true flag, Room runs the callable off the caller's thread; the transaction commits
    // only if insert returns, and endTransaction rolls it back otherwise.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCatchEntity.insert(catchEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final CatchEntity entity, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new UpsertDispatcher(0, this, entity), continuation);
  }

  /**
   * Static bridge that lets the separate UpsertDispatcher class reach the private delegateUpsert.
   */
  public static Object invokeUpsert(final CatchDao_Impl impl, final CatchEntity entity,
      final Continuation continuation) {
    return impl.delegateUpsert(entity, continuation);
  }

  private Object delegateUpsert(final CatchEntity entity, final Continuation continuation) {
    return CatchDao.DefaultImpls.upsert(this, entity, continuation);
  }

  @Override
  public Object getCatchModel(final String url,
      final Continuation<? super CatchEntity> continuation) {
    final String _sql = "SELECT * From CatchEntity WHERE url = ?";
    // Taken from Room's query pool with one argument slot, and handed back by release after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CatchEntity>() {
      @Override
      public CatchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are looked up by name, and a missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
          final CatchEntity _result;
          // Only the first row is read; zero rows yield null, for example when no row has this url
          // or when url was null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final long _tmpLastUpdatedTime;
            _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            _result = new CatchEntity(_tmpId,_tmpUrl,_tmpResponse,_tmpLastUpdatedTime);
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
