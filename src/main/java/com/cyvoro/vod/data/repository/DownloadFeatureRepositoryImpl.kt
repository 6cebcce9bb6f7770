/*
 * Persists download records through the download DAO, converting between stored entities and
 * DownloadModel with the mapper functions, and schedules the background download job. Reads turn a
 * null DAO result into an empty list or null, and writes pass numeric values such as status and
 * byte counts to the DAO as strings. startWorkManager builds a one-time request that needs a
 * connected network and carries the download id. It stores that request's id on the record through
 * updateWorkerId, then enqueues the request under a fixed unique name. Because the policy is
 * REPLACE, at most one such job is queued or running at a time.
 */
package com.cyvoro.vod.data.repository

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import codec.StoredValueCodec
import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.mapper.toDownloadEntity
import com.cyvoro.vod.data.mapper.toDownloadModel
import com.cyvoro.vod.data.remote.services.DownloadWorkManager
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository

class DownloadFeatureRepositoryImpl(
    private val db: DatabaseSource,
    private val workManager: WorkManager
) :
    DownloadFeatureRepository {
    /**
     * A null result from the DAO becomes an empty list, so callers never need a null check here.
     */
    override suspend fun getAllDownloadedVideoList(profileID: String): List<DownloadModel> =
        db.downloadDao().getAllDownloadedVideoList(profileID)?.map { it.toDownloadModel() } ?: listOf()

    override suspend fun getDownloadModelByMediaID(
        mediaID: String,
        profileID: String
    ): DownloadModel? =
        db.downloadDao().getDownloadModelByMediaID(mediaID, profileID)?.toDownloadModel()

    override suspend fun insertDownloadItem(model: DownloadModel) {
        db.downloadDao().insert(model.toDownloadEntity())
    }

    override suspend fun updateDownloadingWithStatus(downloadID: String, status: Int) {
        // The status is stored as text, so a status of 2 is written as "2".
        db.downloadDao().updateDownloadingWithStatus(downloadID, status.toString())
    }

    override suspend fun updateDownloadedBytes(downloadID: String, downloadedByte: String) {
        db.downloadDao().updateDownloadedBytes(downloadID, downloadedByte)
    }

    override suspend fun deleteDownload(downloadID: String) {
        db.downloadDao().deleteDownload(downloadID)
    }

    /**
     * Numeric fields are stored as strings, and the local name and path are encoded with the
     * stored-value codec before they are written.
     */
    override suspend fun update(model: DownloadModel) {
        db.downloadDao().update(
            downloadID = model.downloadID,
            downloadedByte = model.downloadedByte.toString(),
            totalByte = model.totalByte.toString(),
            downloadSpeed = model.downloadSpeed.toString(),
            downloadStatus = model.downloadStatus.toString(),
            mediaDuration = model.mediaDuration,
            localName = StoredValueCodec.transform(model.localName, false),
            localPath = StoredValueCodec.transform(model.localPath, false),
            nextFlag = model.nextFlag,
            downloadTime = model.downloadTime.toString(),
        )
    }

    override suspend fun updateEncryptionParam(downloadID: String, encryptedIV: String, encryptedKey: String) {
        db.downloadDao().updateEncryptionParam(downloadID, encryptedIV, encryptedKey)
    }

    override suspend fun getDownloadItemByDownloadID(downloadID: String): DownloadModel? {
        return db.downloadDao().getDownloadItemByDownloadID(downloadID)?.toDownloadModel()
    }


    override suspend fun updateWorkerId(model: DownloadModel) {
        // The DAO takes the work request id first and the download id second, the reverse of most
        // calls in this class.
        db.downloadDao().updateDownloadModel(model.workRequestID, model.downloadID)
    }

    override suspend fun updateNextDownload(model: DownloadModel) {
        db.downloadDao().updateNextDownload(model.downloadID, model.nextFlag)
    }

    override suspend fun getModelByDownloadingStatus(status: String): DownloadModel? {
        return db.downloadDao().getModelByDownloadingStatus(status)?.toDownloadModel()
    }

    override suspend fun getDownloadVideoListByShowID(
        showID: String,
        profileID: String
    ): List<DownloadModel> {
        return db.downloadDao().getDownloadVideoListByShowID(showID, profileID)
            ?.map { it.toDownloadModel() } ?: listOf()
    }

    override suspend fun startWorkManager(model: DownloadModel) {
        // The download id is the only input handed to the job, and it is stored under this key.
        val inputData = Data.Builder().putString("KEY_DOWNLOAD_ITEM_ID", model.downloadID).build()
        // The job is held back until a network connection is available.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val myWorkRequest =
            OneTimeWorkRequestBuilder<DownloadWorkManager>().setConstraints(constraints)
                .setInputData(inputData)
                .build()
        // Persist the work request id before the work is enqueued
        val workRequestIDUpdatedInstance =
            model.copy(workRequestID = myWorkRequest.id.toString())
        // Only the copy carries the new request id, and the caller's model keeps its old value.
        updateWorkerId(workRequestIDUpdatedInstance)
        // With REPLACE, any unfinished work under the same unique name is cancelled, so starting a
        // new download stops a download already in progress.
        workManager.enqueueUniqueWork(
            "downloadWorker1212",
            ExistingWorkPolicy.REPLACE,
            mutableListOf(
                myWorkRequest
            )
        )
    }
}
