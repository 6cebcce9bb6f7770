package app.channels

import app.ui.layout.e1_2

/**
 * Only forwards to the source's start call.
 */
private suspend fun liveStartJob(source: e1_2) {
    source.a.a()
}
