/*
 * Loads one download row for DownloadViewModel as a suspend function object that the caller
 * launches. The read goes through the view model's use case on the caller's dispatcher, and every
 * result is written to the view model's state on Main. A found row is handed to
 * LoadDownloadStateCoroutine.
 */
package app.download.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The load that [DownloadViewModel] launches on the IO dispatcher (the name is the tree's): reads
 * the download row of [DownloadViewModel.downloadId] and publishes it on the main thread through
 * [LoadDownloadStateCoroutine]. A row that is gone asks the screen to close.
 */
class AudioPlayerViewModel(
    private val viewModel: DownloadViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result means no row exists for this id.
        val model = viewModel.downloadModelUseCase(viewModel.downloadId)
        if (model == null) {
            // The state is written on Main because the screen reads mutableState during
            // composition. The return keeps LoadDownloadStateCoroutine from running without a row.
            withContext(Dispatchers.Main) { viewModel.mutableState.value = FullDownloadedVideoPageState(false, null, true) }
            return
        }
        // The cast is sound because suspend (CoroutineScope) -> Unit and suspend CoroutineScope.()
        // -> Unit have the same runtime shape, so the coroutine object can serve as withContext's
        // block.
        withContext(Dispatchers.Main, LoadDownloadStateCoroutine(viewModel, model, null) as suspend CoroutineScope.() -> Unit)
    }
}
