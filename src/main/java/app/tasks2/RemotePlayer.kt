/*
 * Wraps a RemoteMediaClient so requests can check for a media session, and offers two shared
 * helpers: a result that is already failed, and sending a fetch request.
 */
package app.tasks2

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status

/**
 * The cast session's media client as [ScheduledTask] kind 0 calls it: whether a media session is open, a
 * request refused at once without one, and a request sent to the receiver.
 */
class RemotePlayer(@JvmField val client: RemoteMediaClient) {
    fun hasSession(): Boolean = client.hasMediaSession()

    companion object {
        // Complete when returned, so callbacks added to it run without any request going out.
        @JvmStatic
        fun failedResult(): PendingResult<Status> =
            PendingResults.immediatePendingResult(Status(CommonStatusCodes.API_NOT_CONNECTED))

        // The request is answered on the spot: send sets its result straight from hasSession.
        @JvmStatic
        fun enqueue(request: FetchItemsRequest) = request.send()
    }
}
