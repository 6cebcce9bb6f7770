/*
 * Suspending callback that hides the sheet of its bottom-sheet scaffold state when invoked; the
 * scope argument is ignored, and the call suspends while the sheet closes.
 */
package app.favorites

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class ItemAwaitContinuation(
    private val stateHolder: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.bottomSheetState.hide()
    }
}
