/*
 * Launches a coroutine from flattened arguments. The context is empty when bit 1 is set or the
 * context is null, and the start mode is DEFAULT when bit 2 is set or start is 0.
 */
package launching

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Mask 0 with start 3 gives entries[2], ATOMIC, in the given context. Mask 3 ignores both context
 * and start.
 */
object CoroutineBuildersKt {
    /** BuildersKt.launch$default as R8 reduced it: start is R8's unboxed CoroutineStart (0 = default, n = entries[n-1]); mask bit 1 defaults the context, bit 2 the start. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1],
        block,
    )
}
