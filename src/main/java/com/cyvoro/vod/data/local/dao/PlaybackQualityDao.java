package com.cyvoro.vod.data.local.dao;

import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import core.UnitValue;

/**
 * Room DAO for each profile's playback quality; the suspend-style methods return their result or
 * COROUTINE_SUSPENDED.
 */
public interface PlaybackQualityDao {


    public Object getPlaybackQuality(String profileID, Continuation<? super PlaybackQualityEntity> continuation);

    void deletePlaybackQuality(String profileID);

    public Object insertPlayback(PlaybackQualityEntity playbackEntity, Continuation<? super UnitValue> continuation);

    public Object upsert(PlaybackQualityEntity entity, Continuation<? super UnitValue> continuation);

    final class DefaultImpls {
        /**
         * Deletes by profileID before inserting, which keeps one row per profile. The delete is
         * synchronous and stays in effect if the insert fails.
         */
        public static Object upsert(PlaybackQualityDao dao, PlaybackQualityEntity entity, Continuation<? super UnitValue> continuation) {
            dao.deletePlaybackQuality(entity.getProfileID());
            if(dao.insertPlayback(entity, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED)
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            return UnitValue.INSTANCE;
        }
    }
}
