/*
 * Turns grid scroll state into load-more calls: a value read from the grid state is deduplicated
 * and passed to a kind-0 PageCollector, which calls onItem once it reaches pageSize - 1.
 */
package app.carousel

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import app.flow.TransformedFlow
import app.state.GridStateSelector
import kotlinx.coroutines.flow.distinctUntilChanged

class PagingLoader(
    private val state: LazyGridState,
    private val pageSize: Int,
    private val onItem: ((Any?) -> Unit)?
) {
    suspend fun load() {
        val pager = snapshotFlow(GridStateSelector(state, 1))
        TransformedFlow(pager, 5).distinctUntilChanged()
            .collect(PageCollector(pageSize, 0, onItem))
    }
}
