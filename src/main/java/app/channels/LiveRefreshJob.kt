package app.channels

import app.ui.layout.e1_2

/**
 * Only forwards to the source's refresh call.
 */
private suspend fun liveRefreshJob(source: e1_2) {
    source.a.c()
}
