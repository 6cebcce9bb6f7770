/*
 * Wraps a jump of a LazyListState to a given item index as a suspend function on CoroutineScope.
 * The scope and the Continuation argument are ignored, and scrollToItem moves to the item without
 * animation.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun liveRetryJob(dataSource: LazyListState, retryCount: Int) {
    dataSource.scrollToItem(retryCount)
}

/** The coroutine ShowNavigationJob launches: the channel list scrolled to [index] ([liveRetryJob]). */
class LiveRetryJob(private val listState: LazyListState, private val index: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = liveRetryJob(listState, index)
}
