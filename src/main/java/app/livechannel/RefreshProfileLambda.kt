/*
 * Fetches the current sub-profile and puts its id into a copy of the player metadata. It then
 * sends the resulting request with a MultiLambda that carries onComplete and the view model.
 */
package app.livechannel

import app.coroutines.CoroutineScopeHolder
import app.navigation.MultiLambda
import app.player.model.PlayerMetaData
import app.request.AppComponent
import kotlinx.coroutines.flow.first

internal class RefreshProfileLambda(
    private val viewModel: LiveChannelViewModel,
    private val requestParams: PlayerMetaData,
    private val onComplete: () -> Unit,
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder): Unit {
        // The flag is set before the profile flow is awaited, so it is already true while this
        // call is suspended.
        viewModel.refreshPending = true
        viewModel.profile = viewModel.getSubProfileDataUseCase().first()
        val profileId = viewModel.profile?.id ?: ""
        // The profile id, or an empty string, is placed in the channelUserID field of the copied
        // metadata.
        val request = AppComponent.createRequest(requestParams.copy(channelUserID = profileId))
        // requestParams itself stays unchanged, because only the copy carries the profile id.
        viewModel.sendRequest(request, MultiLambda(kind = 14, first = onComplete, second = viewModel))
    }
}
