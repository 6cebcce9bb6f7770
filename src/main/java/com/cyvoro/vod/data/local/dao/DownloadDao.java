package com.cyvoro.vod.data.local.dao;

import com.cyvoro.vod.data.local.entity.DownloadEntity;

import coroutines.Continuation;

import java.util.List;

import core.UnitValue;

/**
 * Suspend-style download DAO; each method returns its result or COROUTINE_SUSPENDED. Lookups are
 * scoped by show, media, download id or profile.
 */
public interface DownloadDao {

    /**
     * Lists downloads for a show that belong to the given profile.
     */
    Object getDownloadVideoListByShowID(String showID, String profileId,
            Continuation<? super List<DownloadEntity>> continuation);

    Object getDownloadModelByMediaID(String mediaID, String profileId,
            Continuation<? super DownloadEntity> continuation);

    /**
     * Status is given as a string here, while update takes status as an int.
     */
    Object updateDownloadingWithStatus(String downloadID, String status,
            Continuation<? super UnitValue> continuation);

    /**
     * Byte counts are passed as strings, not numbers.
     */
    Object updateDownloadedBytes(String downloadID, String downloadedBytes,
            Continuation<? super UnitValue> continuation);

    Object updateEncryptionParam(String downloadID, String key, String iv,
            Continuation<? super UnitValue> continuation);

    /**
     * Returns one entity in the given status, or null when none match.
     */
    Object getModelByDownloadingStatus(String status,
            Continuation<? super DownloadEntity> continuation);

    Object insert(DownloadEntity downloadEntity, Continuation<? super UnitValue> continuation);

    Object deleteDownload(String downloadID, Continuation<? super UnitValue> continuation);

    Object getAllDownloadedVideoList(String showId,
            Continuation<? super List<DownloadEntity>> continuation);

    Object update(String downloadID, String mediaID, String showID, String title, String url, String filePath, String key, String iv,int status, String totalBytes, Continuation<? super UnitValue> continuation);

    Object getDownloadItemByDownloadID(String id, Continuation<? super DownloadEntity> continuation);

    Object updateDownloadModel(String downloadID, String model, Continuation<? super UnitValue> continuation);

    /**
     * Sets the next-download flag for one download id to the value of first.
     */
    Object updateNextDownload(String downloadID, int first, Continuation<? super UnitValue> continuation);
}
