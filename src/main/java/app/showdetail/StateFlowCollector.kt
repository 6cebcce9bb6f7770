/*
 * Hides the bottom sheet of the given scaffold state when collectState is called.
 */
package app.showdetail

import androidx.compose.material3.BottomSheetScaffoldState
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class StateFlowCollector(private val stateHolder: BottomSheetScaffoldState) {
    suspend fun collectState() {
        stateHolder.bottomSheetState.hide()
    }
}
