package app.fullvideo

import app.player.model.PlayerMetaData
import app.result.AnalyticsViewModel
import app.result.FailureResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.FullVideoQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.models.ValidationResult
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase

/*
 * The members FullVideoViewModel and InitialDataLoader call under other names: the geo check with the
 * video's and its show's rules, the show detail and full video queries, the completion and
 * update-online posts, and the profile named in the player's metadata.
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

/** The show detail of the video's show ([showId], or its category when the video names no parent) for [profileId]. */
fun ShowDetailQuery.Companion.build(showId: String, p: String, categoryId: String, profileId: String): ShowDetailQuery =
    ShowDetailQuery.build(showID = showId.ifEmpty { categoryId }, p = p, channelUserid = profileId)

/** The full video of [videoID] as the profile [profileId] watches it (its resume position). */
fun FullVideoQuery.Companion.build(videoID: String, profileId: String): FullVideoQuery =
    FullVideoQuery.build(videoID, channelUserid = profileId)

/** The completion post, under the names the view model gives its fields: the video's length as its duration, the watched time where it paused. */
fun CompletionAnalytics(watched: String, total: String, channelId: String, videoId: String, profileId: String): CompletionAnalytics =
    CompletionAnalytics(duration = total, pausedAt = watched, channelID = channelId, videoID = videoId, channelUserID = profileId)

fun AnalyticsViewModel.sendCompletionAnalytics(analytics: CompletionAnalytics) = postCompletion(analytics)

fun AnalyticsViewModel.sendAnalytics(analytics: UpdateOnlineAnalytics) = postUpdateOnline(analytics) { }

/** A copy of the player's metadata naming the profile watching ([userid], its channelUserID); every other field is kept. */
fun PlayerMetaData.copy(userid: String): PlayerMetaData = PlayerMetaData.copy(this, userid, geoErrorMessage, 0x7FFFFF and 0x100.inv())

/** The show's episodes beside the video: the first page replaces them, a later page adds its videos. */
class ShowDetailCollector(val viewModel: FullVideoViewModel, val videoModel: FullVideoModel) : suspend (Any) -> Unit {
    override suspend fun invoke(status: Any) {
        val state = viewModel.mutableState
        when (status) {
            is SuccessResult<*> -> {
                val show = status.data as ShowDetailModel? ?: return
                val current = state.value.showModel
                state.value = if (viewModel.pageNumber > 1 && current != null) {
                    state.value.copy(showModel = current.copy(videos = current.videos + show.videos, videoNextPage = show.videoNextPage))
                } else {
                    state.value.copy(showModel = show)
                }
            }
            is FailureResult<*> -> Unit
            else -> Unit
        }
    }
}
