package app.playlists

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Passes the index of the last visible item to collector while hasMoreItem is set; null when
 * nothing is visible.
 */
private suspend fun collectFlowIntoState(
    repository: LazyGridState,
    config: MyPlaylistPageState,
    collector: (Any?) -> Unit
) {
    val snapshots = snapshotFlow { repository.layoutInfo }
    // Only react when the last visible item actually changes
    val changes = snapshots
        .map { it.visibleItemsInfo.lastOrNull()?.index }
        .distinctUntilChanged()
    changes.collect { value ->
        if (config.hasMoreItem) {
            collector(value)
        }
    }
}

/** The playlists grid's watch that [showPlaylistsContent] launches: the last visible index to [collector] ([collectFlowIntoState]). */
class CollectFlowIntoState(private val repository: LazyGridState, private val config: MyPlaylistPageState, private val collector: (Any?) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFlowIntoState(repository, config, collector)
}
