/*
 * Clears the batch's pending request whenever any status arrives, success or failure alike, so a
 * failed fetch doesn't leave the batch waiting.
 */
package app.tasks2

import com.google.android.gms.common.api.Status

/**
 * The answer of a cast queue's fetch ([ScheduledTask] kind 0), [kind] 1: the batch has no request in flight any
 * more, so that the next run sends the ids queued since.
 */
class ResultCallback(private val batch: PendingBatch, private val kind: Int) :
    com.google.android.gms.common.api.ResultCallback<Status> {
    override fun onResult(result: Status) {
        batch.pending = null
    }
}
