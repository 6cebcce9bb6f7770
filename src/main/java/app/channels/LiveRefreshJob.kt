/*
 * Suspends while the scaffold's bottom sheet animates to hidden, and does nothing else.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.channels

import androidx.compose.material3.BottomSheetScaffoldState
internal suspend fun liveRefreshJob(source: BottomSheetScaffoldState) {
    source.bottomSheetState.hide()
}
