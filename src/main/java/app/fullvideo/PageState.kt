package app.fullvideo

import androidx.media3.common.Player
import app.result.AppError
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ShowDetailModel

/**
 * The full video screen's page state as FullVideoViewModel and its coroutine bodies build it
 * (InitialDataLoader, FullVideoCollector, ShowDetailCollector, DelayedStateReset): the video that
 * may play, why it may not (the complete-account, upgrade and geo-blocked dialogs), the watermark,
 * the next-episode percentage, the skip-intro time and the chosen quality, and the show's episodes.
 */
data class PageState(
    val isLoading: Boolean = true,
    val videoModel: FullVideoModel? = null,
    val error: AppError? = null,
    val showCompleteAccountDialog: Boolean = false,
    val completeAccountVideo: FullVideoModel? = null,
    val needToCheckAccountCompletion: Boolean = true,
    val showUpgradeDialog: Boolean = false,
    val showGeoBlockedDialog: Boolean = false,
    val watermarkImage: String? = null,
    val watermarkPosition: String? = null,
    val nextEpisodePercentage: String? = null,
    val skipIntroAfter: String? = null,
    val playbackQuality: Int? = null,
    val showModel: ShowDetailModel? = null,
    val shareModel: ShareModel? = null,
    val isShareLoading: Boolean = false,
    val showShareDialog: Boolean = false,
    val showSkipIntro: Boolean = false,
    val showNextEpisode: Boolean = false,
    /** The prepared player, for the screen's video surface. */
    val player: Player? = null,
)
