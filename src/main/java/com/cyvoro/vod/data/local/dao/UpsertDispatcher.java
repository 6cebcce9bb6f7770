/*
 * Wraps a DAO and its entity as a one-argument function, so withTransaction can supply the
 * continuation later and the matching DAO's invokeUpsert then runs inside the transaction.
 */
package com.cyvoro.vod.data.local.dao;

import com.cyvoro.vod.data.local.entity.CatchEntity;
import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

// Runs the transactional upsert of a DAO: kind 0 targets CatchDao_Impl, any other kind PlaybackQualityDao_Impl.
public final class UpsertDispatcher implements Function1 {
  public final int kind;

  public final Object dao;

  public final Object entity;

  public UpsertDispatcher(int kind, Object dao, Object entity) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

  @Override
    public final Object invoke(Object continuation) {
        // The casts rely on kind matching the stored objects; a PlaybackQualityDao_Impl stored
        // under kind 0 would fail with a ClassCastException.
        switch (kind) {
            case 0:
                return CatchDao_Impl.invokeUpsert((CatchDao_Impl) this.dao, (CatchEntity) this.entity, (Continuation) continuation);
            default:
                return PlaybackQualityDao_Impl.invokeUpsert((PlaybackQualityDao_Impl) this.dao, (PlaybackQualityEntity) this.entity, (Continuation) continuation);
        }
    }
}
