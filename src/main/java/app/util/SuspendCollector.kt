package app.util

import app.ui.layout.VideoDetailsState

class SuspendCollector(private val source: VideoDetailsState) {

    suspend fun run() {
        // Suspends until detailsFlow completes; collected values are discarded, so only the flow's
        // side effects matter.
        source.detailsFlow.collect()
    }
}
