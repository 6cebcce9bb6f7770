package app.channels

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Only forwards to the source's start call.
 */
private suspend fun liveStartJob(source: BottomSheetScaffoldState) {
    source.bottomSheetState.expand()
}
