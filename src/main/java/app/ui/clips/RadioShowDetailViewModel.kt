package app.ui.clips

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.result.AnalyticsViewModel
import app.result.ResultWrapper
import com.cyvoro.vod.data.remote.query.OmnyClipsQuery
import com.cyvoro.vod.data.remote.query.RadioShowDetailQuery
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.useCases.AddRemoveFavoriteUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import com.cyvoro.vod.domain.useCases.OmnyClipUseCase
import com.cyvoro.vod.domain.useCases.RadioShowDetailUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RadioShowDetailViewModel(
    showID: String,
    seasonID: String,
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    private val getRadioShowDetailUseCase: RadioShowDetailUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    private val addRemoveFavoriteUseCase: AddRemoveFavoriteUseCase,
    private val omnyClipUseCase: OmnyClipUseCase,
) : AnalyticsViewModel(mangoAnalyticsUseCase) {

    /**
     * Internal so FavoriteResultHandler and ProfileState in this package can write the page state
     * directly.
     */
    internal val _state: MutableState<RadioDetailPageState> = mutableStateOf(RadioDetailPageState())
    val state: State<RadioDetailPageState> = _state

    /**
     * Kept as a list, so a key recorded twice is stored twice.
     */
    private val loadedClipsKeys = mutableListOf<String>()

    val showId: String = showID
    /**
     * The season id sent in the detail query is always "1"; the seasonID parameter is not used.
     */
    val seasonIndex: Int = 1

    private var profile: ProfileModel? = null

    init {
        viewModelScope.launch {
            // The profile must be read before the query is built because its id becomes the sub
            // id; an absent profile sends an empty sub id.
            profile = getSubProfileDataUseCase.invoke().first()

            val detailQuery = RadioShowDetailQuery.build(
                showID = showId,
                seasonId = seasonIndex.toString(),
                subId = profile?.id ?: ""
            )

            getRadioShowDetailUseCase
                .invoke(detailQuery)
                .onEach { result ->
                    when (result) {
                        is ResultWrapper.SuccessResult -> {
                            // Each result replaces the whole state, so a new load or failure
                            // discards flags set earlier on this page.
                            _state.value = RadioDetailPageState(isPageLoading = false, showModel = result.data)
                            // Clips are only fetched for shows that carry meta keywords
                            val keywords = state.value.showModel?.cat?.metaKeywords?.takeIf { it.isNotEmpty() }
                            if (keywords != null) {
                                // Every success starts another clip collection, and earlier ones
                                // are not cancelled.
                                omnyClipUseCase
                                    .invoke(keywords, OmnyClipsQuery.build())
                                    .onEach(ProfileState(this@RadioShowDetailViewModel))
                                    .launchIn(viewModelScope)
                            }
                        }

                        is ResultWrapper.FailureResult -> {
                            _state.value = RadioDetailPageState(isPageLoading = false, errorMessage = result.message)
                        }

                        is ResultWrapper.LoadingResult -> {
                            _state.value = RadioDetailPageState(isPageLoading = true)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Re-reads the profile so a sign-in made since the page opened is taken into account.
     */
    suspend fun loadClips(model: ShowDetailModel?, clip: OmnyClipModel?) {
        profile = getSubProfileDataUseCase.invoke().first()

        fun getEffectiveLoadClipsState(
            currentState: RadioDetailPageState,
            clip: OmnyClipModel?,
            showVip: String?,
            profile: ProfileModel?,
            needCompleteAccount: String?
        ): RadioDetailPageState {
            // VIP shows can only be played with a signed-in profile
            val canPlay = !(showVip == "1" && profile == null)
            // The account-completion prompt wins over playing only while loading with a profile
            // and the flag reads "yes" in any case.
            return if (currentState.isLoading && profile != null &&
                needCompleteAccount.equals("yes", ignoreCase = true)
            ) {
                currentState.copy(
                    selectedAudioClip = null,
                    showProfileNotCompleteDialog = true,
                    selectedAudioClipModelForAccountCompletion = clip
                )
            } else if (canPlay) {
                // Non-VIP shows play even with no profile.
                currentState.copy(selectedAudioClip = clip)
            } else {
                currentState.copy(showNotLoginDialog = true, selectedAudioClip = null)
            }
        }

        // With no show model the state is left untouched.
        if (model != null) {
            _state.value = getEffectiveLoadClipsState(
                _state.value,
                clip = clip,
                showVip = model.cat?.vip,
                profile = profile,
                needCompleteAccount = model.cat?.needCompleteAccount
            )
        }
    }

}
