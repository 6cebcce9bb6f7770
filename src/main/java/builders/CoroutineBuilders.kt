/*
 * Static bridges to coroutine builders for callers holding untyped arguments: blocks and actions
 * arrive as Any and are cast to the suspending function types the library expects. A flow is
 * usually wired with onEach, which runs the action on each value before passing it on, and then
 * launchIn, which collects it in a new coroutine of the scope.
 */
@file:Suppress("UNCHECKED_CAST")

package builders

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as realLaunch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn as realLaunchIn
import kotlinx.coroutines.flow.onEach as realOnEach

/** BuildersKt.launch$default as R8 reduced it: start is the unboxed CoroutineStart ordinal plus one; mask 1 = context default, 2 = start default. */
object CoroutineBuilders {
    /**
     * E.g. mask 0 with start 3 picks values()[2], ATOMIC; once bit 2 is set, start is not read at
     * all.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
        scope.realLaunch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start - 1],
            block as suspend CoroutineScope.() -> Unit,
        )

    /**
     * Same behavior under the JVM name launch$default, so callers linked to either name reach one
     * implementation.
     */
    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = flow.realLaunchIn(scope)

    @JvmStatic
    fun onEach(flow: Flow<Any?>, action: Any): Flow<Any?> = flow.realOnEach(action as suspend (Any?) -> Unit)
}
