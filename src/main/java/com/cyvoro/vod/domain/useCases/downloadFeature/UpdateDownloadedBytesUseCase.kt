/*
 * Records a download's progress by passing its downloaded byte count to the repository on the IO
 * dispatcher.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDownloadedBytesUseCase(
    private val repository: DownloadFeatureRepository,
) {
    /**
     * downloadedBytes is passed through unparsed, so its format is set by the caller.
     */
    suspend operator fun invoke(
        downloadID: String,
        downloadedBytes: String
    ){
        withContext(Dispatchers.IO){
            repository.updateDownloadedBytes(
                downloadedBytes = downloadedBytes,
                contentID = downloadID
            )
        }
    }
}
