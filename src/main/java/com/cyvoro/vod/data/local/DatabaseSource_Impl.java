/*
 * Implements the abstract database with Room's runtime. createOpenHelper gives Room a delegate for
 * schema version 3 that creates, drops and validates three tables: CatchEntity, DownloadEntity and
 * PlaybackQualityEntity. The invalidation tracker watches the same three tables, so observers are
 * told when their rows change. Each DAO getter creates its DAO once, under this object's lock.
 * clearAllTables deletes every row in one transaction and then compacts the file.
 */
package com.cyvoro.vod.data.local;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.cyvoro.vod.data.local.dao.CatchDao;
import com.cyvoro.vod.data.local.dao.CatchDao_Impl;
import com.cyvoro.vod.data.local.dao.DownloadDao;
import com.cyvoro.vod.data.local.dao.DownloadDao_Impl;
import com.cyvoro.vod.data.local.dao.PlaybackQualityDao;
import com.cyvoro.vod.data.local.dao.PlaybackQualityDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseSource_Impl extends DatabaseSource {
    /**
     * Volatile, so the lock-free first read in each getter sees a fully constructed DAO.
     */
    private volatile CatchDao _catchDao;
    private volatile DownloadDao _downloadDao;
    private volatile PlaybackQualityDao _playbackQualityDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares version 3 with the version stored in the file to decide whether
        // to create the tables, migrate them or fall back to dropping them.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each table has an autoincrement integer id. Every other column is NOT NULL, so
                // inserts must give a value for each one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CatchEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `response` TEXT NOT NULL, `lastUpdatedTime` INTEGER NOT NULL)");
                // Byte counts, speed, time and duration are stored as TEXT; only id and nextFlag
                // are INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workRequestID` TEXT NOT NULL, `downloadID` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `videoID` TEXT NOT NULL, `videoName` TEXT NOT NULL, `videoImg` TEXT NOT NULL, `showID` TEXT NOT NULL, `showName` TEXT NOT NULL, `showImg` TEXT NOT NULL, `seasonName` TEXT NOT NULL, `localName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `mediaDuration` TEXT NOT NULL, `downloadStatus` TEXT NOT NULL, `downloadedByte` TEXT NOT NULL, `totalByte` TEXT NOT NULL, `downloadSpeed` TEXT NOT NULL, `downloadTime` TEXT NOT NULL, `nextFlag` INTEGER NOT NULL, `encryptedIV` TEXT NOT NULL, `encryptedKey` TEXT NOT NULL, `isRadio` TEXT NOT NULL, `profileID` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PlaybackQualityEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileID` TEXT NOT NULL, `quality` TEXT NOT NULL)");
                // Room keeps the schema identity hash in row 42 of room_master_table. On open it
                // compares that hash with the one passed to RoomOpenHelper, to catch a schema that
                // changed without a version bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afdb0638dcccfe824b8f9af6f96a78de')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `CatchEntity`");
                db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
                db.execSQL("DROP TABLE IF EXISTS `PlaybackQualityEntity`");
                List list = DatabaseSource_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = DatabaseSource_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database handle and the invalidation tracker are set up before user
                // callbacks run, so any query a callback makes is already tracked.
                DatabaseSource_Impl.this.mDatabase = db;
                DatabaseSource_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = DatabaseSource_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration and removes FTS sync triggers; with no FTS tables
                // here, it has nothing to remove.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected TableInfo for each table and compares it with what
                // TableInfo.read finds in the file. The first mismatch returns false with an
                // Expected/Found message, and Room then refuses to open the database. Each column
                // is given as name, type, NOT NULL, primary-key position (1 for id, 0 otherwise),
                // no default value, and as declared in the entity.
                HashMap _columnsCatchEntity = new HashMap(4);
                _columnsCatchEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCatchEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsCatchEntity.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
                _columnsCatchEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysCatchEntity = new HashSet(0);
                HashSet _indicesCatchEntity = new HashSet(0);
                TableInfo _infoCatchEntity = new TableInfo("CatchEntity", _columnsCatchEntity, _foreignKeysCatchEntity, _indicesCatchEntity);
                TableInfo _existingCatchEntity = TableInfo.read(db, "CatchEntity");
                // Equality compares columns, foreign keys and indices. An added, removed or
                // retyped column makes this check fail, even when the version number is unchanged.
                if (!_infoCatchEntity.equals(_existingCatchEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CatchEntity(com.cyvoro.vod.data.local.entity.CatchEntity).\n" + " Expected:\n" + _infoCatchEntity + "\n Found:\n" + _existingCatchEntity);
                }
                // The capacity of 25 matches the 25 columns in the CREATE statement for
                // DownloadEntity.
                HashMap _columnsDownloadEntity = new HashMap(25);
                _columnsDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDownloadEntity.put("workRequestID", new TableInfo.Column("workRequestID", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("downloadID", new TableInfo.Column("downloadID", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("videoID", new TableInfo.Column("videoID", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("videoImg", new TableInfo.Column("videoImg", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("showID", new TableInfo.Column("showID", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("showName", new TableInfo.Column("showName", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("showImg", new TableInfo.Column("showImg", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("seasonName", new TableInfo.Column("seasonName", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("localName", new TableInfo.Column("localName", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("mediaDuration", new TableInfo.Column("mediaDuration", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("downloadedByte", new TableInfo.Column("downloadedByte", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("totalByte", new TableInfo.Column("totalByte", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("downloadSpeed", new TableInfo.Column("downloadSpeed", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("downloadTime", new TableInfo.Column("downloadTime", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("nextFlag", new TableInfo.Column("nextFlag", "INTEGER", true, 0, null, 1));
                _columnsDownloadEntity.put("encryptedIV", new TableInfo.Column("encryptedIV", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("encryptedKey", new TableInfo.Column("encryptedKey", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("isRadio", new TableInfo.Column("isRadio", "TEXT", true, 0, null, 1));
                _columnsDownloadEntity.put("profileID", new TableInfo.Column("profileID", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysDownloadEntity = new HashSet(0);
                HashSet _indicesDownloadEntity = new HashSet(0);
                TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
                TableInfo _existingDownloadEntity = TableInfo.read(db, "DownloadEntity");
                if (!_infoDownloadEntity.equals(_existingDownloadEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DownloadEntity(com.cyvoro.vod.data.local.entity.DownloadEntity).\n" + " Expected:\n" + _infoDownloadEntity + "\n Found:\n" + _existingDownloadEntity);
                }
                HashMap _columnsPlaybackQualityEntity = new HashMap(3);
                _columnsPlaybackQualityEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlaybackQualityEntity.put("profileID", new TableInfo.Column("profileID", "TEXT", true, 0, null, 1));
                _columnsPlaybackQualityEntity.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysPlaybackQualityEntity = new HashSet(0);
                HashSet _indicesPlaybackQualityEntity = new HashSet(0);
                TableInfo _infoPlaybackQualityEntity = new TableInfo("PlaybackQualityEntity", _columnsPlaybackQualityEntity, _foreignKeysPlaybackQualityEntity, _indicesPlaybackQualityEntity);
                TableInfo _existingPlaybackQualityEntity = TableInfo.read(db, "PlaybackQualityEntity");
                if (!_infoPlaybackQualityEntity.equals(_existingPlaybackQualityEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlaybackQualityEntity(com.cyvoro.vod.data.local.entity.PlaybackQualityEntity).\n" + " Expected:\n" + _infoPlaybackQualityEntity + "\n Found:\n" + _existingPlaybackQualityEntity);
                }
                // Reached only when all three tables match, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "afdb0638dcccfe824b8f9af6f96a78de", "5bc7e21af6dc2e98611dce3a0b6e00ad");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String str = config.name;
        // The helper is passed as the open callback, so SQLite open, create and upgrade events
        // reach the delegate above; the two false flags are positional options of the
        // configuration.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, str, helper, false, false);
        // The factory in the configuration chooses the SQLite implementation that actually opens
        // the file.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // No shadow tables or views are declared, so only these three table names can trigger
        // invalidation.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "CatchEntity", "DownloadEntity", "PlaybackQualityEntity");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters it needs; Room checks these against the
        // converters given to the builder.
        Map linkedHashMap = new HashMap();
        linkedHashMap.put(CatchDao.class, CatchDao_Impl.getRequiredConverters());
        linkedHashMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        linkedHashMap.put(PlaybackQualityDao.class, PlaybackQualityDao_Impl.getRequiredConverters());
        return linkedHashMap;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations, so a version change depends on the destructive fallback
        // set in DatabaseSource.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, on a
            // failure, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CatchEntity`");
            _db.execSQL("DELETE FROM `DownloadEntity`");
            _db.execSQL("DELETE FROM `PlaybackQualityEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so a failed delete rolls the transaction back rather
            // than leaving it open.
            super.endTransaction();
            // A full checkpoint writes the write-ahead log into the main file. VACUUM then shrinks
            // the file, but only when no outer transaction is open, because SQLite rejects VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CatchDao catchDao() {
        CatchDao it;
        CatchDao it2 = this._catchDao;
        if (it2 != null) {
            return it2;
        }
        synchronized (this) {
            if (_catchDao == null) {
                _catchDao = new CatchDao_Impl(this);
            }
            it = _catchDao;
        }
        return it;
    }

    @Override
    public DownloadDao downloadDao() {
        DownloadDao it;
        DownloadDao it2 = this._downloadDao;
        if (it2 != null) {
            return it2;
        }
        synchronized (this) {
            if (_downloadDao == null) {
                _downloadDao = new DownloadDao_Impl(this);
            }
            it = _downloadDao;
        }
        return it;
    }

    @Override
    public PlaybackQualityDao playbackDao() {
        PlaybackQualityDao it;
        PlaybackQualityDao it2 = this._playbackQualityDao;
        if (it2 != null) {
            return it2;
        }
        synchronized (this) {
            if (_playbackQualityDao == null) {
                _playbackQualityDao = new PlaybackQualityDao_Impl(this);
            }
            it = _playbackQualityDao;
        }
        return it;
    }
}
