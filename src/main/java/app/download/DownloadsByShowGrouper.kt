/*
 * Fetches all downloaded videos of the view model's stored profile, groups them by show ID and
 * runs an update coroutine on the main dispatcher with both the flat list and the map.
 */
package app.download

import com.cyvoro.vod.domain.models.DownloadModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadsByShowGrouper(val store: DownloadShowPageViewModel) {

    suspend fun group() {
        // With no stored profile, as before load has set one, the call does nothing.
        store.let { store ->
            store.profile?.let { profile ->
                  store.allDownloadVideoUseCase.invoke(profile.id).also {
                    val showToDownloadVideos: Map<String, List<DownloadModel>> =
                        it.groupBy { item -> item.showID }

                    withContext(
                        Dispatchers.Main,
                        VideoListUpdateCoroutine(store, it, showToDownloadVideos, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
