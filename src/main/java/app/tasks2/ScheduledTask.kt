/*
 * Carries one of five jobs as a TimerTask, with kind choosing which job the untyped payload is
 * cast to when the timer fires. Kinds 0 to 3 flush a batch of queued item ids to a remote player,
 * poll live channel details once an event's time has passed, or restart a download sync coroutine.
 * Any other kind runs the payload as a lambda. A payload of the wrong type throws
 * ClassCastException from run.
 */
package app.tasks2

import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.internal.Preconditions
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import composables.SwitchComposables
import app.download3.DownloadManager
import app.download3.SyncDownloadsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.livechannel.LiveChannelUpdater
import app.livechannel.LiveChannelViewModel
import app.showdetail.DownloadStatusSync
import app.showdetail.ShowDetailViewModel
import util.QueueIds
import java.util.TimerTask

class ScheduledTask(val payload: Any, val kind: Int) : TimerTask() {

    // kind selects which job the payload belongs to
    override fun run() {
        when (kind) {
            0 -> flushPendingBatch(payload as PendingBatch)
            1 -> checkLiveStream(payload as LiveChannelViewModel)
            2 -> SyncDownloads(payload as DownloadManager)
            3 -> restartDownloadStatusSync(payload as ShowDetailViewModel)
            else -> (payload as () -> Any?).invoke()
        }
    }

    // Requests all queued item ids at once when no request is pending
    private fun flushPendingBatch(batch: PendingBatch) {
        // All three must hold: items are queued, no request is in flight, and lastTime is
        // non-zero. Otherwise the items stay queued for a later run.
        if (batch.queue.isNotEmpty()
            && batch.pending == null
            && batch.lastTime != 0L
        ) {
            val queueIds = QueueIds.collect(batch.queue)
            val player = batch.player
            // Throws unless the caller is on the main thread.
            Preconditions.checkMainThread("Must be called from the main thread.")
            // With no session, a failed result is still stored as pending and gets the callback,
            // so the batch is released the same way as after a real request.
            val result = if (!player.hasSession()) {
                RemotePlayer.failedResult()
            } else {
                FetchItemsRequest(player, queueIds).also { RemotePlayer.enqueue(it) }
            }
            batch.pending = result
            result.setResultCallback(ResultCallback(batch, 1))
            // The ids were copied into queueIds first, so clearing here only drops items already
            // sent; items queued later wait for the next flush.
            batch.queue.clear()
        }
    }

    private fun checkLiveStream(viewModel: LiveChannelViewModel) {
        val selectedLiveModel = viewModel.stateFlowView.value.selectedLiveModel
        selectedLiveModel?.also { selectedLiveChannel ->

            val getServerStop =
                (selectedLiveChannel.liveEventLists.firstOrNull()?.serverStop
                    ?: selectedLiveChannel.nextEventLists.firstOrNull()?.serverStart)
            getServerStop?.also { serverStop ->

                val serverStopMillis = SwitchComposables.parseTimeMillis(serverStop)
                val nowMillis = SwitchComposables.currentMillis("UTC")

                // Allowed time condition to hit API
                if (nowMillis > (serverStopMillis + 5000)) {
                    val liveChannelQueryModel = LiveChannelDetailQuery.build(
                        channelId = selectedLiveChannel.id,
                        isRadio = if (viewModel.autoPlay) "1" else "0"
                    )
                    // Collection runs in viewModelScope, so it ends when the ViewModel is cleared;
                    // each qualifying run starts another collection.
                    viewModel.liveChannelDetailUseCase(query = liveChannelQueryModel)
                        .onEach(LiveChannelUpdater(viewModel, null) as suspend (Any?) -> Unit)
                        .launchIn(viewModel.viewModelScope)

                }
            }
        }
    }

    private fun SyncDownloads(downloadManager: DownloadManager) {
        // The previous job is cancelled before the new one is stored, so at most one sync launched
        // here is active. It runs on the IO dispatcher.
        downloadManager.syncJob?.cancel()
        downloadManager.syncJob = downloadManager.viewModelScope.launch(
            Dispatchers.IO,
            block = SyncDownloadsCoroutine(downloadManager, null)
        )
    }

    private fun restartDownloadStatusSync(showDetailViewModel: ShowDetailViewModel) {
        // Same pattern as SyncDownloads: cancelling first keeps each restart from adding a
        // parallel DownloadStatusSync.
        showDetailViewModel.downloadJob?.cancel()
        showDetailViewModel.downloadJob = showDetailViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = DownloadStatusSync(showDetailViewModel, null)
        )
    }
}
