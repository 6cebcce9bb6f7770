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
        val n: GameTokenViewModel = viewModel
        // first() waits for one emission and throws if the flow completes empty.
        n.profile = n.getProfile.invoke().first()
        n.countryCode = n.getCountryCode.invoke().first()
        val stateHolder = n.uiState
        // Encoded slashes in gameUrl are restored, so "a%2Fb" becomes "a/b".
        stateHolder.value = stateHolder.value.copy(
            countryCode = n.countryCode,
            gameUrl = n.gameUrl.replace("%2F", "/"),
            selectedProfileModel = n.profile
        )
        val profile = n.profile
        if (profile != null) {
            val query: GameTokenQuery = GameTokenQuery.build(
                n.countryCode,
                apiToken = profile.profileToken
            )
            // Token collection runs in viewModelScope, so this returns without waiting and
            // collection stops with the view model.
            n.getGameToken.invoke(query)
                .onEach { n.onGameToken(it) }
                .launchIn(n.viewModelScope)
        } else {
            // Without a profile, no token is requested and the state is marked as an error.
            val tmp2 = n.uiState
            tmp2.value = tmp2.value.copy(
                isLoading = false,
                showNotLoggedInDialog = true
            )
        }
    }
}
