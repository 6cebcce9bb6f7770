/*
 * Renames arguments between the full video screen's call sites and the shared use case, query
 * builders, analytics view model and state types. Every function forwards straight to one call, so
 * none keeps state or needs a call order. The geo check always runs as an on-demand check (isLive
 * false) and casts countryCode to String?, so a non-null value of any other type throws
 * ClassCastException. PageState swaps null watermark strings for empty ones before building
 * FullVideoPageState. FullVideoPageState.copy rebuilds the state from every current field and
 * replaces only the ten it names.
 */
package app.fullvideo

import app.player.model.PlayerMetaData
import androidx.media3.exoplayer.ExoPlayer
import app.result.AnalyticsViewModel
import app.result.AppError
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.FullVideoQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ValidationResult
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase

/*
 * The members FullVideoViewModel and InitialDataLoader call under other names: the geo check with the
 * video's and its show's rules, the show detail and full video queries, the completion and
 * update-online posts, the profile named in the player's metadata, and the page state
 * (FullVideoPageState) built and copied under the names the view model gives its fields.
 */

/** The on-demand geo check: the video's rule and countries, then its show's. */
fun CheckGeoBlockUseCase.execute(
    countryCode: Any?,
    geoStatus: String?,
    geoCountries: String?,
    parentGeoStatus: String?,
    parentGeoCountries: String?,
): ValidationResult = execute(
    isLive = false,
    userCountry = countryCode as String?,
    rule = geoStatus,
    countries = geoCountries,
    secondRule = parentGeoStatus,
    secondCountries = parentGeoCountries,
)

/** The show detail of the video's show ([showId], its parent) for [profileId]: page [p] of the season [categoryId] (the video's category, or the season chosen). */
fun ShowDetailQuery.Companion.build(showId: String, p: String, categoryId: String, profileId: String): ShowDetailQuery =
    ShowDetailQuery.build(showID = showId, p = p, season = categoryId, channelUserid = profileId)

/** The full video of [videoID] as the profile [profileId] watches it (its resume position). */
fun FullVideoQuery.Companion.build(videoID: String, profileId: String): FullVideoQuery =
    FullVideoQuery.build(videoID, channelUserid = profileId)

/** The completion post, under the names the view model gives its fields: the video's length as its duration, the watched time where it paused. */
fun CompletionAnalytics(watched: String, total: String, channelId: String, videoId: String, profileId: String): CompletionAnalytics =
    CompletionAnalytics(duration = total, pausedAt = watched, channelID = channelId, videoID = videoId, channelUserID = profileId)

/**
 * Forwards the completion post unchanged and returns whatever postCompletion returns. The
 * CompletionAnalytics function above takes the watched time first and the total second, but stores
 * them as pausedAt and duration. A caller passing them by position must keep that order, or the
 * two values are swapped on the server.
 */
fun AnalyticsViewModel.sendCompletionAnalytics(analytics: CompletionAnalytics) = postCompletion(analytics)

/**
 * The callback given to postUpdateOnline is empty, so the server's answer is dropped here. A
 * caller that needs the outcome has to call postUpdateOnline with its own callback.
 */
fun AnalyticsViewModel.sendAnalytics(analytics: UpdateOnlineAnalytics) = postUpdateOnline(analytics) { }

/** A copy of the player's metadata naming the profile watching ([userid], its channelUserID); every other field is kept. */
fun PlayerMetaData.copy(userid: String): PlayerMetaData = PlayerMetaData.copy(this, userid, geoErrorMessage, 0x7FFFFF and 0x100.inv())

/**
 * The page state (FullVideoPageState, through its Kotlin constructor's defaults: the volume on, the account completion
 * to be checked) under the names the view model's lines give its fields: the not-logged-in dialog is the upgrade one,
 * the profile-not-complete dialog the complete-account one with its video, the geo error the geo-blocked dialog.
 */
fun PageState(
    isLoading: Boolean = true, videoModel: FullVideoModel? = null, error: AppError? = null, showUpgradeDialog: Boolean = false,
    showCompleteAccountDialog: Boolean = false, showGeoBlockedDialog: Boolean = false, watermarkImage: String? = "",
    watermarkPosition: String? = "", nextEpisodePercentage: String? = null, skipIntroAfter: String? = null,
    playbackQuality: Int? = null, completeAccountVideo: FullVideoModel? = null,
): FullVideoPageState = FullVideoPageState(isLoading, videoModel, error, showUpgradeDialog, showCompleteAccountDialog, showGeoBlockedDialog,
    watermarkImage.orEmpty(), watermarkPosition.orEmpty(), nextEpisodePercentage, skipIntroAfter, playbackQuality, completeAccountVideo,
    0x100 or 0x100000 or 0x8000000)

/** A copy of the page state with the named fields replaced (its Java copy takes only some of them). */
fun FullVideoPageState.copy(
    showNotLoggedInDialog: Boolean = this.showNotLoggedInDialog, showProfileNotCompleteDialog: Boolean = this.showProfileNotCompleteDialog,
    showProgressDialog: Boolean = this.showProgressDialog, shouldExitScreen: Boolean = this.shouldExitScreen,
    showPlaylistDialog: Boolean = this.showPlaylistDialog, shareModel: ShareModel? = this.shareModel, toastMessage: Any? = this.toastMessage,
    selectedSharePackage: String = this.selectedSharePackage, player: ExoPlayer? = this.player, playerMetaData: PlayerMetaData? = this.playerMetaData,
): FullVideoPageState = FullVideoPageState(isLoading, isLoadMoreLoading, isSeasonChangeLoading, videoModel, showModel, selectedSeasonModel, error,
    isPlayerPrepared, isVolumeOn, showNotLoggedInDialog, showProfileNotCompleteDialog, showProgressDialog, updateSubProperty, hasGeoError,
    shouldExitScreen, playlistItems, isSavePlaylistLoading, showPlaylistDialog, shareModel, toastMessage, selectedSharePackage, hasPlaylistClicked,
    watermarkImageUrl, watermarkImagePosition, settingPlayerNextPercentage, skipIntroAfter, selectedPlaybackQuality, needToCheckAccountCompletion,
    selectedVideoModel, player, playerMetaData)
