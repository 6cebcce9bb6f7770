/*
 * Static helpers for coroutines, flows, okio and saved composition state. i0 launches like
 * nc.BuildersKt.launch, with the same null, zero and mask defaults; the others each forward to a
 * single library call.
 */
package nc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okio.BufferedSource
import okio.Source
import okio.buffer

object b_2 {
    /**
     * launch with R8's unboxed CoroutineStart: 0 is null (default), n is the (n-1)th constant.
     * Mask bit 1 defaults the context, bit 2 the start.
     */
    @JvmStatic
    fun i0(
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

    /**
     * launchIn starts collecting in scope straight away; cancelling the returned job stops the
     * collection.
     */
    @JvmStatic
    fun <T> j0(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /**
     * onEach only wraps the flow: nothing runs until it is collected, and then action runs before
     * each value goes on.
     */
    @JvmStatic
    fun <T> l0(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)

    /**
     * Returns a buffered view over source; closing it also closes source.
     */
    @JvmStatic
    fun l(source: Source): BufferedSource = source.buffer()

    /**
     * With a null key, the position in the composition serves as the key. A change in any of
     * inputs discards the saved value and runs init again.
     */
    @JvmStatic
    @Composable
    fun w0(inputs: Array<out Any?>, saver: Saver<Any, out Any>, key: String?, init: () -> Any): Any =
        rememberSaveable(*inputs, saver = saver, key = key, init = init)
}
