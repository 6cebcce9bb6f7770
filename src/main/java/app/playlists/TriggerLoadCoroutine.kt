package app.playlists

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Calls load rather than refresh on the screen's repository.
 */
private suspend fun triggerLoadCoroutine(store: BottomSheetScaffoldState) {
    store.bottomSheetState.expand()
}
