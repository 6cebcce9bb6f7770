package app.channels

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Only forwards to the source's refresh call.
 */
private suspend fun liveRefreshJob(source: BottomSheetScaffoldState) {
    source.bottomSheetState.hide()
}
