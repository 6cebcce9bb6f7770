/*
 * Starts a coroutine from untyped arguments, with a bit mask choosing defaults: bit 1 or a null
 * context gives an empty context, and bit 2 forces the default start.
 */
@file:Suppress("UNCHECKED_CAST")

package app.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as realLaunch

object CoroutineLauncher {
    /**
     * Without bit 2, start is one-based into CoroutineStart.values(), so 1 picks DEFAULT; 0 or a
     * value above the entry count throws.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
        scope.realLaunch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start - 1],
            block as suspend CoroutineScope.() -> Unit,
        )
}
