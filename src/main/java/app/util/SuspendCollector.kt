/*
 * Suspends while collecting the source's detailsFlow, discarding each value.
 */
package app.util

import androidx.compose.material3.BottomSheetScaffoldState
class SuspendCollector(private val source: BottomSheetScaffoldState) {

    suspend fun run() {
        source.detailsFlow.collect()
    }
}
