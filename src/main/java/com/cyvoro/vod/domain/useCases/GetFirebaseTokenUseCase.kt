/*
 * Exposes the stored Firebase token as a cold Flow that emits the current value once on each
 * collection and then completes.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetFirebaseTokenUseCase(
    private val dataStore: DataStorePreferences
) {
    operator fun invoke(): Flow<String> {
        return flow {
            emit(dataStore.getFirebaseToken().first())
        }
    }
}
