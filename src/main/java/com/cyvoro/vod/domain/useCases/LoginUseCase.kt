/*
 * Runs a username login as a cold flow. It emits a loading state, then asks the auth repository to
 * log in. On success it stores the user data and registers the device's Firebase token with the
 * API before emitting success. Nothing runs until the flow is collected.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.AddRemoveFirebaseQuery
import com.cyvoro.vod.data.remote.query.LoginQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class LoginUseCase(
    private val repository: MangoAuthRepository,
    private val mangoApiRepository: MangoRepository,
    private val dataStoreRepository: DataStorePreferences

) {

    /**
     * Each collection repeats the whole sequence. A collector sees Loading first, then a Success,
     * or a Failure when a call throws.
     */
    operator fun invoke(
        query: LoginQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {
        // Failures inside the first block are handed to the second one
        safeApiCall({
            emit(LoadingResult(null, null))
            val userResult = repository.login(query)

            if (!userResult.success) {
                // A rejected login does not count as a failure of the flow. It arrives as a
                // SuccessResult whose AuthResult has successful false and the repository's error
                // message.
                emit(SuccessResult(AuthResult(successful = false, errorMessage = userResult.errorMessage), null))
            } else {
                // User data is stored before the token is registered. If registration throws, the
                // stored data remains while the collector gets a FailureResult.
                dataStoreRepository.setUserData(userResult)

                // first() suspends until the preferences flow yields a value and takes only that
                // one. The API token comes from the fresh login result.
                val request = AddRemoveFirebaseQuery.build(firebaseToken = dataStoreRepository.getFirebaseToken().first(), apiToken = userResult.token)
                mangoApiRepository.addFirebaseToken(request)
                emit(SuccessResult(AuthResult(successful = true), null))
            }

        }, {e ->
            emit(FailureResult(null, e))

        })

    }
}
