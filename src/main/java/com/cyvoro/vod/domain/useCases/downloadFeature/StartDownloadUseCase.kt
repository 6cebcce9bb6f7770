package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartDownloadUseCase(
    private val repository: DownloadFeatureRepository,
) {
    /**
     * Only the first queued item starts the worker; while any row is already in the downloading
     * status, the new row waits in the database for the running worker.
     */
    suspend fun onDataAdded(model: DownloadModel) {
        // The insert must come before the status check so the new row is stored whether or not a
        // worker is started.
        withContext(Dispatchers.IO) {
            // -- insert download item into Database
            repository.insertDownloadItem(model)

            // -- get a download data model from the database
            val dataModelFromDatabase = repository
                .getModelByDownloadingStatus(
                    downloadingStatus = DownloadStatus.DOWNLOADING.type.toString()
                )

            // -- check if there is a download service running or not
            if (null == dataModelFromDatabase) {
                // -- start the download service
                repository.startWorkManager(model)
            }
        }
    }
}
