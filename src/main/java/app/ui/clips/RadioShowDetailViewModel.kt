/*
 * Loads one radio show's detail for the current sub-profile and, when the show has meta keywords,
 * its clips, keeping the screen in one Compose state cell that FavoriteResultHandler also writes.
 * Clip results go to ProfileState together with this view model. Screen actions arrive through
 * onEvent: a clip click runs the play check in loadClips, a favourite click sends the
 * add-or-remove request, and retry repeats the detail load. The clip, favourite and retry actions
 * each read the sub-profile again first, so the profile they use is current.
 */
package app.ui.clips

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.result.AnalyticsViewModel
import app.result.ResultWrapper
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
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
import kotlinx.coroutines.flow.collect
import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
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
     * Internal so that FavoriteResultHandler can write it; it starts as loading, with no show and
     * no error.
     */
    internal val _state: MutableState<RadioDetailPageState> = mutableStateOf(RadioDetailPageState(true, null, null, 0))
    @JvmField val state: State<RadioDetailPageState> = _state

    private val loadedClipsKeys = mutableListOf<String>()

    val showId: String = showID
    /**
     * Always 1; the init load sends it as the p parameter of the detail query.
     */
    val seasonIndex: Int = 1

    /**
     * Read again from the sub-profile flow before the first load, each clip check, favourite
     * toggle and retry.
     */
    private var profile: ProfileModel? = null

    init {
        viewModelScope.launch {
            profile = getSubProfileDataUseCase.invoke().first() as ProfileModel?

            val detailQuery = RadioShowDetailQuery.build(
                showID = showId,
                p = seasonIndex.toString(),
                channelUserid = profile?.id ?: ""
            )

            // The detail collection is launched on its own, so this init coroutine ends once it
            // has started. Each emission replaces the whole state, so a success also resets every
            // dialog flag and the selected clip.
            getRadioShowDetailUseCase
                .invoke(detailQuery)
                .onEach { result ->
                    when (result) {
                        is SuccessResult<*> -> {
                            // The keywords below are read back from the state just written.
                            _state.value = RadioDetailPageState(false, result.data as ShowDetailModel?, null, 0)
                            // Clips are only fetched for shows that carry meta keywords
                            val keywords = state.value.showModel?.cat?.metaKeywords?.takeIf { it.isNotEmpty() }
                            if (keywords != null) {
                                // Each success launches another clip collection without cancelling
                                // earlier ones.
                                omnyClipUseCase
                                    .invoke(keywords, OmnyClipsQuery.build())
                                    .onEach(ProfileState(this@RadioShowDetailViewModel))
                                    .launchIn(viewModelScope)
                            }
                        }

                        is FailureResult<*> -> {
                            _state.value = RadioDetailPageState(false, null, result.error, 0)
                        }

                        is LoadingResult<*> -> {
                            _state.value = RadioDetailPageState(true, null, null, 0)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Reads the profile again, then sets the state for a clip click from the show's vip and
     * needCompleteAccount values; with a null model the state is left as it was. Examples: vip "1"
     * without a profile opens the not-logged-in dialog; a profile with needCompleteAccount "YES"
     * opens the completion dialog; vip "0" without a profile selects the clip.
     */
    suspend fun loadClips(model: ShowDetailModel?, clip: OmnyClipModel?) {
        profile = getSubProfileDataUseCase.invoke().first() as ProfileModel?

        fun getEffectiveLoadClipsState(
            currentState: RadioDetailPageState,
            clip: OmnyClipModel?,
            showVip: String?,
            profile: ProfileModel?,
            needCompleteAccount: String?
        ): RadioDetailPageState {
            // VIP shows can only be played with a signed-in profile
            val canPlay = !(showVip == "1" && profile == null)
            // The account-completion prompt wins over playing only with a profile
            // and the flag reads "yes" in any case.
            return if (profile != null &&
                needCompleteAccount.equals("yes", ignoreCase = true)
            ) {
                // The clicked clip goes into the account-completion field rather than being
                // selected, and any selected clip is cleared.
                currentState.copy(
                    selectedAudioClip = null,
                    showProfileNotCompleteDialog = true,
                    selectedAudioClipModelForAccountCompletion = clip
                )
            } else if (canPlay) {
                currentState.copy(selectedAudioClip = clip)
            } else {
                currentState.copy(showNotLoginDialog = true, selectedAudioClip = null)
            }
        }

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

    /** The radio show screen's actions. */
    fun onEvent(action: ClipAction) {
        // Any action not listed here is ignored.
        when (action) {
            is AudioClicked -> viewModelScope.launch { LoadClipsJob(this@RadioShowDetailViewModel, action)() }
            is FavoriteClicked -> toggleFavourite(action.show)
            is RetryClick -> reload()
            is NotLoggedInDialogClicked -> _state.value = _state.value.copy(showNotLoginDialog = false)
            is InvalidProfileDialogClicked -> _state.value = _state.value.copy(showInvalidProfileTokenDialog = false)
            is AccountCompletionCancelClicked -> _state.value = _state.value.copy(showProfileNotCompleteDialog = false)
            // the audio controller stopped the clip: none is chosen any more
            is StopAudioMedia -> _state.value = _state.value.copy(selectedAudioClip = null)
            else -> Unit
        }
    }

    /** The favourite on or off for the open profile; without one the sign-in dialog shows. */
    private fun toggleFavourite(show: ShowDetailModel?) {
        // Without a show or its category nothing happens, not even the sign-in dialog.
        val cat = show?.cat ?: return
        viewModelScope.launch {
            profile = getSubProfileDataUseCase.invoke().first() as ProfileModel?
            val token = profile?.profileToken
            // A missing or empty profile token opens the not-logged-in dialog and no request is
            // sent.
            if (token.isNullOrEmpty()) {
                _state.value = _state.value.copy(showNotLoginDialog = true)
                return@launch
            }
            val handler = FavoriteResultHandler(this@RadioShowDetailViewModel, cat)
            // Results reach the handler one at a time inside this coroutine, which suspends until
            // the request flow completes.
            addRemoveFavoriteUseCase(AddRemoveFavoriteQuery("show_id", cat.id, token)).collect { handler(it) }
        }
    }

    /** Reads the show again (retry after a failed load), then its clips. */
    private fun reload() {
        // Here the detail flow is collected inside this coroutine, which lasts until the flow
        // completes; results map to states as in init.
        viewModelScope.launch {
            profile = getSubProfileDataUseCase.invoke().first() as ProfileModel?
            getRadioShowDetailUseCase(RadioShowDetailQuery.build(showID = showId, channelUserid = profile?.id ?: "")).collect { result ->
                when (result) {
                    is SuccessResult -> {
                        // As in init, a success with keywords launches another ProfileState clip
                        // collection alongside any already running.
                        _state.value = RadioDetailPageState(false, result.data, null, 0)
                        state.value.showModel?.cat?.metaKeywords?.takeIf { it.isNotEmpty() }?.let { keywords ->
                            omnyClipUseCase(keywords, OmnyClipsQuery.build()).onEach(ProfileState(this@RadioShowDetailViewModel))
                                .launchIn(viewModelScope)
                        }
                    }
                    is FailureResult -> _state.value = RadioDetailPageState(false, null, result.error, 0)
                    is LoadingResult -> _state.value = RadioDetailPageState(true, null, null, 0)
                    else -> Unit
                }
            }
        }
    }
}
