/*
 * Suspends while expanding the bottom sheet of the given scaffold state; call from a coroutine.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.clips

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
class StoreObserveJob(private val store: BottomSheetScaffoldState) {
    suspend operator fun invoke(){
        store.bottomSheetState.expand()
    }
}
