/*
 * Drives the profile-choice page. handle maps each screen event to a new SelectSubProfileState in
 * viewModel.mutableState, or starts token or logout flows whose results the collectors sort.
 * InitialLoad runs first and fills viewModel.user; until it is set, profile taps and the logout
 * answer do nothing. Every change goes through the private with copy, so fields that are not named
 * keep their current values.
 */
@file:JvmName("SelectSubProfileEvents")
@file:Suppress("UNCHECKED_CAST")

package app.selectprofile

import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.result.FailureResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.UserModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** An event of the profile choice, sent by its screen to [ProfileViewModel.onEvent]. */
abstract class SelectSubProfileEvent

/** The id of the profile grid's add entry. */
const val ADD_PROFILE_ID = "ADD"

/**
 * The profile choice's events, as [ProfileViewModel.onEvent] hands them on: a chosen profile is
 * opened with its own token ([ProfileAuthStateCollector]); in edit mode a profile, and the add entry
 * at any time, is chosen for the profile editor ([NordeLorTracking] opens it); the edit button switches edit mode; back asks
 * whether to sign out, and a yes signs out ([AuthStateCollector]); the dialogs close.
 */
fun handle(viewModel: ProfileViewModel, event: SelectSubProfileEvent) {
    // Assumes the view model's state is a SelectSubProfileState; any other type throws here.
    val state = viewModel.mutableState.value as SelectSubProfileState
    // Null until InitialLoad has found an account.
    val user = viewModel.user
    when (event) {
        // the add entry (id "ADD", as the tree's profile grid draws it) opens the editor for a new profile
        is OnProfileClicked -> if (event.model.id == ADD_PROFILE_ID) {
            // selectedProfileStr has three states: null for none, empty for the add entry, and
            // otherwise a profile id.
            viewModel.mutableState.value = state.with(selectedProfileStr = "")
        } else if (user != null) {
            // Each tap launches its own collection in viewModelScope, so two quick taps send two
            // token requests; all of them stop when the view model is cleared.
            viewModel.getTokenForProfile(TokenForProfileQuery.build(user.token, event.model.id))
                .onEach(ProfileAuthStateCollector(viewModel, null) as suspend (Any?) -> Unit).launchIn(viewModel.viewModelScope)
        }
        is OnProfileEditButtonClicked -> viewModel.mutableState.value = state.with(selectedProfileStr = event.model.id.takeIf { it != ADD_PROFILE_ID } ?: "")
        is AfterProfileClicked -> viewModel.mutableState.value = state.with(selectedProfileStr = null)
        is OnEditButtonCLicked -> viewModel.mutableState.value = state.with(isEditModeOn = !state.isEditModeOn)
        is OnInvalidDialogCLicked -> viewModel.mutableState.value = state.with(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true)
        is OnInvalidProfileDialogCLicked -> viewModel.mutableState.value = state.with(showInvalidProfileTokenDialog = false)
        is OnBackPressed -> viewModel.mutableState.value = state.with(showLogoutDialog = true)
        is OnLogoutDialogDismissClicked -> viewModel.mutableState.value = state.with(showLogoutDialog = false)
        is OnLogoutDialogYesClicked -> if (user != null) {
            // Uses the stored account token; AuthStateCollector receives the result in
            // viewModelScope.
            viewModel.logout(LogoutQuery(user.token))
                .onEach(AuthStateCollector(viewModel, null) as suspend (Any?) -> Unit).launchIn(viewModel.viewModelScope)
        }
    }
}

/**
 * The profile choice's first data (started by [ProfileViewModel]'s constructor): the signed-in
 * account, refreshed from the server so that its profiles are the current ones; without an account
 * the invalid-token dialog shows, and a refusal is sorted by [ProfileViewModel.handleAuthFailure].
 */
class InitialLoad(private val viewModel: ProfileViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts load in the caller's continuation without dispatching, returning COROUTINE_SUSPENDED
     * when load suspends and its result otherwise.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Reads the state at each call, so changes that events make during loading are kept.
     */
    private fun set(change: SelectSubProfileState.() -> SelectSubProfileState) {
        viewModel.mutableState.value = (viewModel.mutableState.value as SelectSubProfileState).change()
    }

    private suspend fun load() {
        // Takes only the first stored value; if there is none, the invalid-token dialog shows and
        // loading stops here.
        val user: UserModel = viewModel.getUserData().first() ?: return set { with(showInvalidTokenDialog = true) }
        viewModel.user = user
        set { with(isPageLoading = true, userModel = user) }
        // Every emission of the detail flow is handled, and each one clears isPageLoading.
        viewModel.getProfileDetail(ProfileDetailQuery.build(user.token)).collect { result ->
            when (result) {
                is SuccessResult -> {
                    val answer = result.data as AuthResult
                    // On success the store is read again for the refreshed account; if the store
                    // is empty, the earlier user stays.
                    if (answer.successful) viewModel.user = viewModel.getUserData().first() ?: user
                    set { with(isPageLoading = false, userModel = viewModel.user) }
                    // Runs after the state update, so the page has already stopped loading when
                    // the failure is handled.
                    if (!answer.successful) ProfileViewModel.handleAuthFailure(viewModel, answer)
                }
                is FailureResult -> set { with(isPageLoading = false, apiError = result.error) }
            }
        }
    }
}

/** A copy of the page state with the given fields replaced. */
private fun SelectSubProfileState.with(
    isPageLoading: Boolean = this.isPageLoading,
    isEditModeOn: Boolean = this.isEditModeOn,
    apiError: AppError? = this.apiError,
    userModel: UserModel? = this.userModel,
    selectedProfileStr: String? = this.selectedProfileStr,
    showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    showInvalidProfileTokenDialog: Boolean = this.showInvalidProfileTokenDialog,
    isClickedOnInvalidDialog: Boolean = this.isClickedOnInvalidDialog,
    showLogoutDialog: Boolean = this.showLogoutDialog,
): SelectSubProfileState = SelectSubProfileState(
    isPageLoading, isEditModeOn, apiError, userModel, selectedProfileStr, showProgressDialog, showInvalidTokenDialog,
    showInvalidProfileTokenDialog, isClickedOnInvalidDialog, hasProfileSelectedSuccessfully, showLogoutDialog, hasSuccessfullyLogout,
)
