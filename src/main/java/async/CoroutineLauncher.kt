/*
 * Starts a coroutine in a scope from loosely typed arguments, filling in defaults for context and
 * start mode and casting the block to a suspending function on the scope.
 */
@file:Suppress("UNCHECKED_CAST")

package async

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as realLaunch


/** BuildersKt.launch$default as R8 reduced it: start is the unboxed CoroutineStart ordinal plus one; mask 1 = context default, 2 = start default. */
object CoroutineLauncher {
    /**
     * A null context counts as default even with bit 1 clear; e.g. mask 0 and start 2 pick
     * values()[1], LAZY, so the coroutine waits for start() or join().
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
        scope.realLaunch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start - 1],
            block as suspend CoroutineScope.() -> Unit,
        )

}
