/*
 * Holds one show's download list for its screen and acts on the sheet's delete and resume actions.
 * Construction starts the first read through loadVideos, which runs ScheduledTask kind 2 and so
 * SyncDownloadsCoroutine. That read fills profile and, through UpdateDownloadsState, the shared
 * page-state cell. Each action runs its work in viewModelScope and ends with another loadVideos,
 * so the list is read again from the database after the action.
 */
package app.download3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.DownloadCancelQuery
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.useCases.DownloadCancelUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByStatusUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadVideoListByShowIDUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.StartWorkManagerUseCase
import app.tasks2.ScheduledTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The view model of one show's downloaded videos (route `MyDownloadVideoScreen/{showID}`, built by
 * the router's ViewModelSupplier case 0). It reads the chosen profile's downloads of [showID] and
 * whether a download is running, and [UpdateDownloadsState] puts them in the page state
 * ([mutableState], [state] and [downloadState] are the same cell). A deletion cancels the download
 * on the server and deletes its row and file ([DownloadCancelUseCase]), [DownloadEventCollector]
 * shows the progress, and the list is read again.
 */
class DownloadManager(
    @JvmField val showID: String,
    @JvmField val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    @JvmField val getDownloadVideoListByShowIDUseCase: GetDownloadVideoListByShowIDUseCase,
    private val startWorkManagerUseCase: StartWorkManagerUseCase,
    @JvmField val getDownloadModelByStatusUseCase: GetDownloadModelByStatusUseCase,
    private val downloadCancelUseCase: DownloadCancelUseCase,
) : ViewModel() {
    // loading, no dialog, no videos, no selection, no show name, nothing running, no error
    @JvmField val mutableState: MutableState<MyDownloadVideosPageState> =
        mutableStateOf(MyDownloadVideosPageState(true, false, ArrayList<DownloadModel>(), null, null, false, null))
    @JvmField val state: MutableState<MyDownloadVideosPageState> = mutableState
    @JvmField val downloadState: MutableState<MyDownloadVideosPageState> = mutableState

    /**
     * Set by SyncDownloadsCoroutine on each read. It stays null until the first read gets a
     * profile, and it becomes null again if the profile flow gives none.
     */
    @JvmField var profile: ProfileModel? = null

    /** The read of the list that runs (SyncDownloadsCoroutine); a new read cancels the one still running. */
    @JvmField var syncJob: Job? = null

    /**
     * The list starts loading as soon as the router builds the model, with no event needed from
     * the screen.
     */
    init {
        loadVideos()
    }

    /** The list read again, as the first commit's timer task does it (ScheduledTask kind 2). */
    fun loadVideos() = ScheduledTask(this, 2).run()

    @Suppress("UNCHECKED_CAST")
    fun onEvent(event: DownloadAction) {
        // Events other than delete and resume match no branch and are ignored.
        when (event) {
            is DeleteDownloadClicked -> {
                // A click with no selected video is dropped before any server call.
                val model = event.selectedVideoModel ?: return
                // The use case returns a flow that does nothing until launchIn collects it in
                // viewModelScope. onCompletion runs whether the flow completes or fails, so the
                // list is read again even after a failed cancel.
                downloadCancelUseCase(DownloadCancelQuery(model.downloadID))
                    .onEach(DownloadEventCollector(this, null) as suspend (Any?) -> Unit)
                    .onCompletion { loadVideos() }
                    .launchIn(viewModelScope)
            }
            is ResumeDownloadClicked -> {
                val model = event.selectedVideoModel ?: return
                // The worker is started off the main thread. The list is read again afterwards so
                // the row's new status shows.
                viewModelScope.launch(Dispatchers.IO) {
                    startWorkManagerUseCase.startWorkManager(model)
                    loadVideos()
                }
            }
        }
    }
}
