/*
 * Loads the first profile and country code the view model provides and publishes them with the
 * game URL to uiState. With a profile it then requests a game token, and without one it stops
 * loading and shows the not-logged-in dialog.
 */
package game

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.GameTokenQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ProfileLoadCoroutine(
    private val viewModel: GameTokenViewModel
) {
    suspend fun invokeSuspend() {
        // first() suspends until a value is emitted and throws NoSuchElementException if the flow
        // completes empty.
        viewModel.profile = viewModel.getProfile.invoke().first()
        viewModel.countryCode = viewModel.getCountryCode.invoke().first()
        val stateHolder = viewModel.uiState
        stateHolder.value = stateHolder.value.copy(
            countryCode = viewModel.countryCode,
            gameUrl = viewModel.gameUrl.replace("%2F", "/"),
            selectedProfileModel = viewModel.profile
        )
        val profile = viewModel.profile
        if (profile != null) {
            val query: GameTokenQuery = GameTokenQuery.build(
                viewModel.countryCode,
                apiToken = profile.profileToken
            )
            // The token flow is launched in viewModelScope, so this method returns without waiting
            // for it, and each emitted token goes to onGameToken.
            viewModel.getGameToken.invoke(query)
                .onEach { viewModel.onGameToken(it) }
                .launchIn(viewModel.viewModelScope)
        } else {
            stateHolder.value = stateHolder.value.copy(
                isLoading = false,
                showNotLoggedInDialog = true
            )
        }
    }
}
