package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository

class GetDownloadModelByStatusUseCase(private val repository: DownloadFeatureRepository) {

    /**
     * Suspending call; status is passed as a string and the result is one model.
     */
    suspend operator fun invoke(status: String): DownloadModel? =
        repository.getModelByDownloadingStatus(status)
}
