/*
 * Writes one PlaybackQualityEntity, or CatchEntity here, as an INSERT OR REPLACE row for
 * CatchDao_Impl, binding its four fields in the column order of the query.
 */
package com.cyvoro.vod.data.local.dao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.cyvoro.vod.data.local.entity.CatchEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

class CatchInsertionAdapter extends EntityInsertionAdapter<CatchEntity> {
  final CatchDao_Impl owner;

  public CatchInsertionAdapter(CatchDao_Impl owner, RoomDatabase database) {
    super(database);
    this.owner = owner;
    Intrinsics.checkNotNullParameter(database, "database");
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL so the row goes in without an explicit id, while any other
    // id, say 7, is written as given and OR REPLACE overwrites a conflicting row.
    return "INSERT OR REPLACE INTO `CatchEntity` (`id`,`url`,`response`,`lastUpdatedTime`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, CatchEntity entity) {
    // Indexes 1 to 4 follow the column list in createQuery, so the two must change together.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUrl());
    statement.bindString(3, entity.getResponse());
    statement.bindLong(4, entity.getLastUpdatedTime());
  }
}
