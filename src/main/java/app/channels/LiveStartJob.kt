/*
 * Suspends until the scaffold's bottom sheet finishes expanding, the opposite of liveRefreshJob's
 * hide.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.channels

import androidx.compose.material3.BottomSheetScaffoldState
internal suspend fun liveStartJob(source: BottomSheetScaffoldState) {
    source.bottomSheetState.expand()
}
