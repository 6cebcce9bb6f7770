/*
 * Replaces the view model's downloadedVideoIds with the video ids of this show's downloads for the
 * current profile.
 */
package app.showdetail

import com.cyvoro.vod.domain.models.DownloadModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One read of the download polling (ScheduledTask kind 3, every second while the show's page is open): the ids of
 * this show's videos that the open profile holds as downloads.
 */
class DownloadStatusSync(private val viewModel: ShowDetailViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a profile, the previous set is left unchanged.
        val profileId = viewModel.currentProfile?.id ?: return
        // A failed read gives null, and a non-list result is treated the same way, so the set
        // becomes empty.
        val list = runCatching { viewModel.getDownloadVideoListByShowIDUseCase.invoke(profileId, viewModel.showID) }.getOrNull()
        viewModel.downloadedVideoIds.value = (list as? List<DownloadModel>).orEmpty().map { it.videoID }.toSet()
    }
}
