/*
 * Loads detail for the channel whose index comes from an IndexProvider. It refreshes the
 * sub-profile first, then builds a query from that channel's id, the autoPlay flag and the profile
 * id.
 */
package app.livechannel

import app.coroutines.CoroutineScopeHolder
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import kotlinx.coroutines.flow.first

internal class LoadChannelAtIndexLambda(
    private val outerViewModel: LiveChannelViewModel,
    private val indexProvider: IndexProvider,
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder): Unit {
        outerViewModel.profile = outerViewModel.getSubProfileDataUseCase().first()
        val m = outerViewModel.stateFlowView.value
        // The provider is cast to ChannelIndexEvent, so any other provider type throws
        // ClassCastException here.
        val index = (indexProvider as ChannelIndexEvent).index
        val channelId = m.allPrograms?.get(index)?.id ?: ""
        val autoPlay = if (outerViewModel.autoPlay) "1" else "0"
        val profileId = outerViewModel.profile?.id ?: ""
        outerViewModel.collectDetail(LiveChannelDetailQuery.build(channelId, null, null, null, autoPlay, profileId))
    }
}
