/*
 * Fills and updates the settings page state held in the view model's uiState. LoadProfileSettings
 * reads each stored value once, in order, and writes them all in a single copy that ends loading.
 * onSettingsEvent shows a choice at once and then stores it in viewModelScope. The profile read at
 * load is kept on the view model, and playback-quality changes depend on it.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.domain.models.PlaybackQualityModel
import com.cyvoro.vod.domain.models.ProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The coroutine ProfileSettingsViewModel starts: reads the open profile, the stored download settings
 * the profile's playback quality ("Auto" when it has none) and the next-episode percentage into the page state.
 */
class LoadProfileSettings(private val viewModel: ProfileSettingsViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // first() takes the current value only, so later changes to the stored profile are not
        // followed.
        val profile = (viewModel.getSubProfileData() as Flow<ProfileModel?>).first()
        viewModel.profile = profile
        val wifiOnly = (viewModel.getDownloadWifiOnly() as Flow<Boolean>).first()
        val high = (viewModel.getDownloadHighQuality() as Flow<Boolean>).first()
        // Falls back to "Auto" when nothing is stored for the profile.
        val playback = viewModel.getPlaybackQuality(profile?.id ?: "")?.quality ?: "Auto"
        val nextEpisode = (viewModel.getNextEpisodePercentage() as Flow<String>).first()
        // Replaces only these fields; an empty next-episode value is kept in state as null.
        viewModel.page.value = viewModel.page.value.copy(
            isLoading = false, wifiOnly = wifiOnly, downloadQuality = DownloadQualities.of(high), playbackQuality = playback,
            nextEpisodePercent = nextEpisode.ifEmpty { null },
        )
    }
}

/**
 * Unchecked cast: uiState must hold a SettingsPageState.
 */
@Suppress("UNCHECKED_CAST")
internal val ProfileSettingsViewModel.page: MutableState<SettingsPageState>
    get() = uiState as MutableState<SettingsPageState>

/** Each choice is shown at once and stored for the next start (the settings store; the playback quality per profile). */
fun onSettingsEvent(viewModel: ProfileSettingsViewModel, event: SettingsEvent) {
    val page = viewModel.page
    when (event) {
        is OnSwitchToggled -> {
            page.value = page.value.copy(wifiOnly = event.checked)
            // collect() runs the flow the setter returns, so the write happens without holding up
            // the click.
            viewModel.viewModelScope.launch { viewModel.setDownloadWifiOnly(event.checked).collect() }
        }
        is OnVideoQualitySelected -> {
            page.value = page.value.copy(downloadQuality = event.quality)
            // Stored as a flag, with HIGH as true and anything else as false, which
            // DownloadQualities.of turns back into a quality on the next load.
            viewModel.viewModelScope.launch { viewModel.setDownloadQuality(event.quality == DownloadQualities.HIGH).collect() }
        }
        is OnTextChanged -> {
            page.value = page.value.copy(playbackQuality = event.text)
            // If no profile has loaded yet, the choice is shown but not stored.
            val profile = viewModel.profile ?: return
            viewModel.viewModelScope.launch { viewModel.setPlaybackQuality(PlaybackQualityModel(profileID = profile.id, quality = event.text)) }
        }
    }
}
