package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.first

class HomeAnnouncementDialogItemAddRemoveUseCase(private val dataStoreRepository: DataStorePreferences) {

    /**
     * Adds or removes a dialog item page name from the set.
     * @param pageName The unique name of the page.
     * @param shouldShow True to add (don't show again), false to remove (allow showing).
     */
    suspend fun execute(pageName: String, shouldShow: Boolean = true) {
        // A blank name is ignored, so it is never stored and never suppresses a dialog.
        if (pageName.isBlank()) return

        if (shouldShow) {
            // Only the first emitted set is read; the add and write are not atomic, so concurrent
            // calls can overwrite each other.
            val currentSet = dataStoreRepository.getHomePageDialog().first().toMutableSet()
            // Adding an existing name leaves the set unchanged, so repeated calls are harmless.
            currentSet.add(pageName)
            dataStoreRepository.setHomePageDialog(currentSet)
        } else {
            val currentSet = dataStoreRepository.getHomePageDialog().first().toMutableSet()
            // Removing a name that is absent is a no-op but still rewrites the set.
            currentSet.remove(pageName)
            dataStoreRepository.setHomePageDialog(currentSet)
        }

    }
}
