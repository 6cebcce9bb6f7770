/*
 * Persists the given Firebase token when the flow is collected; no value is emitted, and calling
 * invoke without collecting saves nothing.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.flow

class SetFirebaseTokenUseCase(private val dataStore: DataStorePreferences) {
    operator fun invoke(firebaseToken: String) = flow<Unit> {
        dataStore.setFirebaseToken(firebaseToken)
    }
}
