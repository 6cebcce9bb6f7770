/*
 * Implements UrlDao on Room. An insertion adapter binds UrlModel fields to a prepared INSERT, a
 * shared DELETE statement removes rows by url, and a SELECT builds one UrlModel from the first
 * matching row. Each write runs in its own transaction. updateUrlModel wraps the inherited
 * delete-then-insert in an outer transaction, so both steps commit together or neither does.
 */
package com.jalranor.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalranor.models.UrlModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Daos_UrlDao_Impl extends Daos.UrlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UrlModel> __insertionAdapterOfUrlModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUrlModel;

  public Daos_UrlDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUrlModel = new EntityInsertionAdapter<UrlModel>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final UrlModel entity) {
        // uid goes through nullif(?, 0) in the query. A model with uid 0 inserts NULL and SQLite
        // assigns the next autoincrement id. A model with uid 5 inserts row 5, and the insert
        // aborts if that id already exists.
        statement.bindLong(1, entity.getUid());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        if (entity.getResponse() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResponse());
        }
        statement.bindLong(4, entity.getLast_updated_time());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `UrlModel` (`uid`,`url`,`response`,`last_updated_time`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteUrlModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From UrlModel WHERE url =?";
        return _query;
      }
    };
  }

  @Override
  void insert(final UrlModel... urlModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUrlModel.insert(urlModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateUrlModel(final UrlModel urlModel) {
    // The inner delete and insert open nested transactions. If either step throws, this outer one
    // is never marked successful, so the delete is rolled back as well.
    __db.beginTransaction();
    try {
      super.updateUrlModel(urlModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteUrlModel(final String mUrl) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is released in the outer finally, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUrlModel.acquire();
    // In SQL, "url = NULL" matches no row, so a null url deletes nothing.
    if (mUrl == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, mUrl);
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
      __preparedStmtOfDeleteUrlModel.release(_stmt);
    }
  }

  @Override
  UrlModel getUrlModel(final String mUrl) {
    final String _sql = "SELECT * From UrlModel WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null url matches no row, so the method returns null.
    if (mUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mUrl);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed and the cursor is not copied, so the query reads rows
    // directly from the database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_time");
      final UrlModel _result;
      // Only the first matching row is read; any further rows with the same url are ignored.
      if (_cursor.moveToFirst()) {
        _result = new UrlModel();
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        _result.setResponse(_tmpResponse);
        _result.setLast_updated_time(_cursor.getLong(_cursorIndexOfLastUpdatedTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so they run whether
      // or not reading the row fails.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
