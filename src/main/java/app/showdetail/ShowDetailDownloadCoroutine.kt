/*
 * Runs viewModel.queueDownload for the offered download as the body of a coroutine.
 */
package app.showdetail

import com.cyvoro.vod.domain.models.DownloadModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The download the server has granted (DownloadResultCollector launches it): queued for the open
 * profile with the episode's and the show's names, so that the download worker fetches it (no file
 * of the tree holds it).
 */
class ShowDetailDownloadCoroutine(
    private val viewModel: ShowDetailViewModel,
    private val offered: DownloadModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val queue: suspend () -> Unit = { viewModel.queueDownload(offered) }
        // The suspend lambda is called directly with the given continuation, which resumes once
        // queueing ends; it returns COROUTINE_SUSPENDED if it suspends and Unit otherwise.
        @Suppress("UNCHECKED_CAST")
        return (queue as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }
}
