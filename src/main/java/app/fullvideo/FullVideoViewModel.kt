/*
 * Drives the full-video screen. The constructor starts InitialDataLoader, and that request's
 * results come back through FullVideoCollector, which checks access, prepares the Media3 player
 * and loads the show's episodes. Every page change goes through mutableState, either as a fresh
 * page state or as a copy of the current one. The UI calls onEvent for clicks and player events,
 * which open another video, page through episodes, share, manage playlists or stop playback.
 * Watched and total time from the player feed the completion analytics, which are posted when the
 * video stops, when another video opens, or when the view model is cleared.
 */
package app.fullvideo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import analytics.buildOnlineAnalytics
import analytics.dispatchAnalytics
import app.player.model.PlayerMetaData
import app.result.AnalyticsViewModel
import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.useCases.AddItemToPlaylistUseCase
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase
import com.cyvoro.vod.domain.useCases.CreatePlaylistUseCase
import com.cyvoro.vod.domain.useCases.FetchAllPlaylistUseCase
import com.cyvoro.vod.domain.useCases.FullVideoUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.GetNextEpisodePercentageUseCase
import com.cyvoro.vod.domain.useCases.GetPlaybackQualityUseCase
import com.cyvoro.vod.domain.useCases.GetSkipIntroAfterUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.GetWatermarkImageUseCase
import com.cyvoro.vod.domain.useCases.GetWatermarkPositionUseCase
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import com.cyvoro.vod.domain.useCases.ShareUseCase
import com.cyvoro.vod.domain.useCases.ShowDetailUseCase
import kotlinx.coroutines.flow.first
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import com.cyvoro.vod.MyApplication
import tv.cyvoro.vod.R
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

public final class FullVideoViewModel(
    public var videoID: String,
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    public val getFullVideoUseCase: FullVideoUseCase,
    public val getShowDetailUseCase: ShowDetailUseCase,
    public val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    public val getCountryCodeUseCase: GetCountryCodeUseCase,
    public val checkGeoBlockUseCase: CheckGeoBlockUseCase,
    public val shareUseCase: ShareUseCase,
    public val createPlaylistUseCase: CreatePlaylistUseCase,
    public val fetchAllPlaylistUseCase: FetchAllPlaylistUseCase,
    public val addItemToPlaylistUseCase: AddItemToPlaylistUseCase,
    public val getWatermarkImageUseCase: GetWatermarkImageUseCase,
    public val getWatermarkPositionUseCase: GetWatermarkPositionUseCase,
    public val getNextEpisodePercentageUseCase: GetNextEpisodePercentageUseCase,
    public val getSkipIntroAfterUseCase: GetSkipIntroAfterUseCase,
    public val getPlaybackQualityUseCase: GetPlaybackQualityUseCase
) : AnalyticsViewModel(mangoAnalyticsUseCase) {

    /**
     * Each state change swaps in a new page state (FullVideoPageState); most paths build a fresh one
     * and reset the fields they leave out.
     */
    public val mutableState: MutableState<FullVideoPageState> = mutableStateOf(PageState())
    /**
     * This is the same object as mutableState, not a read-only copy, so writing through either one
     * changes the page.
     */
    @JvmField public val state = mutableState
    public var profile: ProfileModel? = null
    /**
     * OnPreparedPlayer sets this, and postCompletion sends nothing while it is null.
     */
    public var analyticsSession: PlayerMetaData? = null
    /**
     * openVideo resets this to false so the next video can post its own completion.
     */
    public var completionSent: Boolean = false
    public var watchedTime: Long = 0L
    public var totalTime: Long = 0L
    public var watermarkImage: String? = null
    public var watermarkPosition: String? = null
    public var nextEpisodePercentage: String? = null
    public var skipIntroAfter: String? = null
    public var playbackQuality: Int? = null
    /**
     * The episode page to request. It goes back to 1 for a new season or video and goes up by one
     * on load more.
     */
    @JvmField public var pageNumber: Int = 1
    /**
     * Filled from the loaded video's catId or changed by a season choice, then passed to the
     * show-detail query.
     */
    @JvmField public var categoryId: String = ""

    init {
        // Loading starts as soon as the view model is built and runs in viewModelScope, so it ends
        // when the view model is cleared.
        loadInitialData()
    }

    public fun loadInitialData() {
        // This also reruns for retry and for each newly opened video, so the profile and settings
        // are read again each time.
        viewModelScope.launch(block = InitialDataLoader(this))
    }

    /**
     * Decides what the page may show for a loaded video. Each outcome replaces the whole page
     * state, so any field not named falls back to its default.
     */
    public suspend fun updateAccessState(videoModel: FullVideoModel?) {
        val countryCode = getCountryCodeUseCase().first()

        // A null video leaves the page state untouched.
        if (videoModel == null) {
            return
        }

        // For example, vip "1" with no profile gives the upgrade dialog, while with any profile
        // the VIP rule never blocks.
        val isVipBlocked = videoModel.vip == "1" && profile == null
        val isChannelPremiumBlocked = videoModel.catchup == "1" && videoModel.channelPremium == "1" && profile == null

        // This is checked before the VIP rule, so a profile that must complete its account sees
        // that dialog even for a VIP video. The match on "yes" ignores case.
        if (state.value.needToCheckAccountCompletion && profile != null &&
            videoModel.needCompleteAccount.equals("yes", ignoreCase = true)
        ) {
            // videoModel stays null here, so preparePlayer stops the player and loadShowDetail
            // does nothing; the video is held in completeAccountVideo instead.
            mutableState.value = PageState(
                isLoading = false,
                videoModel = null,
                showCompleteAccountDialog = true,
                completeAccountVideo = videoModel
            )
            return
        }

        if (isVipBlocked || isChannelPremiumBlocked) {
            mutableState.value = PageState(isLoading = false, videoModel = null, showUpgradeDialog = true)
            return
        }

        // The parent's geo fields are passed as null when the video has no parent.
        val geoCheckResult = checkGeoBlockUseCase.execute(
            countryCode = countryCode,
            geoStatus = videoModel.geoStatus,
            geoCountries = videoModel.geoCountries,
            parentGeoStatus = videoModel.parent?.geoStatus,
            parentGeoCountries = videoModel.parent?.geoCountries
        )

        if (geoCheckResult.successful) {
            // Only this branch carries the watermark and playback quality, passing the stored
            // values to the video's own getters.
            mutableState.value = PageState(
                isLoading = false,
                videoModel = videoModel,
                watermarkImage = videoModel.getWatermarkImage(watermarkImage),
                watermarkPosition = videoModel.getWatermarkPosition(watermarkPosition),
                playbackQuality = playbackQuality
            )
        } else {
            // The blocked video is still kept in state, so loadShowDetail still loads its episodes
            // behind the dialog.
            mutableState.value = PageState(isLoading = false, videoModel = videoModel, showGeoBlockedDialog = true)
        }
    }

    public fun loadShowDetail() {
        // The video is read from state at call time, so this has to follow updateAccessState; with
        // no video in state, no request is made.
        val currentVideo = state.value.videoModel
        if (currentVideo != null) {
            // For example, parent id "42" at page 2 with no profile builds the query from "42",
            // "2", the current categoryId and an empty profile id.
            ShowDetailQuery
                .build(
                    currentVideo.parent?.id ?: "",
                    pageNumber.toString(),
                    categoryId = categoryId,
                    profileId = profile?.id ?: ""
                )
                .let { query ->
                    getShowDetailUseCase(query)
                        .onEach(ShowDetailLoadedHandler(this, currentVideo, null) as suspend (Any) -> Unit)
                        .launchIn(viewModelScope)
                }
        }
    }

    public fun postCompletion() {
        val currentVideo = analyticsSession
        // This needs a prepared session and a known duration; before the first position update
        // totalTime is 0, so nothing is sent.
        if (currentVideo != null && totalTime > 0L) {
            // Sent on every call, not just once, and with sendNow false, unlike the immediate send
            // from OnPreparedPlayer.
            sendOnlineAnalytics(currentVideo, sendNow = false)
            // completionSent is set once the completion event is sent, so it is sent once per video.
            if (!completionSent && watchedTime != 0L) {
                CompletionAnalytics(
                    watchedTime.toString(),
                    totalTime.toString(),
                    channelId = currentVideo.channelId,
                    videoId = currentVideo.videoId,
                    profileId = profile?.id ?: ""
                ).let { sendCompletionAnalytics(it) }
                completionSent = true
            }
        }
    }

    public fun sendOnlineAnalytics(sessionData2: PlayerMetaData, sendNow: Boolean) {
        // The user id is always overwritten with the current profile's id, or left empty when
        // there is no profile.
        val media = sessionData2.copy(userid = profile?.id ?: "")
        buildOnlineAnalytics(media).let { updateOnlineAnalytics ->
            dispatchAnalytics(sendNow) { sendAnalytics(updateOnlineAnalytics) }
        }
    }

    /** The Media3 player of the allowed video, prepared with the server's media URL at the resume position. */
    @JvmField var player: ExoPlayer? = null

    /**
     * Once the server's rules have let the video play (no geo block, no upgrade or complete-account
     * dialog), the player gets its media URL and starts at the saved resume position.
     */
    fun preparePlayer() {
        val page = state.value
        val video = page.videoModel
        // In any of these cases the existing player is stopped and the page state is left
        // untouched.
        if (video == null || page.hasGeoError || page.showNotLoggedInDialog || page.showProfileNotCompleteDialog) {
            player?.stop()
            return
        }
        // One player is kept and reused across videos, and it is built on the application context
        // only the first time it is needed.
        val exo = player ?: ExoPlayer.Builder(MyApplication.instance).build().also { player = it }
        // what plays: for the player's pieces (skip intro, next episode, ads) and the update-online and completion analytics
        val meta = PlayerMetaData(video.id, video.channelID, UUID.randomUUID().toString(), video.titleEn, video.showName,
            video.img, false, false, profile?.id ?: "", mediaUrl(video), video.extraAdsTag.ifEmpty { null }, null, null, null, null,
            video.modifiedSkipDuration, video.getModifiedSkipIntroAfter(skipIntroAfter?.ifEmpty { null }), null, 0L, video.getModifiedSkipOutro(nextEpisodePercentage?.ifEmpty { null }),
            video.resumePosition, emptyList(), emptyList<Any>())
        // the video's subtitles beside it, each a WebVTT track (the default one marked), as the first commit's player adds them
        val subtitles = video.subtitleList.map { track ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(mediaUrl(track.src))).setMimeType(MimeTypes.TEXT_VTT).setLabel(track.label)
                .setLanguage(track.srcLang).setSelectionFlags(if (track.isDefault) C.SELECTION_FLAG_DEFAULT else 0).build()
        }
        // The start position is the video's resume position, so playback picks up where it was
        // left.
        exo.setMediaItem(MediaItem.Builder().setUri(mediaUrl(video)).setSubtitleConfigurations(subtitles).build(), video.resumePosition)
        // Applied on every preparation, so a reused player takes the current page's selected
        // quality, or no cap when there is none.
        applyQuality(exo, page.selectedPlaybackQuality)
        exo.prepare()
        exo.playWhenReady = true
        // A copy keeps the access outcome that updateAccessState wrote and adds the player and its
        // metadata.
        mutableState.value = page.copy(player = exo, playerMetaData = meta)
        // Each preparation makes a new random session id, which OnPreparedPlayer stores as
        // analyticsSession and reports at once.
        onEvent(OnPreparedPlayer(meta))
    }

    /** The video's address: the server's playback URL, a relative one under the API's base address. */
    fun mediaUrl(video: FullVideoModel): String = mediaUrl(video.playbackURL.ifEmpty { video.mediaURL })

    /** A media address of the server: absolute, or relative to the API's base address. */
    private fun mediaUrl(url: String): String {
        // This matches both http and https addresses, which are returned unchanged.
        if (url.startsWith("http")) return url
        val base = System.getProperty("api_base_url") ?: MyApplication.instance.getString(R.string.api_base_url)
        // Exactly one slash joins the parts: base "root/" and "/v/1.m3u8" give "root/v/1.m3u8".
        // The system property takes precedence over the string resource.
        return base.trimEnd('/') + "/" + url.trimStart('/')
    }

    private fun applyQuality(exo: ExoPlayer, quality: Int?) {
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon().apply {
            // A quality of 720 caps the video height at 720 with no width limit, and null lifts
            // every size cap.
            if (quality == null) clearVideoSizeConstraints() else setMaxVideoSize(Int.MAX_VALUE, quality)
        }.build()
    }

    fun onEvent(event: ShowEvent) {
        when (event) {
            is OnRetryClick -> loadInitialData()
            is OnEpisodeClick -> openVideo(event.model.id)
            is OnNextMediaPlay -> state.value.videoModel?.nextVideoList?.firstOrNull()?.let { openVideo(it.id) }
            is OnPreparedPlayer -> {
                analyticsSession = event.playerMetaData
                sendOnlineAnalytics(event.playerMetaData, sendNow = true)
            }
            is OnPlayerPositionUpdate -> onPosition(event.currentPosition, event.duration)
            is AccountCompletionCancelClicked -> mutableState.value = state.value.copy(showProfileNotCompleteDialog = false)
            is OnActivityPause -> player?.pause()
            is OnActivityResume -> player?.play()
            is OnStopMedia, is OnBackPressed -> {
                // Completion is posted before stopping, while watchedTime and totalTime still hold
                // the last position.
                postCompletion()
                player?.stop()
                // back leaves the screen (EnterFullscreenHandler)
                if (event is OnBackPressed) mutableState.value = state.value.copy(shouldExitScreen = true)
            }
            is OnNotLoggedInDialogClicked -> mutableState.value = state.value.copy(showNotLoggedInDialog = false)
            // the video's short link, for the app chosen (SwitchComposables.share: any app that sends text when none is)
            is OnShareButtonClick -> {
                // The old share model is cleared first, so a link from an earlier share is not
                // left showing while this request runs.
                mutableState.value = state.value.copy(selectedSharePackage = event.socialPackage, shareModel = null)
                // The title sent is titleAr of the current video, or empty when there is none.
                val query = ShareQuery(mediaID = videoID, mediaTitle = state.value.videoModel?.titleAr.orEmpty(), type = ShareQuery.ShareType.VIDEO)
                shareUseCase(query).onEach(ShareStateCollector(query, this)).launchIn(viewModelScope)
            }
            is OnPlaylistClicked -> playlistToken()?.let { token ->
                fetchAllPlaylistUseCase(FetchAllPlaylistQuery.build(token = token)).onEach(PlaylistsLoadedHandler(this, null) as suspend (Any) -> Unit)
                    .launchIn(viewModelScope)
            }
            is OnPlaylistItemClicked -> playlistToken()?.let { token ->
                addItemToPlaylistUseCase(AddItemToPlaylistQuery(videoID, event.playlistModel.id, token))
                    .onEach(AuthResultCollector(this, null) as suspend (Any) -> Unit).launchIn(viewModelScope)
            }
            is OnCreatePlaylistClicked -> playlistToken()?.let { token ->
                createPlaylistUseCase(CreatePlaylistQuery(mediaID = videoID, title = event.title, token = token))
                    .onEach(AddToPlaylistResultHandler(this, null) as suspend (Any) -> Unit).launchIn(viewModelScope)
            }
            is OnClosePlaylistDialog -> mutableState.value = state.value.copy(showPlaylistDialog = false)
            // the chosen season's first page of episodes (ShowDetailLoadedHandler), or the next page of the one shown
            is OnSeasonChanged -> event.seasonModel?.let {
                // A null season is ignored; otherwise the list starts again from page 1 of the
                // chosen season.
                categoryId = it.id
                pageNumber = 1
                loadShowDetail()
            }
            is OnLoadMoreClicked -> {
                // The current categoryId is kept, so the next page comes from the same season.
                pageNumber++
                loadShowDetail()
            }
            else -> Unit
        }
    }

    /** The open profile's token for the playlist calls, or null once the not-logged-in prompt is asked for. */
    private fun playlistToken(): String? = profile?.profileToken?.ifEmpty { null }
        ?: null.also { mutableState.value = state.value.copy(showNotLoggedInDialog = true) }

    /** Another video of the show: the current one's completion is posted, then the new one is read and checked. */
    private fun openVideo(id: String) {
        // Posted before the fields below are reset, so it reports the video being left.
        postCompletion()
        videoID = id
        // totalTime is not reset here; it keeps the previous video's duration until the new
        // video's first position update.
        completionSent = false
        watchedTime = 0L
        pageNumber = 1
        // Rereads the profile and settings, then requests the new video by videoID.
        loadInitialData()
    }

    /** The player's position, each second: how much has been watched of how much, for the completion post. */
    private fun onPosition(position: Long, duration: Long) {
        // Only the latest values are kept, and postCompletion reads them, so seeking back lowers
        // watchedTime.
        watchedTime = position
        totalTime = duration
    }

    override fun onCleared() {
        // Completion goes out before the player is released and dropped, so nothing uses the
        // player after the view model ends.
        postCompletion()
        player?.release()
        player = null
    }
}
