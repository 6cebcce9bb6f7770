/*
 * Reads the profile and the stored player settings one after another, taking the first value of
 * each. It then starts the full-video request, whose results go to FullVideoCollector.
 */
package app.fullvideo

import com.cyvoro.vod.domain.models.ProfileModel

import androidx.lifecycle.viewModelScope
import app.util.parseQuality
import com.cyvoro.vod.data.remote.query.FullVideoQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public final class InitialDataLoader(public val viewModel: FullVideoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The profile is read first because the quality lookup and the video query both use its
        // id, or an empty id when there is no profile.
        viewModel.profile = viewModel.getSubProfileDataUseCase().first() as ProfileModel?
        viewModel.watermarkImage = viewModel.getWatermarkImageUseCase().first() as String?
        viewModel.watermarkPosition = viewModel.getWatermarkPositionUseCase().first() as String?
        viewModel.nextEpisodePercentage = viewModel.getNextEpisodePercentageUseCase().first() as String?
        viewModel.skipIntroAfter = viewModel.getSkipIntroAfterUseCase().first() as String?

        // "Auto" leaves the player to pick the quality itself
        val quality = viewModel.getPlaybackQualityUseCase(viewModel.profile?.id ?: "")?.quality
            ?.takeIf { it != "Auto" }
        // When there is no stored quality, or it is "Auto", playbackQuality keeps whatever value
        // it already had.
        if (quality != null) {
            viewModel.playbackQuality = parseQuality(quality)
        }

        val query = FullVideoQuery.build(viewModel.videoID, profileId = viewModel.profile?.id ?: "")
        viewModel.getFullVideoUseCase(query)
            .onEach(FullVideoCollector(viewModel))
            .launchIn(viewModel.viewModelScope)
    }
}
