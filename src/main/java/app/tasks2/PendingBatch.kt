/*
 * A holder with no logic of its own: queue, pending and lastTime are public fields that callers
 * read and change directly, so every rule about their order lives with those callers.
 */
package app.tasks2

import com.google.android.gms.common.api.PendingResult

/**
 * A cast queue's item ids waiting to be fetched from the receiver, as [ScheduledTask] kind 0 sends them in one
 * request: the ids, the request still in flight and when the queue was last read (0: never). Google Cast's
 * queue is not served here; no file of the tree makes one.
 */
class PendingBatch(@JvmField val player: RemotePlayer) {
    @JvmField val queue: MutableList<Int> = ArrayList()
    @JvmField var pending: PendingResult<*>? = null
    @JvmField var lastTime: Long = 0L
}
