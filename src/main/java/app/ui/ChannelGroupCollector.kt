/*
 * Turns changes to source.currentIndex into onSelect calls with the matching group name, running
 * until the calling coroutine is cancelled.
 */
package app.ui

import androidx.compose.runtime.snapshotFlow
import app.state.ContextFactory
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class ChannelGroupCollector(
    private val source: ContextFactory,
    private val groups: List<String>,
    private val onSelect: (String) -> Unit,
) {
    suspend fun run() {
        // Negative indexes are skipped and repeated indexes suppressed.
        snapshotFlow { source.currentIndex }
            .filter { it >= 0 }
            .distinctUntilChanged()
            .collect { index -> onSelect(groups[index]) }
    }
}
