/*
 * Backs the show detail screen: one Compose state object (mutableState, also exposed as state)
 * holds everything the screen draws, and update rebuilds it from its current value. On creation
 * the view model starts a one-second polling timer, reads the open profile and then asks for the
 * show's first page. Season changes, load-more and retry all call loadShowDetail again with a new
 * season or page. Screen actions arrive through onEvent, which launches use-case flows in
 * viewModelScope and turns their results into state changes, some through handler classes that are
 * given this view model.
 */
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

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import kotlinx.coroutines.flow.first
import tv.cyvoro.vod.R
import java.util.Timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The result handlers are cast to suspend (Any) -> Unit so that one handler type can collect flows
 * of different result types; this annotation silences those casts.
 */
@Suppress("UNCHECKED_CAST")
class ShowDetailViewModel(
    val showID: String,
    @JvmField var seasonId: String,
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
    val getDownloadVideoListByShowIDUseCase: GetDownloadVideoListByShowIDUseCase,
    startWorkManagerUseCase: StartWorkManagerUseCase,
    getDownloadModelByStatusUseCase: GetDownloadModelByStatusUseCase,
    downloadCancelUseCase: DownloadCancelUseCase,
    private val shareUseCase: ShareUseCase,
    private val createPlaylistUseCase: CreatePlaylistUseCase,
    private val fetchAllPlaylistUseCase: FetchAllPlaylistUseCase,
    private val addItemToPlaylistUseCase: AddItemToPlaylistUseCase
    ) : AnalyticsViewModel(mangoAnalyticsUseCase) {

    // Starts as loading with no show, season or error and with 0 in the last place, until the
    // first page arrives.
    @JvmField val mutableState = mutableStateOf(ShowDetailPageState(true, null, null, null, 0))

    // This is the same object as mutableState, not a copy, so a write through either one is seen
    // through both.
    @JvmField val state = mutableState
    private var seasonNumber: Int
    // The episode that the last playlist or download action was for; adding to or creating a
    // playlist falls back to it when no video is passed.
    var currentVideo: VideoModel? = null
    // Stays null until the second init block has read the profile, so requests sent before then
    // use an empty id and token.
    var currentProfile : ProfileModel? = null

    var downloadJob: Job? = null

    private var lastRefreshMillis: Long = 0
    @JvmField var pollTimer: Timer?= null
    private var pollIntervalMillis: Long = 0

    init {
        seasonNumber = 1
        viewModelScope.launch(Dispatchers.Main) {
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
        // A Timer cannot be scheduled again after it is cancelled, so any running timer is stopped
        // and a new one is made, never two at once.
        pollTimer?.cancel()
        pollTimer = Timer()
        // The first run is at once (delay 0), then one every 1000 ms on the timer's own background
        // thread, not the main thread.
        pollTimer?.schedule(ScheduledTask(this,3),0,1000)
    }



    override fun onCleared() {
        // The timer thread would otherwise keep running after the view model is gone, because
        // Timer is not tied to viewModelScope.
        pollTimer?.cancel()
    }

    fun downloadCurrentVideo()
    {
        // With no chosen episode, no request is sent.
        currentVideo?.let { currentVideo->
            val id = currentVideo.id
            // A missing profile falls back to an empty token; requestDownload has already asked
            // for login in that case.
            val profileToken = currentProfile?.profileToken ?: ""
            downloadRequestUseCase(
                DownloadRequestQuery(
                    contentID = id,
                    token = profileToken

                )
            ).onEach(DownloadResultCollector(this, null) as suspend (Any) -> Unit).launchIn(viewModelScope)
        }
    }

    fun shareVideo(videoModel: VideoModel?)
    {


        // For a video, the episode's own id and titleAr are shared as VIDEO; otherwise the show's
        // cat is shared as SHOW.
        val shareQuery = if(videoModel!=null){
          ShareQuery(
            mediaID = videoModel.id,
            mediaTitle = videoModel.titleAr, type = ShareQuery.ShareType.VIDEO)
        }
        else{
            // Before the show has loaded, both the id and the title are empty strings.
            ShareQuery(
                mediaID = state.value.showModel?.cat?.id ?: "",
                mediaTitle = state.value.showModel?.cat?.titleAr ?: "",
                type = ShareQuery.ShareType.SHOW)
        }

        shareUseCase(shareQuery).onEach { onShared(it) }.launchIn(viewModelScope)

    }

    fun loadShowDetail()
    {
        val id = currentProfile?.id ?: ""

        // The request carries the current page and season, so the caller must set currentPage and
        // seasonId first; for example, load-more raises page 2 to 3 before this call.
        getShowDetailUseCase(
            ShowDetailQuery.build(
                showID = showID,
                p = currentPage.toString(),
                season = seasonId,
                channelUserid = id
            )
        ).onEach(ShowDetailLoadHandler(this, null) as suspend (Any) -> Unit).launchIn(viewModelScope)
    }

    fun sendOnlineAnalytics(playerMetaData: PlayerMetaData, isCompleted: Boolean)
    {
        val id = currentProfile?.id ?: ""

        // Only profileId is replaced in the copy; every other field of the player data is sent as
        // it is.
        val analytics = playerMetaData.copy(
            profileId = id
        ).toUpdateOnlineAnalytics()
        // isCompleted is false when the trailer is prepared and true when it stops.
        runWithFlag(isCompleted) { updateOnlineAnalytics(analytics) }
    }

    /** The page of episodes asked for last: 1 for a new show or season, then one more for each load-more. */
    @JvmField var currentPage: Int = 1

    /** The ids of this show's videos that the open profile holds as downloads (read by the polling timer). */
    @JvmField val downloadedVideoIds = mutableStateOf<Set<String>>(emptySet())

    init {
        // Routes without a season carry "null" (ShowDetailScreen/{showID}/null): the show's default season.
        if (seasonId == "null") seasonId = ""
        // The open profile first: the detail request names it, so that the server marks the favourite.
        viewModelScope.launch {
            // first() waits for the profile flow's first value, so the detail request below is
            // always sent after currentProfile is set.
            currentProfile = getSubProfileDataUseCase.invoke().first() as ProfileModel?
            loadShowDetail()
        }
    }

    // Public static entry points that let the handler classes reach startPolling, which is
    // private.
    companion object {
        /** As ShowDetailLoadHandler calls it once a page has come. */
        @JvmStatic
        fun startPolling(viewModel: ShowDetailViewModel) = viewModel.startPolling()

        /** As the result collectors call it once the server has answered. */
        @JvmStatic
        fun reloadData(viewModel: ShowDetailViewModel) = viewModel.reloadData()
    }

    fun onEvent(event: ShowDetailAction) {
        when (event) {
            is OnSeasonChanged -> {
                // No season chosen, or the one on screen: nothing to reload.
                val season = event.season ?: return
                // Choosing the season already on screen sends no request; a new season starts
                // again at page 1.
                if (season.id == state.value.selectedSeasonModel?.id) return
                seasonId = season.id
                currentPage = 1
                loadShowDetail()
            }
            is OnLoadMoreClicked -> {
                // The request goes out only while the server reports another page and no load-more
                // is running, so repeated taps cannot skip a page.
                if (state.value.showModel?.videoNextPage != true || state.value.isLoadMoreLoading) return
                currentPage++
                loadShowDetail()
            }
            is OnRetryClick -> {
                // Retry starts again from page 1 of the current season.
                currentPage = 1
                reloadData()
            }
            is OnFavoriteClicked -> toggleFavourite(event.showDetailModel)
            is OnShareClicked -> shareVideo(event.video)
            is OnShowShareClicked -> shareVideo(null)
            is OnAddPlaylistClicked -> openPlaylists(event.videoModel)
            is OnPlaylistItemClicked -> addToPlaylist(event.videoModel, event.playlistModel)
            is OnCreatePlaylistClicked -> createPlaylist(event.videoModel, event.title)
            is OnClosePlaylistDialog -> update(showPlaylistDialog = false)
            is OnDownloadClicked -> requestDownload(event.videoModel)
            is OnWifiOnlyDialogClicked -> {
                // The dialog closes on either answer; the download starts only when the user
                // agrees.
                update(showWifiOnlyDialog = false)
                if (event.shouldStartDownload) downloadCurrentVideo()
            }
            is OnNotLoggedInDialogClicked -> update(showNotLoggedInDialog = false)
            is OnInvalidProfileDialogClicked -> update(showInvalidProfileTokenDialog = false)
            is OnNotAllowedInCountryDialogClosed -> update(showNotAllowedInCountryDialog = false)
            is OnVolumeClicked -> update(isVolumeOn = !state.value.isVolumeOn)
            // the trailer: prepared (the top bar goes, what plays is reported online), stopped (the last report)
            is OnPreparedPlayer -> {
                // isPlayerPrepared is set before the report is sent.
                update(isPlayerPrepared = true)
                sendOnlineAnalytics(event.playerMetaData, false)
            }
            is OnStopMedia -> sendOnlineAnalytics(event.playerMetaData, true)
            is OnTrailerShouldPlay -> update(shouldTrailerPlay = true)
            is OnActivityPaused -> update(shouldTrailerPlay = false)
            is OnActivityResumed -> update(shouldTrailerPlay = true)
            else -> Unit
        }
    }

    /** The profile's token, or null after the not-logged-in dialog was asked for. */
    private fun profileTokenOrAsk(): String? {
        val token = currentProfile?.profileToken
        // A null token and an empty one both count as signed out.
        if (token.isNullOrEmpty()) {
            update(showNotLoggedInDialog = true)
            return null
        }
        return token
    }

    private fun toggleFavourite(show: ShowDetailModel?) {
        // Without a loaded show, or without a token, nothing is sent.
        val cat = show?.cat ?: return
        val token = profileTokenOrAsk() ?: return
        addRemoveFavoriteUseCase(AddRemoveFavoriteQuery("show_id", cat.id, token)).onEach { result ->
            when (result) {
                is LoadingResult<*> -> update(showProgressDialog = true)
                is SuccessResult<*> -> {
                    val answer = result.data as AuthResult
                    when {
                        answer.successful -> {
                            val current = state.value.showModel
                            // An empty favID means the show was not a favourite before this tap.
                            // For example, favID "" with id "42" becomes "42", and "42" goes back
                            // to "".
                            val favourite = cat.favID.isEmpty()
                            // The show model is changed in place; flipping updateSubProperty below
                            // makes the new state differ from the old one, even though showModel
                            // is the same object.
                            current?.cat = current?.cat?.copy(favID = if (favourite) cat.id else "")
                            update(showProgressDialog = false, updateSubProperty = !state.value.updateSubProperty,
                                toastMessage = if (favourite) R.string.show_detail_favourite_added else R.string.show_detail_favourite_removed)
                        }
                        // A token the server rejects opens the invalid-profile dialog instead of a
                        // toast.
                        answer.errorMessage.orEmpty().contains("INVALID_TOKEN") ->
                            update(showProgressDialog = false, showInvalidProfileTokenDialog = true)
                        else -> update(showProgressDialog = false, toastMessage = answer.errorMessage)
                    }
                }
                is FailureResult<*> -> update(showProgressDialog = false, toastMessage = result.error?.message)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    private fun onShared(result: ResultWrapper<ShareModel>) {
        when (result) {
            is SuccessResult<*> -> {
                val share = result.data as ShareModel
                // A reply the server marks as failed shows its errorMessage, and shareModel is
                // left unchanged.
                if (share.success) update(shareModel = share) else update(toastMessage = share.errorMessage)
            }
            is FailureResult<*> -> update(toastMessage = result.error?.message)
            else -> Unit
        }
    }

    private fun openPlaylists(video: VideoModel?) {
        // The video is stored even when no token is found, so a later choice of playlist still
        // knows its episode.
        currentVideo = video
        val token = profileTokenOrAsk() ?: return
        fetchAllPlaylistUseCase(FetchAllPlaylistQuery.build(token = token)).onEach(PlaylistItemsUpdater(this, null) as suspend (Any) -> Unit)
            .launchIn(viewModelScope)
    }

    private fun addToPlaylist(video: VideoModel?, playlist: PlaylistModel) {
        // With neither a passed video nor a stored one, nothing is added.
        val id = (video ?: currentVideo)?.id ?: return
        val token = profileTokenOrAsk() ?: return
        addItemToPlaylistUseCase(AddItemToPlaylistQuery(id, playlist.id, token)).onEach(AddToPlaylistResultCollector(this, null) as suspend (Any) -> Unit)
            .launchIn(viewModelScope)
    }

    private fun createPlaylist(video: VideoModel?, title: String) {
        val id = (video ?: currentVideo)?.id ?: return
        // A playlist needs its name.
        if (title.isBlank()) {
            // A blank title, such as "   ", sends no request and shows a message instead.
            update(toastMessage = R.string.show_detail_playlist_name_required)
            return
        }
        val token = profileTokenOrAsk() ?: return
        createPlaylistUseCase(CreatePlaylistQuery(mediaID = id, title = title, token = token)).onEach(PlaylistAddResultHandler(this, null) as suspend (Any) -> Unit)
            .launchIn(viewModelScope)
    }

    private fun requestDownload(video: VideoModel?) {
        currentVideo = video ?: return
        // The token itself is not used here; the call only opens the not-logged-in dialog and
        // stops when there is no token.
        profileTokenOrAsk() ?: return
        // "download on Wi-Fi only" (App settings) off the Wi-Fi: the dialog asks first (OnWifiOnlyDialogClicked answers)
        viewModelScope.launch {
            // A null setting counts as off. The dialog appears only when the setting is on and
            // Wi-Fi is not connected; otherwise the download request goes out at once.
            if (getDownloadWifiOnlyUseCase().first() == true && !checkNetworkConnectionUseCase.isWifiConnected()) update(showWifiOnlyDialog = true)
            else downloadCurrentVideo()
        }
    }

    /** Queues the granted download [offered] of the chosen episode for the open profile, and says so. */
    suspend fun queueDownload(offered: DownloadModel) {
        // With no chosen episode, nothing is queued.
        val video = currentVideo ?: return
        val show = state.value.showModel
        // Each missing name or id is stored as an empty string, never as null.
        startDownloadUseCase.onDataAdded(offered.copy(videoID = video.id, videoName = video.titleEn, videoImg = video.img,
            showID = showID, showName = show?.cat?.titleEn.orEmpty(), seasonName = state.value.selectedSeasonModel?.titleEn.orEmpty(),
            profileID = currentProfile?.id.orEmpty()))
        update(toastMessage = R.string.show_detail_download_requested)
    }

    /** The page state with the named fields replaced (ShowDetailPageState's copy keeps the season and the error). */
    fun update(
        isPlayerPrepared: Boolean = state.value.isPlayerPrepared,
        isVolumeOn: Boolean = state.value.isVolumeOn,
        showNotLoggedInDialog: Boolean = state.value.showNotLoggedInDialog,
        showProgressDialog: Boolean = state.value.showProgressDialog,
        updateSubProperty: Boolean = state.value.updateSubProperty,
        showWifiOnlyDialog: Boolean = state.value.showWifiOnlyDialog,
        showNotAllowedInCountryDialog: Boolean = state.value.showNotAllowedInCountryDialog,
        toastMessage: Any? = state.value.toastMessage,
        shareModel: ShareModel? = state.value.shareModel,
        playlistItems: List<*>? = state.value.playlistItems,
        isSavePlaylistLoading: Boolean = state.value.isSavePlaylistLoading,
        showPlaylistDialog: Boolean = state.value.showPlaylistDialog,
        showInvalidProfileTokenDialog: Boolean = state.value.showInvalidProfileTokenDialog,
        shouldTrailerPlay: Boolean = state.value.shouldTrailerPlay,
    ) {
        // Defaults are read at call time, so every field not named keeps its current value; the
        // loading flags, show, season, errors and time are always carried over unchanged.
        val s = state.value
        mutableState.value = ShowDetailPageState(s.isLoading, s.isLoadMoreLoading, s.isSeasonChangeLoading, s.showModel,
            s.selectedSeasonModel, s.error, isPlayerPrepared, isVolumeOn, showNotLoggedInDialog, showProgressDialog,
            updateSubProperty, shouldTrailerPlay, showWifiOnlyDialog, showNotAllowedInCountryDialog, toastMessage,
            s.detailError, s.currentTime, shareModel, playlistItems, isSavePlaylistLoading, showPlaylistDialog,
            showInvalidProfileTokenDialog)
    }

    /** The online-analytics post of what plays here. */
    fun updateOnlineAnalytics(analytics: UpdateOnlineAnalytics) = postUpdateOnline(analytics) { }
}
