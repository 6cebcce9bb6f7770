package app.home

import app.analytics.trackOnlineAnalytics
import app.player.model.PlayerMetaData
import app.result.AppError
import app.result.AnalyticsViewModel
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.models.HomeAnnouncementModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.ShareModel

/**
 * The named-argument copy that the home coroutine bodies call on the Java [HomePageState]; a field
 * not named keeps its value. [loading] is the page's isLoading, [currentProfile] its selectedProfile.
 */
fun HomePageState.copy(
    loading: Boolean = isLoading,
    items: List<Any?> = this.items as List<Any?>,
    error: AppError? = this.error,
    showHomePageDialog: Boolean = this.showHomePageDialog,
    isAnnouncementDialogDoNotShowChecked: Boolean = this.isAnnouncementDialogDoNotShowChecked,
    homeAnnouncementModel: HomeAnnouncementModel? = this.homeAnnouncementModel,
    currentProfile: ProfileModel? = selectedProfile,
    isPlayerPrepared: Boolean = this.isPlayerPrepared,
    showNotLoggedInDialog: Boolean = this.showNotLoggedInDialog,
    shareModel: ShareModel? = this.shareModel,
    isVolumeOn: Boolean = this.isVolumeOn,
    shouldTrailerPlay: Boolean = this.shouldTrailerPlay,
    showInvalidProfileTokenDialog: Boolean = this.showInvalidProfileTokenDialog,
): HomePageState = HomePageState(
    loading, items, error, isCarouselLoading, isPlayerPrepared, isVolumeOn, showNotLoggedInDialog, shouldTrailerPlay,
    shareModel, showProgressDialog, showHomePageDialog, isAnnouncementDialogDoNotShowChecked, homeAnnouncementModel,
    currentProfile, autoRotateJob, showInvalidProfileTokenDialog, needToUpdate
)

/** A copy of the metadata with [channelUserID] as its channel user (PlayerMetaData.copy, every other field kept). */
fun PlayerMetaData.copy(channelUserID: String): PlayerMetaData =
    PlayerMetaData.copy(this, channelUserID, null, (1 shl 23) - 1 - 256)

/** The update-online query of what plays, for its channel user. */
fun buildUpdateOnlineAnalytics(metaData: PlayerMetaData): UpdateOnlineAnalytics = UpdateOnlineAnalytics(
    userID = metaData.channelUserID.orEmpty(),
    videoID = metaData.videoId.orEmpty(),
    channelID = metaData.channelId.orEmpty(),
    sessionID = metaData.sessionId.orEmpty(),
    channelUserId = metaData.channelUserID.orEmpty(),
)

/** The update-online heartbeat ([trackOnlineAnalytics]): started while [isOnline], one last post when stopped. */
fun updateOnlineAnalytics(isOnline: Boolean, post: () -> Unit) = trackOnlineAnalytics(isOnline, post)

/** Posts one update-online query; the answer is not read here. */
fun AnalyticsViewModel.sendAnalyticsEvent(query: UpdateOnlineAnalytics) = postUpdateOnline(query) { kotlin.Unit }
