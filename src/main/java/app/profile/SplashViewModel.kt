package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.pm.PackageInfoCompat
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.AppVersionQuery
import com.cyvoro.vod.domain.models.AppVersionModel
import com.cyvoro.vod.domain.useCases.AppVersionUseCase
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
import kotlinx.coroutines.launch

class SplashViewModel(
    private val settingsUseCase: SettingsUseCase,
    private val countryListUseCase: CountryListUseCase,
    private val provinceListUseCase: ProvinceListUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val getProfileDetailUseCase: GetMainProfileDetailUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    private val fetchEthnicGroupUseCase: FetchEthnicGroupUseCase,
    private val appVersionUseCase: AppVersionUseCase,
) : ViewModel() {

    private var user: UserModel? = null
    private val _state = mutableStateOf(SplashPageState())
    val state = _state
    val uiState: MutableState<SplashPageState> = _state

    init {
        // Loading is set before the check starts so the first frame already shows progress.
        state.value = SplashPageState(loading = true)
        viewModelScope.launch {
            startUp()
        }
    }

    private fun loadProvinces() {
        val query = ProvinceListQuery.build()
        provinceListUseCase(query).onEach { if (it !is LoadingResult<*>) loadEthnicGroups() }.launchIn(viewModelScope)
    }

    // Loads the signed-in user and then observes the main profile detail for it.
    private suspend fun fetchProfileDetail() {
        // Takes only the first emitted user, so later sign-in changes are not observed here.
        user = getUserDataUseCase().first()
        val currentUser = user
        if (currentUser != null) {
            ProfileDetailQuery.build(currentUser.token)
            val query = ProfileDetailQuery.build(currentUser.token)
            // The collection lives in viewModelScope, so every emission, not just the first,
            // updates the state.
            getProfileDetailUseCase(query).onEach { onProfileResult(it) }.launchIn(viewModelScope)
        } else {
            // With no signed-in user the splash finishes at once, without a profile request.
            _state.value = SplashPageState(loading = false, successful = true)
        }
    }

    // On success, the sub-profile picker is shown unless the stored sub-profile belongs to the user.
    private suspend fun onProfileResult(result: ResultWrapper<*>) {
        when (result) {
            is SuccessResult -> {
                var exist = false
                val currentUser: UserModel? = getUserDataUseCase().first()
                val subProfile: ProfileModel? = getSubProfileDataUseCase().first() as ProfileModel?
                if (subProfile != null) {
                    val profileData = currentUser?.profiles?.any {
                        it.id == subProfile.id
                    }
                    // A null here means the user or its profile list is missing; exist then stays
                    // false and the picker is shown.
                    if (profileData != null) {
                        exist = profileData
                    }
                }
                // The picker is shown when no sub-profile is stored or the stored one is not among
                // the user's profiles.
                _state.value = SplashPageState(loading = false, successful = true, showSubProfiles = !exist)
            }
            is FailureResult -> {
                // A failed profile load still ends the splash as successful, so navigation goes on
                // without profile data.
                _state.value = SplashPageState(loading = false, successful = true)
            }
            is LoadingResult -> {}
        }
    }

    /**
     * The start-up: the settings (the device's country), then the app version the server asks for.
     * A version code above this build's stops the start-up at the update dialog; otherwise the
     * country list, the provinces, the ethnic groups and the signed-in user's profile follow, a
     * failed call not stopping the chain.
     */
    private suspend fun startUp() {
        settingsUseCase().first { it !is LoadingResult<*> }
        val version = appVersionUseCase(AppVersionQuery.build()).first { it !is LoadingResult<*> }.data as AppVersionModel?
        if (version != null && version.androidCode > installedVersionCode()) {
            _state.value = SplashPageState(false, version)
            return
        }
        loadCountries()
    }

    private fun loadCountries() {
        countryListUseCase().onEach { if (it !is LoadingResult<*>) loadProvinces() }.launchIn(viewModelScope)
    }

    private fun loadEthnicGroups() {
        fetchEthnicGroupUseCase().onEach { if (it !is LoadingResult<*>) fetchProfileDetail() }.launchIn(viewModelScope)
    }

    private fun installedVersionCode(): Long {
        val context = MyApplication.instance ?: return Long.MAX_VALUE
        return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }

    /**
     * The splash's events: the update dialog's skip (only where the server lets the update be
     * dismissed) goes on with the start-up; [ApiCallFinished], sent as the splash navigates away,
     * ends the finished state so that it navigates once.
     */
    fun onEvent(event: SplashEvent) {
        when (event) {
            is SkipUpdateClicked -> if (_state.value.updateVersion?.dismiss == "1") {
                _state.value = SplashPageState(loading = true)
                loadCountries()
            }
            is ApiCallFinished -> _state.value = SplashPageState(loading = false)
        }
    }

    override fun onCleared() {}
}
