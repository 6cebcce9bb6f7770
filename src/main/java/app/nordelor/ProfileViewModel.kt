/*
 * Keeps the sub-profile editor's whole screen state in one Compose MutableState of NordeLorState,
 * and each change writes a new copy of it. onEvent turns each UI event into either a direct state
 * change or a use-case call. The results of creating, deleting and logging out come back through
 * collect into the matching result collector, while profile updates and the avatar list are
 * collected in coroutines launched here. The account's UserModel loads once at start, and actions
 * that need its token do nothing until it has arrived. handleAuthFailure is the shared path for
 * answers the server marks as unsuccessful.
 */
package app.nordelor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import com.cyvoro.vod.data.remote.query.AvatarListQuery
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.data.remote.query.DeleteSubProfileQuery
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.CharacterModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.useCases.DeleteSubProfileUseCase
import com.cyvoro.vod.domain.useCases.GetAvatarListUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.GetTokenForProfileUseCase
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase
import com.cyvoro.vod.domain.useCases.LogoutUseCase
import com.cyvoro.vod.domain.useCases.NordeLorUseCase
import com.cyvoro.vod.domain.useCases.UpdateSubProfileUseCase
import com.cyvoro.vod.domain.useCases.ValidateNameUseCase
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R

/**
 * The sub-profile editor's view model (ScreenRouter case 5, built by SubProfileDataProvider): creates a
 * profile of the account (name and avatar), or, in edit mode, changes the chosen one
 * ([selectedSubProfileStr], the profile as JSON) or deletes it. The avatars come from the server's list.
 * From the registration, leaving asks whether to log out.
 */
@Suppress("UNCHECKED_CAST")
class ProfileViewModel(
    fromRegistration: Boolean,
    isEditModeOn: Boolean,
    selectedSubProfileStr: String,
    val getUserDataUseCase: GetUserDataUseCase,
    val nordeLorUseCase: NordeLorUseCase,
    val updateSubProfileUseCase: UpdateSubProfileUseCase,
    val deleteSubProfileUseCase: DeleteSubProfileUseCase,
    val getAvatarListUseCase: GetAvatarListUseCase,
    val validateNameUseCase: ValidateNameUseCase,
    val getTokenForProfileUseCase: GetTokenForProfileUseCase,
    val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    val logoutUseCase: LogoutUseCase,
) : ViewModel() {
    /**
     * Parsed only in edit mode and only when the string starts with "{"; any other text, such as a
     * route's placeholder, gives null and so a create form, while malformed JSON that starts with
     * "{" makes Gson throw during construction.
     */
    private val selected: ProfileModel? = if (isEditModeOn && selectedSubProfileStr.startsWith("{"))
        Gson().fromJson(selectedSubProfileStr, ProfileModel::class.java) else null

    /**
     * Pre-fills the name and avatar fields from the parsed profile, or with "" when there is none;
     * the state's isEditModeOn is true only when a profile was actually parsed.
     */
    @JvmField val state: MutableState<NordeLorState> = mutableStateOf(
        NordeLorState(false, null, selected, emptyList<CharacterModel>(), selected?.firstname ?: "", null, selected?.characterId ?: "",
            selected?.characterModel?.icon ?: "", selected?.characterModel?.fullname ?: "", null, false, isEditModeOn && selected != null, false,
            null, false, false, false, false, false, false, false, fromRegistration),
    )

    /**
     * Stays null until the first emission below, so saving, deleting and logging out return early
     * while it is null.
     */
    @JvmField var user: UserModel? = null

    init {
        viewModelScope.launch {
            // first() suspends until the use case emits and takes only that first value; a flow
            // that ends empty makes it throw.
            user = getUserDataUseCase().first()
            update { copy(userModel = user) }
        }
    }

    /**
     * A read-modify-write of the current value, so every event handler builds on the latest state
     * instead of a value it captured earlier.
     */
    private fun update(change: NordeLorState.() -> NordeLorState) {
        state.value = state.value.change()
    }

    fun onEvent(event: AudioPlayerViewModel) {
        // A snapshot taken before any update in this call; save and the delete branch read the
        // profile and form values as they were when the event arrived.
        val state = state.value
        when (event) {
            is OnNameChanged -> update { copy(name = event.value, nameError = null) }
            is OnOpenCharacterListClicked, is OnAvatarRetryClicked -> {
                // The page opens before loading starts, so its loading flag and any error show on
                // the open page; retry takes the same path.
                update { copy(isAvatarPageOpen = true) }
                loadAvatars()
            }
            is OnAvatarPageClosed -> update { copy(isAvatarPageOpen = false) }
            is OnCharacterChanged -> update {
                // Choosing an avatar copies its id, icon and name together, clears the avatar
                // error and closes the page in one write.
                copy(characterID = event.model.id, characterIconUrl = event.model.icon, characterName = event.model.fullname, characterError = null,
                    isAvatarPageOpen = false)
            }
            is ResetCharacterError -> update { copy(characterError = null) }
            is OnSaveButtonClicked -> save(state)
            is OnDeleteProfileClicked -> update { copy(showDeleteProfileConfirmationDialog = true) }
            is OnConfirmationOnDeleteProfile -> {
                // The dialog closes whatever the answer, even when the profile or token below is
                // missing.
                update { copy(showDeleteProfileConfirmationDialog = false) }
                val profile = state.selectedProfile ?: return
                val token = user?.token ?: return
                // When shouldDelete is false, closing the dialog is the only effect.
                if (event.shouldDelete) collect(deleteSubProfileUseCase(DeleteSubProfileQuery(profile.id, token)), DeleteProfileResultCollector(this, null))
            }
            is OnInvalidDialogClicked -> update { copy(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true) }
            is OnBackPressed -> update { if (fromRegistration) copy(showLogoutDialog = true) else copy(shouldExitPage = true) }
            is OnLogoutDialogDismissClicked -> update { copy(showLogoutDialog = false) }
            is OnLogoutDialogYesClicked -> {
                // Closed first, so a missing token still leaves the dialog hidden.
                update { copy(showLogoutDialog = false) }
                val token = user?.token ?: return
                collect(logoutUseCase(LogoutQuery(token)), LogoutResultCollector(this, null))
            }
            is ResetAuthResult -> update { copy(apiError = null) }
        }
    }

    /**
     * Fixed at construction, since copy always passes fromRegistration through unchanged.
     */
    private val fromRegistration get() = state.value.fromRegistration

    /** The name must pass ValidateNameUseCase and an avatar must be chosen; then the profile is created, or the chosen one changed with its own token. */
    private fun save(state: NordeLorState) {
        val name = validateNameUseCase.execute(state.name)
        // An empty characterID means no avatar was chosen, e.g. "" gives the profile_choose_avatar
        // message.
        val character = if (state.characterID.isEmpty()) R.string.profile_choose_avatar else null
        if (!name.successful || character != null) {
            // Both errors are written together, so a bad name and a missing avatar show at the
            // same time.
            update { copy(nameError = name.errorMessageId, characterError = character) }
            return
        }
        val token = user?.token ?: return
        val profile = state.selectedProfile
        // Without a selected profile, saving creates a new one with the account token.
        if (profile == null) {
            collect(nordeLorUseCase(CreateProfileQuery(state.name, state.characterID, token)), CreateProfileResultCollector(this, null))
            return
        }
        // Editing needs the chosen profile's own token: one is first fetched for the profile and
        // only then is the update sent.
        viewModelScope.launch {
            update { copy(showProgressDialog = true) }
            // last() waits for the flow to finish and keeps its final value, e.g. a success that
            // follows a loading result.
            val opened = (getTokenForProfileUseCase(TokenForProfileQuery.build(token, profile.id)) as Flow<ResultWrapper<AuthResult>>).last()
            // Anything other than a SuccessResult gives null here, which counts as not successful
            // below.
            val answer = (opened as? SuccessResult)?.data as AuthResult?
            if (answer?.successful != true) {
                // A failed or refused token request is passed to the update collector as one
                // result, and the update is skipped.
                UpdateProfileResultCollector(this@ProfileViewModel, null).invoke(opened, null)
                return@launch
            }
            // A missing profile or token becomes "", and the update below is sent with this
            // profile token rather than the account token.
            val profileToken = (getSubProfileDataUseCase() as Flow<ProfileModel?>).first()?.profileToken.orEmpty()
            (updateSubProfileUseCase(CreateProfileQuery(state.name, state.characterID, profileToken)) as Flow<Any?>)
                .onEach(UpdateProfileResultCollector(this@ProfileViewModel, null) as suspend (Any?) -> Unit).collect()
        }
    }

    private fun loadAvatars() {
        // Loading clears any old error, success replaces the list with a null payload read as
        // empty, and failure keeps the old list but stores the error.
        viewModelScope.launch {
            (getAvatarListUseCase(AvatarListQuery.build()) as Flow<ResultWrapper<List<CharacterModel>>>).collect { result ->
                when (result) {
                    is LoadingResult -> update { copy(isAvatarPageLoading = true, apiError = null) }
                    is SuccessResult -> update { copy(isAvatarPageLoading = false, characterList = result.data.orEmpty()) }
                    is FailureResult -> update { copy(isAvatarPageLoading = false, apiError = result.error) }
                }
            }
        }
    }

    /** The answers of [results] folded into the state by the tree's [collector] (LogoutResultCollector ... 4). */
    private fun collect(results: Flow<*>, collector: Function2<Any?, Any?, Any?>) {
        (results as Flow<Any?>).onEach(collector as suspend (Any?) -> Unit).launchIn(viewModelScope)
    }

    /**
     * Static for Java, so the result collectors can call ProfileViewModel.handleAuthFailure, and
     * it can reach the private update.
     */
    companion object {
        /** The server's refusal: an ended session shows the invalid-session dialog, any other message is the page's error. */
        @JvmStatic
        fun handleAuthFailure(viewModel: ProfileViewModel, answer: AuthResult) = viewModel.update {
            // A substring match, e.g. "INVALID_TOKEN: expired" opens the session dialog; a null
            // message is read as "" and becomes the page's error.
            if (answer.errorMessage.orEmpty().contains("INVALID_TOKEN")) copy(showProgressDialog = false, showInvalidTokenDialog = true)
            else copy(showProgressDialog = false, apiError = UnknownError(0, answer.errorMessage, 1))
        }
    }
}

/** A copy of the state with the named fields replaced. */
internal fun NordeLorState.copy(
    apiError: AppError? = this.apiError,
    characterList: List<*> = this.characterList,
    name: String = this.name,
    nameError: Int? = this.nameError,
    characterID: String = this.characterID,
    characterIconUrl: String = this.characterIconUrl,
    characterName: String = this.characterName,
    characterError: Int? = this.characterError,
    isAvatarPageLoading: Boolean = this.isAvatarPageLoading,
    isAvatarPageOpen: Boolean = this.isAvatarPageOpen,
    userModel: UserModel? = this.userModel,
    showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    showProgressDialog: Boolean = this.showProgressDialog,
    isClickedOnInvalidDialog: Boolean = this.isClickedOnInvalidDialog,
    showDeleteProfileConfirmationDialog: Boolean = this.showDeleteProfileConfirmationDialog,
    shouldExitPage: Boolean = this.shouldExitPage,
    showLogoutDialog: Boolean = this.showLogoutDialog,
    hasSuccessfullyLogout: Boolean = this.hasSuccessfullyLogout,
): NordeLorState = NordeLorState(
    isLoading, apiError, selectedProfile, characterList, name, nameError, characterID, characterIconUrl, characterName, characterError,
    isAvatarPageLoading, isEditModeOn, isAvatarPageOpen, userModel, showInvalidTokenDialog, showProgressDialog, isClickedOnInvalidDialog,
    showDeleteProfileConfirmationDialog, shouldExitPage, showLogoutDialog, hasSuccessfullyLogout, fromRegistration,
)
