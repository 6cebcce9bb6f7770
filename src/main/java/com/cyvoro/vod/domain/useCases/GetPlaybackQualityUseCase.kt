package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.models.PlaybackQualityModel
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository

class GetPlaybackQualityUseCase(private val repository: PlaybackQualityRepository) {

    /**
     * Suspending call: returns the quality model for this id.
     */
    suspend operator fun invoke(id: String): PlaybackQualityModel? = repository.getQuality(id)
}
