package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository

class GetAllDownloadVideoUseCase(private val repository: DownloadFeatureRepository) {

    /**
     * Suspending call; returns the repository's list of downloads for this user directly.
     */
    suspend operator fun invoke(userId: String): List<DownloadModel> =
        repository.getAllDownloadedVideoList(userId)
}
