package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository

class GetDownloadModelByIDUseCase(private val repository: DownloadFeatureRepository) {

    /**
     * Suspending call; the result is the model the repository finds for this download id.
     */
    suspend operator fun invoke(downloadId: String): DownloadModel? =
        repository.getDownloadItemByDownloadID(downloadId)
}
