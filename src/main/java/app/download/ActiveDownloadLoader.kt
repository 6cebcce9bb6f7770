/*
 * Reads the current profile once from the view model's sub-profile flow and stores it on the view
 * model. When one exists, it starts collecting that profile's active downloads in viewModelScope.
 */
package app.download

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.ActiveDownloadQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ActiveDownloadLoader(val store: DownloadShowPageViewModel) {

    suspend fun load() {
        store.apply {
            // first() suspends until the flow emits; the stored profile is what
            // DownloadsByShowGrouper later needs before it can do anything.
            profile = subProfileDataUseCase.invoke().first() as com.cyvoro.vod.domain.models.ProfileModel?
            profile?.let { profile ->
                activeDownloadUseCase.invoke(
                    ActiveDownloadQuery(profile.profileToken),
                    profile.id,
                ).onEach(StateCollectorCoroutine(this, null) as suspend (Any) -> Unit)
                    .launchIn(viewModelScope)
            }
        }
    }
}
