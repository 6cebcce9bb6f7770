package app.playlists

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
/**
 * Hides the screen's bottom sheet; suspends until it is hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun triggerRefreshCoroutine(store: BottomSheetScaffoldState) {
    store.bottomSheetState.hide()
}

/** The coroutine that [SheetDismissAction] launches once a playlist's option is chosen: the sheet hides ([triggerRefreshCoroutine]). */
@OptIn(ExperimentalMaterial3Api::class)
class TriggerRefreshCoroutine(private val store: BottomSheetScaffoldState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = triggerRefreshCoroutine(store)
}
