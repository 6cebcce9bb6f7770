/*
 * Reconciles a profile's locally stored downloads with the server's list of active downloads and
 * reports progress as a flow. The flow emits a loading result, does all repository and file work
 * on the IO dispatcher, then emits success. Errors go to the handler passed to safeApiCall, which
 * emits a failure instead. Local records are re-read after each cleanup pass, so each pass sees
 * the deletions made by the one before.
 */
package com.cyvoro.vod.domain.useCases

import android.content.Context
import com.cyvoro.vod.data.remote.query.ActiveDownloadQuery
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import com.cyvoro.vod.domain.repository.MangoRepository
import app.util.deleteLocalFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class ActiveDownloadUseCase(
    private val mContext: Context,
    private val repository: MangoRepository,
    private val downloadFeatureRepository: DownloadFeatureRepository
) {

    /**
     * The flow carries only status values: the result it emits on success holds Unit, not a list
     * of downloads.
     */
    operator fun invoke(query: ActiveDownloadQuery, profileID: String): Flow<Any> =
        flow {
            safeApiCall(
                {
                    emit(LoadingResult(null, null))
                    withContext(Dispatchers.IO) {
                        val response: List<DownloadModel> =
                            repository.fetchActiveDownloads(query)
                        // Matching is by downloadID alone. For example, if the server has {A, B}
                        // and the profile has {A, C} locally, only C counts as stale.
                        val oldResponse =
                            downloadFeatureRepository.getAllDownloadedVideoList(profileID)

                        // Local downloads that are no longer active on the server
                        val diffs = oldResponse.filterNot { model ->
                            response.any { it.downloadID == model.downloadID }
                        }

                        diffs.forEach {
                            // Stale downloads lose both the file at localPath and their repository
                            // record.
                            deleteLocalFile(it.localPath)
                            downloadFeatureRepository.deleteDownload(it.downloadID)
                        }

                        // Re-read so that records deleted above are not checked again.
                        val allDownloadedVideoList: List<DownloadModel> =
                            downloadFeatureRepository.getAllDownloadedVideoList(profileID)

                        val filter =
                            allDownloadedVideoList.filter { it.downloadStatus == DownloadStatus.FINISHED.type }

                        // Only top-level entries of filesDir are listed, so a localPath in a
                        // subfolder never matches. If listFiles returns null, the `?: false` below
                        // treats every finished download as missing.
                        val files = File(mContext.filesDir.absolutePath).listFiles()
                        files?.forEach { file ->
                            val apth = file.absolutePath
                        }

                        // Finished downloads whose file is missing from the files directory
                        val differs = filter.filterNot { model ->
                            files?.any { it.absolutePath == model.localPath } ?: false
                        }

                        // Only the record is removed here, because its file was not found.
                        differs.forEach { model ->
                            downloadFeatureRepository.deleteDownload(model.downloadID)
                        }

                        val hide =
                            downloadFeatureRepository.getAllDownloadedVideoList(profileID)

                        val unDownload = response.filterNot { downloadItem ->
                            hide.any { it.downloadID == downloadItem.downloadID }
                        }
                    }
                    // Emitted after withContext returns, so it runs in the collector's context and
                    // not on the IO dispatcher.
                    emit(SuccessResult(Unit, null))
                },
                { error: AppError ->
                    emit(FailureResult(null, error))
                }
            )
        }
}
