/*
 * Static forwards to kotlinx.coroutines flow and launch calls for callers that hold their actions
 * as untyped objects.
 */
package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** kotlinx.coroutines FlowKt/BuildersKt calls as the decompiled callers name them; the actions are SuspendLambda classes. */
object Flows {
    /**
     * Suspends until the first value arrives; a flow that completes without any value throws
     * NoSuchElementException.
     */
    @JvmStatic suspend fun <T> first(flow: Flow<T>): T = flow.first()

    @JvmStatic fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /**
     * The cast is unchecked, so an action of the wrong shape fails only when the flow calls it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> onEach(flow: Flow<T>, action: Any): Flow<T> = flow.onEach(action as suspend (T) -> Unit)

    /**
     * The block runs with the scope's own context and the default start.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(scope: CoroutineScope, block: Any): Job = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
