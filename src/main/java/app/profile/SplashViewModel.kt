/*
 * Runs the splash screen's start-up. The constructor sets the state to loading and starts a
 * coroutine on viewModelScope. The profile path reads the first stored user, then follows the main
 * profile detail flow to decide whether the splash ends with the sub-profile picker. Every outcome
 * is written to one Compose state holder, and onEvent clears the finished state after navigation.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.data.remote.query.ProvinceListQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.useCases.CountryListUseCase
import com.cyvoro.vod.domain.useCases.FetchEthnicGroupUseCase
import com.cyvoro.vod.domain.useCases.GetMainProfileDetailUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase
import com.cyvoro.vod.domain.useCases.ProvinceListUseCase
import com.cyvoro.vod.domain.useCases.SettingsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SplashViewModel(
    private val settingsUseCase: SettingsUseCase,
    private val countryListUseCase: CountryListUseCase,
    private val provinceListUseCase: ProvinceListUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val getProfileDetailUseCase: GetMainProfileDetailUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    private val fetchEthnicGroupUseCase: FetchEthnicGroupUseCase,
) : ViewModel() {

    /** The start-up's steps read these use cases (SplashSecurityCheck, SplashLaunchCoroutine, SplashFlowCollector). */
    @JvmField val settings = settingsUseCase
    @JvmField val countryList = countryListUseCase
    @JvmField val ethnicGroup = fetchEthnicGroupUseCase

    private var user: UserModel? = null
    private val _state = mutableStateOf(SplashPageState())
    @JvmField val state = _state
    /**
     * uiState and state are the same object as _state, so a write through any of the three names
     * is seen through the others.
     */
    @JvmField val uiState: MutableState<SplashPageState> = _state

    init {
        // This replaces the default SplashPageState() before the coroutine is started, so the
        // splash shows loading from its first frame.
        state.value = SplashPageState(loading = true)
        nc.b_2.i0(viewModelScope, null, 0, SplashSecurityCheck(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
    }

    private fun loadProvinces() {
        val query = ProvinceListQuery.build()
        @Suppress("UNCHECKED_CAST")
        provinceListUseCase(query).onEach(SplashFlowCollector(this, null) as suspend (Any?) -> Unit).launchIn(viewModelScope)
    }

    // Loads the signed-in user and then observes the main profile detail for it.
    internal suspend fun fetchProfileDetail() {
        // Only the first value of the user flow is taken. A null value means no user is signed in.
        user = getUserDataUseCase().first()
        val currentUser = user
        if (currentUser != null) {
            ProfileDetailQuery.build(currentUser.token)
            val query = ProfileDetailQuery.build(currentUser.token)
            // This collection stays active until viewModelScope is cancelled. Each emission goes
            // to onProfileResult, and later emissions can overwrite the state again.
            getProfileDetailUseCase(query).onEach { onProfileResult(it) }.launchIn(viewModelScope)
        } else {
            // With no user, the splash finishes as successful without loading any profile and
            // without the picker.
            _state.value = SplashPageState(loading = false, successful = true)
        }
    }

    // On success, the sub-profile picker is shown unless the stored sub-profile belongs to the user.
    private suspend fun onProfileResult(result: ResultWrapper<*>) {
        when (result) {
            is SuccessResult -> {
                var exist = false
                // The user is read again here rather than taken from the user field.
                val currentUser: UserModel? = getUserDataUseCase().first()
                val subProfile: ProfileModel? = getSubProfileDataUseCase().first() as ProfileModel?
                if (subProfile != null) {
                    // If the user or its profile list is null, the result is null and exist stays
                    // false, so the picker is shown. For example, if the stored sub-profile has id
                    // 7 and the user's profiles have ids 3 and 7, exist becomes true and
                    // showSubProfiles is false.
                    val profileData = currentUser?.profiles?.any {
                        it.id == subProfile.id
                    }
                    if (profileData != null) {
                        exist = profileData
                    }
                }
                _state.value = SplashPageState(loading = false, successful = true, showSubProfiles = !exist)
            }
            is FailureResult -> {
                // A failure still counts as a successful finish, but the picker is not shown.
                _state.value = SplashPageState(loading = false, successful = true)
            }
            is LoadingResult -> {}
        }
    }

    /** The splash's events: [ApiCallFinished], sent as the splash navigates away, ends the finished state so that it navigates once. */
    fun onEvent(event: SplashEvent) {
        // Any other event leaves the state unchanged.
        if (event is ApiCallFinished) _state.value = SplashPageState(loading = false)
    }

    override fun onCleared() {}

    companion object {
        /** SplashLoginResultHandler's step: the provinces, once the countries have come. */
        @JvmStatic
        fun loadProvinces(viewModel: SplashViewModel) = viewModel.loadProvinces()
    }
}
