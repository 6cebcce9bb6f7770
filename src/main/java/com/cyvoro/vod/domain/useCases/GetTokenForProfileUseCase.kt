package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import app.result.ResultWrapper
import util.catchSafely

class GetTokenForProfileUseCase @Inject constructor(
    val repository: MangoAuthRepository,
    val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: TokenForProfileQuery) = flow {
        catchSafely(
            {
                emit(ResultWrapper.Loading(null, null))


                val response = repository.fetchTokenForProfile(query)
                if (response.success) {
                    // Only the sub-profile data is stored here; the main user data is left as it
                    // is.
                    dataStoreRepository.setSubProfileData(response)
                    emit(ResultWrapper.Success(AuthResult(isProfileFetched = true), null))
                } else {
                    // An invalid token clears the stored user data
                    if (response.errorMessage.contains("INVALID_TOKEN")){
                        dataStoreRepository.setUserData(null)
                    }
                    // Server-side failures arrive as Success with isProfileFetched false and the
                    // server's message; only thrown errors become Failure.
                    emit(ResultWrapper.Success(AuthResult(isProfileFetched = false, errorMessage = response.errorMessage), null))
                }
            },
            onError = { emit(ResultWrapper.Failure(null, it)) })
    }

}
