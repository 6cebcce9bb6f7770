/*
 * Cancels a download as a flow: after a loading state it reads the current sub-profile once, sends
 * the cancel request with that profile's token, then deletes the matching local record and its
 * file. With no stored sub-profile nothing is sent and a failure holding UnknownError is emitted,
 * and a throwable reaching onError also becomes a failure result.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.DownloadCancelQuery
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import com.cyvoro.vod.domain.repository.MangoRepository
import app.util.deleteLocalFile
import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.UnknownError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class DownloadCancelUseCase (
    private val repository: MangoRepository,
    private val localRepository: DownloadFeatureRepository,
    private val dataStore: DataStorePreferences
) {
    operator fun invoke(query: DownloadCancelQuery) = flow {
        safeApiCall(
            block = {
                emit(LoadingResult(null, null))
                val profile = dataStore.getSubProfileData().first()

                if (profile!=null){
                    // copy keeps the other query fields and swaps in the stored profile token.
                    val newQuery = query.copy(token = profile.profileToken)
                    val result = repository.cancelDownload(newQuery)

                    // Local cleanup runs after the remote call returns, whatever its result holds,
                    // and does nothing when no saved row has this downloadID.
                    val savedItem = localRepository.getDownloadItemByDownloadID(query.downloadID)
                    savedItem?.let { item ->
                        localRepository.deleteDownload(item.downloadID)
                        deleteLocalFile(item.localPath)
                    }


                    emit(SuccessResult(result, null))
                }else{
                    emit(FailureResult(null, UnknownError(0, null, 3)))
                }

            } ,

            onError = { throwable ->
                emit(FailureResult(null, throwable))
            }
        )

    }

}
