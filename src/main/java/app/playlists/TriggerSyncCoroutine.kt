package app.playlists

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
/**
 * Hides the same bottom sheet as triggerRefreshCoroutine does.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun triggerSyncCoroutine(store: BottomSheetScaffoldState) {
    store.bottomSheetState.hide()
}
