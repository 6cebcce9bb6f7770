/*
 * Decides whether the named announcement page may be shown by checking that it is absent from the
 * stored set of hidden page names.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.first

class HomeAnnouncementDialogStatusUseCase(private val dataStoreRepository: DataStorePreferences) {

    suspend fun shouldShowDialog(pageName: String): Boolean {
        // Blank names are never shown.
        if (pageName.isBlank()) return false

        val currentSet = dataStoreRepository.getHomePageDialog().first()
        return !currentSet.contains(pageName)
    }
}
