/*
 * Writes one PlaybackQualityEntity as an INSERT OR REPLACE row for PlaybackQualityDao_Impl,
 * binding its three fields in the column order of the query.
 */
package com.cyvoro.vod.data.local.dao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

class PlaybackQualityInsertionAdapter extends EntityInsertionAdapter<PlaybackQualityEntity> {
  final PlaybackQualityDao_Impl owner;

  public PlaybackQualityInsertionAdapter(PlaybackQualityDao_Impl owner, RoomDatabase database) {
    super(database);
    this.owner = owner;
    Intrinsics.checkNotNullParameter(database, "database");
  }

  @Override
  public String createQuery() {
    // nullif maps an id of 0 to NULL so the row is inserted without an explicit id; a nonzero id
    // such as 3 is kept, and OR REPLACE overwrites a conflicting row.
    return "INSERT OR REPLACE INTO `PlaybackQualityEntity` (`id`,`profileID`,`quality`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PlaybackQualityEntity entity) {
    // Indexes 1 to 3 match the column list in createQuery, so reordering one means reordering the
    // other.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getProfileID());
    statement.bindString(3, entity.getQuality());
  }
}
