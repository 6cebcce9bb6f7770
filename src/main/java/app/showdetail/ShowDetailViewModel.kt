package app.showdetail

import analytics.runWithFlag
import analytics.toUpdateOnlineAnalytics
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.result.AnalyticsViewModel
import app.player.model.PlayerMetaData
import app.tasks2.ScheduledTask
import com.cyvoro.vod.data.remote.query.DownloadRequestQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.domain.useCases.AddItemToPlaylistUseCase
import com.cyvoro.vod.domain.useCases.AddRemoveFavoriteUseCase
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase
import com.cyvoro.vod.domain.useCases.CheckNetworkConnectionUseCase
import com.cyvoro.vod.domain.useCases.CreatePlaylistUseCase
import com.cyvoro.vod.domain.useCases.DownloadCancelUseCase
import com.cyvoro.vod.domain.useCases.DownloadRequestUseCase
import com.cyvoro.vod.domain.useCases.FetchAllPlaylistUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.GetDownloadHighQualityUseCase
import com.cyvoro.vod.domain.useCases.GetDownloadWifiOnlyUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import com.cyvoro.vod.domain.useCases.ShareUseCase
import com.cyvoro.vod.domain.useCases.ShowDetailUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByMediaIdUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByStatusUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadVideoListByShowIDUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.StartDownloadUseCase
import com.cyvoro.vod.domain.useCases.downloadFeature.StartWorkManagerUseCase

import java.util.Timer

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ShowDetailViewModel(
    private val showID: String,
    private var seasonID: String,
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    private val getShowDetailUseCase: ShowDetailUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    private val addRemoveFavoriteUseCase: AddRemoveFavoriteUseCase,
    private val getDownloadWifiOnlyUseCase: GetDownloadWifiOnlyUseCase,
    private val checkNetworkConnectionUseCase: CheckNetworkConnectionUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val downloadRequestUseCase: DownloadRequestUseCase,
    private val getCountryCodeUseCase: GetCountryCodeUseCase,
    private val checkGeoBlockUseCase: CheckGeoBlockUseCase,
    private val startDownloadUseCase: StartDownloadUseCase,
    private val getDownloadHighQualityUseCase: GetDownloadHighQualityUseCase,
    private val getDownloadModelByMediaIdUseCase: GetDownloadModelByMediaIdUseCase,
    private val getDownloadVideoListByShowIDUseCase: GetDownloadVideoListByShowIDUseCase,
    startWorkManagerUseCase: StartWorkManagerUseCase,
    getDownloadModelByStatusUseCase: GetDownloadModelByStatusUseCase,
    downloadCancelUseCase: DownloadCancelUseCase,
    private val shareUseCase: ShareUseCase,
    private val createPlaylistUseCase: CreatePlaylistUseCase,
    private val fetchAllPlaylistUseCase: FetchAllPlaylistUseCase,
    private val addItemToPlaylistUseCase: AddItemToPlaylistUseCase
    ) : AnalyticsViewModel(mangoAnalyticsUseCase) {

    private val mutableState = mutableStateOf(ShowDetailPageState())

    val state = mutableState
    private var seasonNumber: Int
    var currentVideo: VideoModel? = null
    var currentProfile : ProfileModel? = null

    private var downloadJob: Job? = null

    private var lastRefreshMillis: Long = 0
    private var pollTimer: Timer?= null
    private var pollIntervalMillis: Long = 0

    init {
        seasonNumber = 1
        // Polling is started from a coroutine, so the timer begins after construction returns
        // rather than inside the constructor.
        viewModelScope.launch {
            startPolling()
        }
    }

    fun reloadData()
    {
        viewModelScope.launch {
            loadShowDetail()
        }
    }


    private fun startPolling()
    {
        // Cancelling first keeps a second call from leaving an older timer running alongside the
        // new one, since each Timer owns its own thread.
        pollTimer?.cancel()
        pollTimer = Timer()
        // The task fires immediately (zero delay) and then every 1000 ms on the timer's thread,
        // not the main thread; it receives this view model and the argument 3.
        pollTimer?.schedule(ScheduledTask(this,3),0,1000)
    }



    // The timer thread outlives the view model unless cancelled here; viewModelScope jobs are
    // cancelled by the lifecycle library itself.
    override fun onCleared() {
        pollTimer?.cancel()
    }

    fun downloadCurrentVideo()
    {
        // Nothing is requested while no video is selected.
        currentVideo?.let { currentVideo->
            val id = currentVideo.id
            // Without a profile the request goes out with an empty token instead of being skipped.
            val profileToken = currentProfile?.profileToken ?: ""
            downloadRequestUseCase(
                DownloadRequestQuery(
                    mediaId = id,
                    profileToken = profileToken

                )
            ).onEach { }.launchIn(viewModelScope)
        }
    }

    fun shareVideo(videoModel: VideoModel?)
    {


        // A null video means the whole show is shared, using its category id and Arabic title, or
        // empty strings when the show is not loaded yet.
        val shareQuery = if(videoModel!=null){
          ShareQuery(
            id = videoModel.id,
            name = videoModel.titleAr, shareType = ShareQuery.ShareType.VIDEO)
        }
        else{
            ShareQuery(
                id = state.value.showModel?.cat?.id ?: "",
                name = state.value.showModel?.cat?.titleAr ?: "",
                shareType = ShareQuery.ShareType.SHOW)
        }

        shareUseCase(shareQuery).onEach { }.launchIn(viewModelScope)

    }

    fun loadShowDetail()
    {
        // Before a profile is set, the detail request carries an empty profile id.
        val id = currentProfile?.id ?: ""

        getShowDetailUseCase(
            ShowDetailQuery.build(
                showId = showID,
                seasonNumber = seasonNumber.toString(),
                seasonId = seasonID,
                profileId = id
            )
        ).onEach { }.launchIn(viewModelScope)
    }

    fun sendOnlineAnalytics(playerMetaData: PlayerMetaData, isCompleted: Boolean)
    {
        val id = currentProfile?.id ?: ""

        // The copy carries the current profile id, or an empty one, so the caller's metadata is
        // left unchanged.
        val analytics = playerMetaData.copy(
            profileId = id
        ).toUpdateOnlineAnalytics()
        // The update runs through runWithFlag with the completion flag deciding its behaviour.
        runWithFlag(isCompleted) { updateOnlineAnalytics(analytics) }
    }



}
