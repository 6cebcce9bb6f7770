/*
 * Feeds the cached item flow into a mode 0 FlowRelay, which updates the store or launches
 * timedUpdate on the scope.
 */
package app.flows

import app.cache.cacheFlow
import app.motion.TimedStore
import app.source.ItemSource
import app.state.StateHolder
import kotlinx.coroutines.CoroutineScope

suspend fun cacheRemoteIds(state: StateHolder<*>, store: TimedStore, scope: CoroutineScope) {
    cacheFlow(ItemSource(state, 5)).collect(
        FlowRelay(0, store, scope)
    )
}
