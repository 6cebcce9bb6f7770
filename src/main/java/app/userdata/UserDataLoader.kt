/*
 * Runs as a suspend function in a coroutine scope, collecting the user flow from the view model's
 * use case and writing, for each value, a copy of the current UiState with only the profile
 * replaced.
 */
package app.userdata

import com.cyvoro.vod.domain.models.UserModel
import kotlinx.coroutines.CoroutineScope

/**
 * SearchViewModel's loader, launched with the view model: follows the stored user data and keeps
 * the state's profile up to date (null once the user signs out).
 */
class UserDataLoader(private val viewModel: SearchViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userDataUseCase.invoke().collect { user ->
            @Suppress("UNCHECKED_CAST")
            val state = viewModel.mutableState as androidx.compose.runtime.MutableState<UiState>
            // copy keeps the error-dialog flag as it was, so a new user value never hides or shows
            // the dialog; a null user clears the profile.
            state.value = state.value.copy(profile = user as UserModel?)
        }
    }
}
