/*
 * Sets the numeric status of one download on the IO dispatcher; the caller's download ID is passed
 * to the repository as the content ID.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDownloadWithStatusUseCase(
  private val repository: DownloadFeatureRepository,
) {
    suspend operator fun invoke(
        downloadID: String,
        downloadStatus: Int
    ){
        // The caller resumes only after the update has run.
        withContext(Dispatchers.IO){
            repository.updateDownloadingWithStatus(
                downloadingStatus = downloadStatus,
                contentID = downloadID
            )
        }
    }
}
