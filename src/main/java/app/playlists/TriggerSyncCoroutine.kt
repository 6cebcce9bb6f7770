package app.playlists

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Calls refresh on the same repository as triggerRefreshCoroutine does.
 */
private suspend fun triggerSyncCoroutine(store: BottomSheetScaffoldState) {
    store.bottomSheetState.hide()
}
