package com.cyvoro.vod.data.local.dao;

import com.cyvoro.vod.data.local.entity.CatchEntity;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import core.UnitValue;

/**
 * Room DAO for cached responses keyed by url; the suspend-style methods return either their result
 * or COROUTINE_SUSPENDED.
 */
public interface CatchDao {

    public Object getCatchModel(String url, Continuation<? super CatchEntity> continuation);

    void deleteCatchModel(String url);

    public Object insertCatch(CatchEntity catchEntity, Continuation<? super UnitValue> continuation);

    public Object upsert(CatchEntity entity, Continuation<? super UnitValue> continuation);

    final class DefaultImpls {
        /**
         * Delete then insert, so a row with the same url is replaced rather than duplicated. The
         * delete runs synchronously and is not rolled back if the insert fails.
         */
        public static Object upsert(CatchDao dao, CatchEntity entity, Continuation<? super UnitValue> continuation) {
            dao.deleteCatchModel(entity.getUrl());
            if(dao.insertCatch(entity, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED)
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            return UnitValue.INSTANCE;
        }
    }
}
