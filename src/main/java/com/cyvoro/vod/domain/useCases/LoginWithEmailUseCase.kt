/*
 * Runs an email login as a cold flow, following the same order of steps as the username login. It
 * emits Loading, then calls loginWithEmail. On success it saves the returned user data, then pairs
 * the stored Firebase token with the new API token and sends both to the API. It emits success
 * only after that call returns.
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

class LoginWithEmailUseCase(
    private val repository: MangoAuthRepository,
    private val mangoApiRepository: MangoRepository,
    private val dataStoreRepository: DataStorePreferences
) {

    /**
     * Every collection starts a new login request. Collecting twice sends two requests and
     * registers the token twice.
     */
    operator fun invoke(
        query: LoginQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {

        // Failures inside the first block are handed to the second one
        safeApiCall({
            emit(LoadingResult(null, null))


            val emailResult = repository.loginWithEmail(query)

            if (!emailResult.success) {
                // A rejected email login ends the flow here with successful false and the error
                // text from the repository. No data is saved and no token is sent.
                emit(SuccessResult(AuthResult(successful = false, errorMessage = emailResult.errorMessage), null))
            } else {
                // This call must come before registration, so a later exception cannot undo the
                // saved user data.
                dataStoreRepository.setUserData(emailResult)

                val request = AddRemoveFirebaseQuery.build(firebaseToken = dataStoreRepository.getFirebaseToken().first(), apiToken = emailResult.token)
                mangoApiRepository.addFirebaseToken(request)
                // This is reached only if addFirebaseToken returns without throwing.
                emit(SuccessResult(AuthResult(successful = true), null))
            }

        }, {e ->
            emit(FailureResult(null, e))

        })

    }

}
