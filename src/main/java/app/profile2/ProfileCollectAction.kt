/*
 * Expands the scaffold's bottom sheet, suspending until the expand call returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.profile2

import androidx.compose.material3.BottomSheetScaffoldState
suspend fun hideSheet(state: BottomSheetScaffoldState) {
    state.bottomSheetState.expand()
}
