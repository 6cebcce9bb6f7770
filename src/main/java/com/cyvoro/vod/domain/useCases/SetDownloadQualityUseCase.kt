/*
 * Saves the download quality choice only when the returned flow is collected; the flow emits
 * nothing and just completes.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.flow

class SetDownloadQualityUseCase(private val dataStore: DataStorePreferences) {
    operator fun invoke(isHighQuality: Boolean) = flow<Unit> {
        dataStore.setDownloadHighQuality(isHighQuality)
    }
}
