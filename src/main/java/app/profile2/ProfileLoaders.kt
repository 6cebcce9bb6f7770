/*
 * Coroutine bodies and state helpers of the profile view model. Each loader ignores its
 * continuation and scope and only forwards to a load function, so it runs inside whatever
 * coroutine launched it. The ui property gives typed write access to uiState through an unchecked
 * cast. copy rebuilds the whole ProfilePageState from the current one, so a caller names only the
 * fields that change. Its profile parameter is typed Any? but is cast to ProfileModel?, so any
 * other type fails there.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.result.AppError
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine ProfileViewModel starts to read the open profile into the page state ([loadProfile]). */
class ProfileModelLoader(private val viewModel: ProfileViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; all the work, and every state write, happens in loadProfile.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadProfile(viewModel)
}

/** The coroutine ProfileViewModel starts to read the signed-in account into the page state ([loadMainUser]). */
class UserProfileLoader(private val viewModel: ProfileViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Same shape as the profile loader: the result is whatever loadMainUser writes.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadMainUser(viewModel)
}

/** The page state as the loaders write it (state and uiState are the same object). */
@Suppress("UNCHECKED_CAST")
internal val ProfileViewModel.ui: MutableState<ProfilePageState>
    get() = uiState as MutableState<ProfilePageState>

/** A copy of the state with the named fields replaced (the Java state has only its mask copy). */
internal fun ProfilePageState.copy(
    profile: Any? = this.profile,
    mainUser: UserModel? = this.mainUser,
    showProgressDialog: Boolean = this.showProgressDialog,
    showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    apiError: AppError? = this.apiError,
    hasProfileSelectedSuccessfully: Boolean = this.hasProfileSelectedSuccessfully,
    hasLogoutSuccessfully: Boolean = this.hasLogoutSuccessfully,
    isClickedOnInvalidDialog: Boolean = this.isClickedOnInvalidDialog,
    showInvalidProfileTokenDialog: Boolean = this.showInvalidProfileTokenDialog,
): ProfilePageState = ProfilePageState(
    profile as ProfileModel?, mainUser, showProgressDialog, showInvalidTokenDialog, apiError, hasProfileSelectedSuccessfully,
    hasLogoutSuccessfully, isClickedOnInvalidDialog, showInvalidProfileTokenDialog,
)
