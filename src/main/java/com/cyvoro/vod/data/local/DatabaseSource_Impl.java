package com.cyvoro.vod.data.local;

import runtime.NullChecks;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.h0_2;
import androidx.room.i0_2;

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

import dbutil.ContextFactory;

import migration.SchemaMigration;

import platform.PlatformOpenHelper;

import schema.ColumnSchema;
import schema.TableSchema;

import shared.DatabaseCallback;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;
import sqlite.SqlOpenHelperConfig;

/**
 * Room implementation: schema creation, validation, invalidation tracking and lazily made DAOs.
 */
public final class DatabaseSource_Impl extends DatabaseSource {
    private volatile CatchDao _catchDao;
    private volatile DownloadDao _downloadDao;
    private volatile PlaybackQualityDao _playbackQualityDao;

    @Override
    public SqlOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 3; raising it without a migration fails validation on existing databases.
        RoomOpenHelper helper = new RoomOpenHelper(config, new h0_2(3) {
            @Override
            public void createAllTables(SqlDatabase db) {
                // Columns here must match onValidateSchema exactly, or opening reports a mismatch.
                db.execSql("CREATE TABLE IF NOT EXISTS `CatchEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `response` TEXT NOT NULL, `lastUpdatedTime` INTEGER NOT NULL)");
                db.execSql("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workRequestID` TEXT NOT NULL, `downloadID` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `videoID` TEXT NOT NULL, `videoName` TEXT NOT NULL, `videoImg` TEXT NOT NULL, `showID` TEXT NOT NULL, `showName` TEXT NOT NULL, `showImg` TEXT NOT NULL, `seasonName` TEXT NOT NULL, `localName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `mediaDuration` TEXT NOT NULL, `downloadStatus` TEXT NOT NULL, `downloadedByte` TEXT NOT NULL, `totalByte` TEXT NOT NULL, `downloadSpeed` TEXT NOT NULL, `downloadTime` TEXT NOT NULL, `nextFlag` INTEGER NOT NULL, `encryptedIV` TEXT NOT NULL, `encryptedKey` TEXT NOT NULL, `isRadio` TEXT NOT NULL, `profileID` TEXT NOT NULL)");
                db.execSql("CREATE TABLE IF NOT EXISTS `PlaybackQualityEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileID` TEXT NOT NULL, `quality` TEXT NOT NULL)");
                // Room stores the identity hash in row 42 to detect schema changes; it must equal
                // the hash passed to the helper.
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afdb0638dcccfe824b8f9af6f96a78de')");
            }

            @Override
            public void dropAllTables(SqlDatabase db) {
                db.execSql("DROP TABLE IF EXISTS `CatchEntity`");
                db.execSql("DROP TABLE IF EXISTS `DownloadEntity`");
                db.execSql("DROP TABLE IF EXISTS `PlaybackQualityEntity`");
                // Callbacks are only touched; no drop hook is invoked on them.
                List list = DatabaseSource_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SqlDatabase db) {
                List list = DatabaseSource_Impl.this.mCallbacks;
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.getClass();
                        NullChecks.checkParameter(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(SqlDatabase db) {
                // Database is stored before invalidation tracking starts, which reads from it.
                DatabaseSource_Impl.this.mDatabase = db;
                DatabaseSource_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = DatabaseSource_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SqlDatabase db) {
                ContextFactory.prepareMigration(db);
            }

            @Override
            public void onPostMigrate(SqlDatabase db) {
            }

            @Override
            public i0_2 onValidateSchema(SqlDatabase db) {
                // Expected shape for each table; the first mismatch returns an invalid result
                // naming that table with both schemas.
                HashMap _columnsCatchEntity = new HashMap(4);
                _columnsCatchEntity.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                _columnsCatchEntity.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, true));
                _columnsCatchEntity.put("response", new ColumnSchema(0, 1, "response", "TEXT", null, true));
                _columnsCatchEntity.put("lastUpdatedTime", new ColumnSchema(0, 1, "lastUpdatedTime", "INTEGER", null, true));
                HashSet _foreignKeysCatchEntity = new HashSet(0);
                HashSet _indicesCatchEntity = new HashSet(0);
                TableSchema _infoCatchEntity = new TableSchema("CatchEntity", _columnsCatchEntity, _foreignKeysCatchEntity, _indicesCatchEntity);
                TableSchema _existingCatchEntity = TableSchema.read(db, "CatchEntity");
                if (!_infoCatchEntity.equals(_existingCatchEntity)) {
                    return new i0_2("CatchEntity(com.cyvoro.vod.data.local.entity.CatchEntity).\n" + " Expected:\n" + _infoCatchEntity + "\n Found:\n" + _existingCatchEntity, false);
                }
                HashMap _columnsDownloadEntity = new HashMap(25);
                _columnsDownloadEntity.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                _columnsDownloadEntity.put("workRequestID", new ColumnSchema(0, 1, "workRequestID", "TEXT", null, true));
                _columnsDownloadEntity.put("downloadID", new ColumnSchema(0, 1, "downloadID", "TEXT", null, true));
                _columnsDownloadEntity.put("downloadUrl", new ColumnSchema(0, 1, "downloadUrl", "TEXT", null, true));
                _columnsDownloadEntity.put("expiryDate", new ColumnSchema(0, 1, "expiryDate", "TEXT", null, true));
                _columnsDownloadEntity.put("videoID", new ColumnSchema(0, 1, "videoID", "TEXT", null, true));
                _columnsDownloadEntity.put("videoName", new ColumnSchema(0, 1, "videoName", "TEXT", null, true));
                _columnsDownloadEntity.put("videoImg", new ColumnSchema(0, 1, "videoImg", "TEXT", null, true));
                _columnsDownloadEntity.put("showID", new ColumnSchema(0, 1, "showID", "TEXT", null, true));
                _columnsDownloadEntity.put("showName", new ColumnSchema(0, 1, "showName", "TEXT", null, true));
                _columnsDownloadEntity.put("showImg", new ColumnSchema(0, 1, "showImg", "TEXT", null, true));
                _columnsDownloadEntity.put("seasonName", new ColumnSchema(0, 1, "seasonName", "TEXT", null, true));
                _columnsDownloadEntity.put("localName", new ColumnSchema(0, 1, "localName", "TEXT", null, true));
                _columnsDownloadEntity.put("localPath", new ColumnSchema(0, 1, "localPath", "TEXT", null, true));
                _columnsDownloadEntity.put("mediaDuration", new ColumnSchema(0, 1, "mediaDuration", "TEXT", null, true));
                _columnsDownloadEntity.put("downloadStatus", new ColumnSchema(0, 1, "downloadStatus", "TEXT", null, true));
                _columnsDownloadEntity.put("downloadedByte", new ColumnSchema(0, 1, "downloadedByte", "TEXT", null, true));
                _columnsDownloadEntity.put("totalByte", new ColumnSchema(0, 1, "totalByte", "TEXT", null, true));
                _columnsDownloadEntity.put("downloadSpeed", new ColumnSchema(0, 1, "downloadSpeed", "TEXT", null, true));
                _columnsDownloadEntity.put("downloadTime", new ColumnSchema(0, 1, "downloadTime", "TEXT", null, true));
                _columnsDownloadEntity.put("nextFlag", new ColumnSchema(0, 1, "nextFlag", "INTEGER", null, true));
                _columnsDownloadEntity.put("encryptedIV", new ColumnSchema(0, 1, "encryptedIV", "TEXT", null, true));
                _columnsDownloadEntity.put("encryptedKey", new ColumnSchema(0, 1, "encryptedKey", "TEXT", null, true));
                _columnsDownloadEntity.put("isRadio", new ColumnSchema(0, 1, "isRadio", "TEXT", null, true));
                _columnsDownloadEntity.put("profileID", new ColumnSchema(0, 1, "profileID", "TEXT", null, true));
                HashSet _foreignKeysDownloadEntity = new HashSet(0);
                HashSet _indicesDownloadEntity = new HashSet(0);
                TableSchema _infoDownloadEntity = new TableSchema("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
                TableSchema _existingDownloadEntity = TableSchema.read(db, "DownloadEntity");
                if (!_infoDownloadEntity.equals(_existingDownloadEntity)) {
                    return new i0_2("DownloadEntity(com.cyvoro.vod.data.local.entity.DownloadEntity).\n" + " Expected:\n" + _infoDownloadEntity + "\n Found:\n" + _existingDownloadEntity, false);
                }
                HashMap _columnsPlaybackQualityEntity = new HashMap(3);
                _columnsPlaybackQualityEntity.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                _columnsPlaybackQualityEntity.put("profileID", new ColumnSchema(0, 1, "profileID", "TEXT", null, true));
                _columnsPlaybackQualityEntity.put("quality", new ColumnSchema(0, 1, "quality", "TEXT", null, true));
                HashSet _foreignKeysPlaybackQualityEntity = new HashSet(0);
                HashSet _indicesPlaybackQualityEntity = new HashSet(0);
                TableSchema _infoPlaybackQualityEntity = new TableSchema("PlaybackQualityEntity", _columnsPlaybackQualityEntity, _foreignKeysPlaybackQualityEntity, _indicesPlaybackQualityEntity);
                TableSchema _existingPlaybackQualityEntity = TableSchema.read(db, "PlaybackQualityEntity");
                if (!_infoPlaybackQualityEntity.equals(_existingPlaybackQualityEntity)) {
                    return new i0_2("PlaybackQualityEntity(com.cyvoro.vod.data.local.entity.PlaybackQualityEntity).\n" + " Expected:\n" + _infoPlaybackQualityEntity + "\n Found:\n" + _existingPlaybackQualityEntity, false);
                }
                // Reached only when all three tables match.
                return new i0_2(null, true);
            }
        }, "afdb0638dcccfe824b8f9af6f96a78de", "5bc7e21af6dc2e98611dce3a0b6e00ad");
        Context context = config.a;
        NullChecks.checkParameter(context, "context");
        String str = config.b;
        SqlOpenHelperConfig configuration = new SqlOpenHelperConfig(context, str, helper, false, false);
        return config.c.create(configuration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Table names must match the created tables, or change notifications for them will not
        // fire.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "CatchEntity", "DownloadEntity", "PlaybackQualityEntity");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map linkedHashMap = new HashMap();
        linkedHashMap.put(CatchDao.class, CatchDao_Impl.getRequiredConverters());
        linkedHashMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        linkedHashMap.put(PlaybackQualityDao.class, PlaybackQualityDao_Impl.getRequiredConverters());
        return linkedHashMap;
    }

    @Override
    public List<SchemaMigration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking database work and is refused on the main thread.
        super.assertNotMainThread();
        SqlDatabase _db = ((PlatformOpenHelper) super.getOpenHelper()).getWritable();
        try {
            // All three deletes commit together or not at all.
            super.beginTransaction();
            _db.execSql("DELETE FROM `CatchEntity`");
            _db.execSql("DELETE FROM `DownloadEntity`");
            _db.execSql("DELETE FROM `PlaybackQualityEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint runs after the transaction ends so the cleared pages can be reclaimed by
            // VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSql("VACUUM");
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
