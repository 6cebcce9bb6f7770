package app.showdetail

import androidx.compose.material3.BottomSheetScaffoldState
class StateFlowCollector(private val stateHolder: BottomSheetScaffoldState) {
    /**
     * Suspends for as long as the call on the holder's member suspends.
     */
    suspend fun collectState() {
        stateHolder.bottomSheetState.hide()
    }
}
