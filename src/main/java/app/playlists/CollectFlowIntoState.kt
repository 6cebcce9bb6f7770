package app.playlists

import androidx.compose.runtime.snapshotFlow
import app.ui.screens.ScreenRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Passes the index of the last visible item to collector while hasMoreItem is set; null when
 * nothing is visible.
 */
private suspend fun collectFlowIntoState(
    repository: ScreenRepository,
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
