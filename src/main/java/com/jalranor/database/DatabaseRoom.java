/*
 * Provides URL cache update and lookup through AppDatabase's shared UrlDao. The builder does not
 * allow main-thread queries, so these calls must run off the main thread.
 */
package com.jalranor.database;

import android.content.Context;

import com.jalranor.models.UrlModel;

public class DatabaseRoom {
    private static final String TAG = DatabaseRoom.class.getName();
    AppDatabase db;

    private DatabaseRoom(Context mContext) {
        db = AppDatabase.getAppDatabase(mContext);
    }

    private static DatabaseRoom instance;

    /**
     * Each call creates a new wrapper and overwrites the static field. All wrappers still share
     * AppDatabase's single database instance.
     */
    public static DatabaseRoom with(Context context) {
        instance = new DatabaseRoom(context);
        return instance;
    }

    public void updateUrlModel(UrlModel url) {
        db.urlDao().updateUrlModel(url);
    }

    public UrlModel getUrlModel(String mUrl) {
        return db.urlDao().getUrlModel(mUrl);
    }

}
