package app.ui.clips

import androidx.compose.material3.BottomSheetScaffoldState
/**
 * Suspends until store.a's observation call returns.
 */
class StoreObserveJob(private val store: BottomSheetScaffoldState) {
    suspend operator fun invoke(){
        store.bottomSheetState.expand()
    }
}
