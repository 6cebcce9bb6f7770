/*
 * Declares the app's Room database over the UrlModel cache table, opened through SQLCipher's
 * SupportFactory so the file is encrypted. One instance is built lazily, named after the app name
 * plus ".db".
 */
package com.jalranor.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jalranor.R;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public static AppDatabase getAppDatabase(Context context) {
        // The passphrase bytes and the factory are rebuilt on every call, but they are only used
        // when no instance exists yet.
        byte[] bytes = SQLiteDatabase.getBytes("DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray());
        final SupportFactory factory = new SupportFactory(bytes);

        if (INSTANCE == null) {
            // With fallbackToDestructiveMigration, a schema version change that has no registered
            // migration drops and recreates the tables, which loses the cached rows.
            INSTANCE = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AppDatabase.class,
                    context.getString(R.string.app_name) + ".db")
                    .openHelperFactory(factory)
                    .fallbackToDestructiveMigration()
                    .build();

        }
        return INSTANCE;
    }

    /**
     * Only clears the reference, so the next getAppDatabase call builds a fresh instance.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    // Add all Dao's here
    public abstract Daos.UrlDao urlDao();

    public static final Migration encryption_migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Do nothing
        }
    };
}
