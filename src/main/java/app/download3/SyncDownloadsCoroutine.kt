/*
 * Loads one show's download rows for DownloadManager in a fixed order. The current profile comes
 * first, because the show's list is keyed by its id. Then come the show's rows and the running and
 * queued rows, and the results are published on Main in one step.
 */
package app.download3

import com.cyvoro.vod.domain.models.DownloadStatus
import com.cyvoro.vod.domain.models.ProfileModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * One read of a show's downloads (ScheduledTask kind 2): the chosen profile's downloaded videos of the show and
 * the downloads running and queued, put in the page state by [UpdateDownloadsState] on the main thread.
 */
class SyncDownloadsCoroutine(private val manager: DownloadManager, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // first() takes the profile flow's current value and stops collecting. It is stored on the
        // manager, and a null profile ends the read with the page state unchanged.
        manager.profile = manager.getSubProfileDataUseCase.invoke().first() as ProfileModel?
        val profileID = manager.profile?.id ?: return
        // A null list becomes empty, so the state gets a list either way.
        val videos = manager.getDownloadVideoListByShowIDUseCase(profileID, manager.showID).orEmpty()
        // The status filter takes the string form of the status type code.
        val running = manager.getDownloadModelByStatusUseCase(DownloadStatus.DOWNLOADING.type.toString())
        val queued = manager.getDownloadModelByStatusUseCase(DownloadStatus.IN_QUEUE.type.toString())
        withContext(Dispatchers.Main, UpdateDownloadsState(manager, videos, running, queued, null) as suspend CoroutineScope.() -> Unit)
    }
}
