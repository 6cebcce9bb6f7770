package app.channels

import app.navigation.f0_2
import app.navigation.r_2
import com.cyvoro.vod.domain.models.LiveEventModel
import app.ui.layout.e1_2
import s0.i1_2

private suspend fun liveEventNavigation(
    source: e1_2,
    liveEventState: i1_2<LiveEventModel?>,
    navigator: f0_2?
) {
    source.a.c()
    val event = liveEventState.value
    if (event != null) {
        val navController = navigator
        if (navController != null) {
            // Route is built from the season show id then the season id; nothing is navigated when
            // the event or navigator is null.
            r_2.k(navController, "ShowDetailScreen/${event.bcmSeasonShowId}/${event.bcmSeasonId}", null, 6)
        }
    }
}
