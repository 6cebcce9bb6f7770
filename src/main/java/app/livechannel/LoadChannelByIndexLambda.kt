/*
 * Loads detail for the channel at a fixed index given at construction. The steps match
 * LoadChannelAtIndexLambda: fetch the first sub-profile, then read the channel id from
 * allPrograms.
 */
package app.livechannel

import app.coroutines.CoroutineScopeHolder
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import kotlinx.coroutines.flow.first

internal class LoadChannelByIndexLambda(
    private val outerViewModel: LiveChannelViewModel,
    private val index: Int,
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder): Unit {
        outerViewModel.profile = outerViewModel.getSubProfileDataUseCase().first()
        val m = outerViewModel.stateFlowView.value
        // An index beyond allPrograms throws, while a null list gives an empty id.
        val channelId = m.allPrograms?.get(index)?.id ?: ""
        val autoPlay = if (outerViewModel.autoPlay) "1" else "0"
        val profileId = outerViewModel.profile?.id ?: ""
        outerViewModel.collectDetail(LiveChannelDetailQuery.build(channelId, null, null, null, autoPlay, profileId))
    }
}
