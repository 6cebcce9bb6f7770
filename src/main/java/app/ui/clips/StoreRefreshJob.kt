package app.ui.clips

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Suspends until the refresh on store.a finishes.
 */
class StoreRefreshJob(private val store: BottomSheetScaffoldState) {
    suspend operator fun invoke() {
        store.bottomSheetState.hide()
    }
}
