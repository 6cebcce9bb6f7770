/*
 * Stores the encrypted IV and key strings for one download on the IO dispatcher, passing the
 * caller's download ID to the repository as the content ID.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature

import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDownloadEncryptionParamUseCase(
   private val repository: DownloadFeatureRepository,
) {
    suspend operator fun invoke(
        downloadID: String,
        encryptedIV: String,
        encryptedKey: String
    ) {
        // Callers suspend until the repository write finishes.
        withContext(Dispatchers.IO) {
            repository.updateEncryptionParam(
                contentID = downloadID,
                downloadingIV = encryptedIV,
                downloadingKey = encryptedKey
            )
        }
    }

}
