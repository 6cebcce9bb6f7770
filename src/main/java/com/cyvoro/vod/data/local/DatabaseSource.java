/*
 * Declares the Room database with three DAOs and hands out one instance per process.
 * Companion.invoke uses double-checked locking on LOCK, so only the first caller builds the
 * database through createDatabase. Later callers get the cached instance without taking the lock.
 */
package com.cyvoro.vod.data.local;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import com.cyvoro.vod.data.local.dao.CatchDao;
import com.cyvoro.vod.data.local.dao.DownloadDao;
import com.cyvoro.vod.data.local.dao.PlaybackQualityDao;

import tv.cyvoro.vod.R;

public abstract class DatabaseSource extends RoomDatabase {
    private static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that reads the field outside the lock sees a fully built database.
     */
    private static volatile DatabaseSource instance;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public abstract CatchDao catchDao();

    public abstract DownloadDao downloadDao();

    public abstract PlaybackQualityDao playbackDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final DatabaseSource invoke(Context mContext) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            DatabaseSource database = instance;
            if (database == null) {
                synchronized (DatabaseSource.LOCK) {
                    // Read again under the lock, because another thread may have built the
                    // database between the first check and entering the lock.
                    database = instance;
                    if (database == null) {
                        database = Companion.createDatabase(mContext);
                        instance = database;
                    }
                }
            }
            return database;
        }

        private final DatabaseSource createDatabase(Context mContext) {
            // Room is given the application context, so the database does not hold on to an
            // activity passed in as mContext.
            Context applicationContext = mContext.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            String appName = mContext.getString(R.string.app_name);
            // The file name is the app_name string plus ".db"; for example, a name X gives X.db.
            RoomDatabase.Builder<DatabaseSource> databaseBuilder = Room.databaseBuilder(applicationContext, DatabaseSource.class, appName + ".db");
            // When the stored schema version has no migration path, Room drops and recreates every
            // table, and all stored rows are lost.
            databaseBuilder.fallbackToDestructiveMigration();
            return databaseBuilder.build();
        }
    }
}
