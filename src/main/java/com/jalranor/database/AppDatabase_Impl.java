/*
 * Supplies the concrete Room wiring for AppDatabase. The open helper's delegate, at schema version
 * 2, creates the UrlModel table and Room's master table. When a database is opened, it checks the
 * existing UrlModel table against the expected columns. It forwards create, open and
 * destructive-migration events to any registered callbacks. The class also builds the invalidation
 * tracker for UrlModel, empties the table on request and hands out one shared UrlDao.
 */
package com.jalranor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile Daos.UrlDao _daos;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares the identity hash passed below with the one stored in
    // room_master_table to detect a schema change. A mismatch leads to migration or, with the
    // builder's destructive fallback, to recreation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `UrlModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `response` TEXT, `last_updated_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash passed to RoomOpenHelper, or later opens
        // treat the schema as changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c4ceee34e0e893a2038a8a2dc2ab7f7')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `UrlModel`");
        // Callbacks are told about the destructive migration after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set up before user callbacks
        // run, so those callbacks can already run queries and observe changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before migration; UrlModel is not an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Expected layout: uid is the non-null primary key at position 1, url and response are
        // nullable text, and last_updated_time is a non-null integer. No foreign keys and no
        // indices are expected.
        final HashMap<String, TableInfo.Column> _columnsUrlModel = new HashMap<String, TableInfo.Column>(4);
        _columnsUrlModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlModel.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlModel.put("last_updated_time", new TableInfo.Column("last_updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrlModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrlModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrlModel = new TableInfo("UrlModel", _columnsUrlModel, _foreignKeysUrlModel, _indicesUrlModel);
        final TableInfo _existingUrlModel = TableInfo.read(db, "UrlModel");
        // Any difference returns an invalid result carrying both table descriptions, and Room
        // refuses to open the database.
        if (! _infoUrlModel.equals(_existingUrlModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UrlModel(com.jalranor.models.UrlModel).\n"
                  + " Expected:\n" + _infoUrlModel + "\n"
                  + " Found:\n" + _existingUrlModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c4ceee34e0e893a2038a8a2dc2ab7f7", "9d571822e2b9d580803cf985ca6edcde");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, which is SQLCipher's SupportFactory in AppDatabase, so
    // the file is opened with the passphrase.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only UrlModel is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UrlModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because it does blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UrlModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends, since SQLite cannot VACUUM
      // inside a transaction. The inTransaction check skips VACUUM when a caller's outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Daos.UrlDao.class, Daos_UrlDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Daos.UrlDao urlDao() {
    // Double-checked locking on a volatile field, so concurrent callers share one DAO instance and
    // only the first call takes the lock.
    if (_daos != null) {
      return _daos;
    } else {
      synchronized(this) {
        if(_daos == null) {
          _daos = new Daos_UrlDao_Impl(this);
        }
        return _daos;
      }
    }
  }
}
