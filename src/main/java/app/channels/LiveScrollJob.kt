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
