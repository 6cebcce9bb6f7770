package app.selectprofile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.useCases.GetMainProfileDetailUseCase
import com.cyvoro.vod.domain.useCases.GetTokenForProfileUseCase
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** An event of the sub-profile choice, sent to [SelectSubProfileViewModel.onEvent]. */
abstract class SelectSubProfileEvent

/**
 * The sub-profile choice after sign-in (ScreenRouter cases 4 and 6, SelectSubProfile/{isEditModeOn}):
 * the signed-in account's profiles, refreshed from the server; a chosen profile is opened with its
 * own token (GetTokenForProfileUseCase stores it as the current sub-profile), and the page then
 * leaves for the main screen. A profile the server refuses shows the invalid-profile message;
 * without a signed-in account the invalid-token message shows.
 */
class SelectSubProfileViewModel(
    isEditModeOn: Boolean,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val getMainProfileDetailUseCase: GetMainProfileDetailUseCase,
    private val getTokenForProfileUseCase: GetTokenForProfileUseCase,
) : ViewModel() {
    @JvmField val state: MutableState<SelectSubProfileState> =
        mutableStateOf(SelectSubProfileState(true, isEditModeOn, null, null, "", false, false, false, false, false, false, false))

    init {
        viewModelScope.launch {
            val user = getUserDataUseCase().first()
            if (user == null) {
                state.value = state.value.with(isPageLoading = false, showInvalidTokenDialog = true)
                return@launch
            }
            getMainProfileDetailUseCase(ProfileDetailQuery.build(user.token)).first { it !is LoadingResult<*> }
            state.value = state.value.with(isPageLoading = false, userModel = getUserDataUseCase().first() ?: user)
        }
    }

    fun onEvent(event: SelectSubProfileEvent) {
        when (event) {
            is OnProfileClicked -> openProfile(event.model.id)
            is AfterProfileClicked -> state.value = state.value.with(hasProfileSelectedSuccessfully = false)
            is OnInvalidProfileDialogCLicked -> state.value = state.value.with(showInvalidProfileTokenDialog = false)
        }
    }

    private fun openProfile(profileId: String) {
        val user = state.value.userModel ?: return
        viewModelScope.launch {
            getTokenForProfileUseCase(TokenForProfileQuery.build(user.token, profileId)).onEach { result ->
                state.value = when (result) {
                    is LoadingResult<*> -> state.value.with(showProgressDialog = true)
                    is SuccessResult<*> -> if ((result.data as AuthResult).successful) {
                        state.value.with(showProgressDialog = false, selectedProfileStr = profileId, hasProfileSelectedSuccessfully = true)
                    } else {
                        state.value.with(showProgressDialog = false, showInvalidProfileTokenDialog = true)
                    }
                    is FailureResult<*> -> state.value.with(showProgressDialog = false, apiError = result.error)
                    else -> state.value
                }
            }.collect()
        }
    }
}

private fun SelectSubProfileState.with(
    isPageLoading: Boolean = this.isPageLoading,
    apiError: app.result.AppError? = this.apiError,
    userModel: UserModel? = this.userModel,
    selectedProfileStr: String = this.selectedProfileStr,
    showProgressDialog: Boolean = this.showProgressDialog,
    showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    showInvalidProfileTokenDialog: Boolean = this.showInvalidProfileTokenDialog,
    hasProfileSelectedSuccessfully: Boolean = this.hasProfileSelectedSuccessfully,
): SelectSubProfileState = SelectSubProfileState(
    isPageLoading, isEditModeOn, apiError, userModel, selectedProfileStr, showProgressDialog, showInvalidTokenDialog,
    showInvalidProfileTokenDialog, isClickedOnInvalidDialog, hasProfileSelectedSuccessfully, showLogoutDialog, hasSuccessfullyLogout,
)
