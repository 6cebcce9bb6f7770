package app.channels

import kotlin.jvm.internal.Ref
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import app.tasks2.e_2

// Scrolls so that the target position ends up shifted back by half of the item size.
private suspend fun liveScrollJob(
    targetIndex: Float,
    layoutInfo: Ref.IntRef,
    listState: ScrollState
) {
    // Half of the layout size, so a target at 600 with a size of 400 scrolls to 400.
    val centerOffset = layoutInfo.element / 2
    val finalPosition = (targetIndex - centerOffset).toInt()
    // The scroll call takes a delta, so the current position is subtracted from the absolute
    // target.
    val currentScroll = listState.value
    e_2.r(listState, finalPosition - currentScroll, SpringSpec())
}

/** The coroutine the live screen launches for a chosen item of a scrolled row: [liveScrollJob] centres [target] in the row's [size]. */
class LiveScrollJob(
    private val target: Float,
    private val size: Ref.IntRef,
    private val state: ScrollState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = liveScrollJob(target, size, state)
}
