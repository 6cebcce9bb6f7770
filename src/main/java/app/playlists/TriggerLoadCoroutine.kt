package app.playlists

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Opens the screen's bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun triggerLoadCoroutine(store: BottomSheetScaffoldState) {
    store.bottomSheetState.expand()
}

/** The coroutine a selection launches once the chosen item is stored: the sheet of its options opens ([triggerLoadCoroutine]). */
@OptIn(ExperimentalMaterial3Api::class)
class TriggerLoadCoroutine(private val store: BottomSheetScaffoldState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = triggerLoadCoroutine(store)
}
