/*
 * Awaits the bottom sheet's hide first. Only then, if an event is held and a navigator exists, it
 * navigates to the ShowDetailScreen route built from the event's bcmSeasonShowId and bcmSeasonId.
 * Otherwise only the sheet closes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.channels

import androidx.navigation.NavHostController
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.LiveEventModel
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState

internal suspend fun liveEventNavigation(
    source: BottomSheetScaffoldState,
    liveEventState: MutableState<LiveEventModel?>,
    navigator: NavHostController?
) {
    source.bottomSheetState.hide()
    val event = liveEventState.value
    if (event != null) {
        val navController = navigator
        if (navController != null) {
            navController.navigate("ShowDetailScreen/${event.bcmSeasonShowId}/${event.bcmSeasonId}")
        }
    }
}
