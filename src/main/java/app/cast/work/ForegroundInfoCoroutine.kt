/*
 * Asks the worker for its foreground info and sets it as the result of the job future.
 */
package app.cast.work

import androidx.work.CoroutineWorker

internal class ForegroundInfoCoroutine(
    private val jobFuture: JobListenableFuture,
    private val coroutineWorker: CoroutineWorker
) {
    suspend fun invokeSuspend() {
        val future = jobFuture
        future.underlying.set(coroutineWorker.getForegroundInfo())
    }
}
