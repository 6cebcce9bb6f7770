/*
 * Stores the Wi-Fi-only download setting once the returned flow is collected; no value is emitted,
 * so collectors only await completion.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.flow

class SetDownloadWifiOnlyUseCase(private val dataStore: DataStorePreferences) {
    operator fun invoke(isWifiOnly: Boolean) = flow<Unit> {
        dataStore.setDownloadWifiOnly(isWifiOnly)
    }
}
