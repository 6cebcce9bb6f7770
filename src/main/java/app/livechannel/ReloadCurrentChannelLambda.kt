/*
 * Re-applies the live model that the current page state marks as selected by passing it to
 * applyChannelModel.
 */
package app.livechannel

import app.coroutines.CoroutineScopeHolder

internal class ReloadCurrentChannelLambda(
    private val viewModel: LiveChannelViewModel,
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder): Unit {
        val state = viewModel.stateFlowView.value
        viewModel.applyChannelModel(state.selectedLiveModel)
    }
}
