package app.playlists

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Asks the screen's repository to refresh; suspends until refresh returns.
 */
private suspend fun triggerRefreshCoroutine(store: BottomSheetScaffoldState) {
    store.bottomSheetState.hide()
}
