/*
 * Runs the worker's doWork and completes its future with the result, or with whatever error was
 * thrown.
 */
package app.cast.work

import androidx.work.CoroutineWorker

internal class DoWorkCoroutine(
    private val coroutineWorker: CoroutineWorker
) {
    suspend fun invokeSuspend() {
        try {
            val r = coroutineWorker.doWork()
            coroutineWorker.future.set(r)
        } catch (t: Throwable) {
            coroutineWorker.future.setException(t)
        }
    }
}
