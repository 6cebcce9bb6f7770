package app.fullvideo

import androidx.media3.exoplayer.ExoPlayer
import app.player.model.PlayerMetaData
import app.result.AppError
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ShowDetailModel

/**
 * The full video screen's page state as FullVideoViewModel and its coroutine bodies build it
 * (InitialDataLoader, FullVideoCollector, ShowDetailCollector, DelayedStateReset): the video that
 * may play, why it may not (the complete-account, upgrade and geo-blocked dialogs), the watermark,
 * the next-episode percentage, the skip-intro time and the chosen quality, the show's episodes, and
 * the prepared player with what it plays.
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
    /** The prepared player, for the screen's video surface and the player's controls. */
    val player: ExoPlayer? = null,
    /** What the player plays (its skip-intro and next-episode times, ad tag and subtitles), for the player's pieces. */
    val playerMetaData: PlayerMetaData? = null,
)
