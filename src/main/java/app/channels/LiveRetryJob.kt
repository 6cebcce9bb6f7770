package app.channels

import app.actions.i0_2

/**
 * Passes the retry count through unchanged.
 */
private suspend fun liveRetryJob(dataSource: i0_2, retryCount: Int) {
    i0_2.f(dataSource, retryCount)
}
