package app.channels

import mi.u_2
import u.e1_2
import androidx.compose.foundation.ScrollState
import app.tasks2.e_2

// Scrolls so that the target position ends up shifted back by half of the item size.
private suspend fun liveScrollJob(
    targetIndex: Float,
    layoutInfo: u_2,
    listState: ScrollState
) {
    // Half of the layout size, so a target at 600 with a size of 400 scrolls to 400.
    val centerOffset = layoutInfo.I / 2
    val finalPosition = (targetIndex - centerOffset).toInt()
    // The scroll call takes a delta, so the current position is subtracted from the absolute
    // target.
    val currentScroll = listState.value
    e_2.r(listState, finalPosition - currentScroll, e1_2())
}
