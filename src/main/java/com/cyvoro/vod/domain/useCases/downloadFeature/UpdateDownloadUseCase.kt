/*
 * Saves a changed download model through the repository on the IO dispatcher, so callers on the
 * main thread do not block on the write.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDownloadUseCase(
   private val repository: DownloadFeatureRepository,
) {

    suspend operator fun invoke(
        model: DownloadModel
    ){
        withContext(Dispatchers.IO){
            repository.update(model)
        }
    }
}
