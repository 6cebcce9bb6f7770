/*
 * Suspends while hiding the bottom sheet of the given scaffold state; StoreObserveJob expands it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.clips

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
class StoreRefreshJob(private val store: BottomSheetScaffoldState) {
    suspend operator fun invoke() {
        store.bottomSheetState.hide()
    }
}
