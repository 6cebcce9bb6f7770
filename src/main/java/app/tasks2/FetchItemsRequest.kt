/*
 * A pending result that completes with a status once send is called: success while the player
 * still has a media session, otherwise API_NOT_CONNECTED. It is bound to no API client.
 */
package app.tasks2

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

/** A request for the cast queue's items [itemIds] ([ScheduledTask] kind 0), answered once [RemotePlayer.enqueue] sends it. */
class FetchItemsRequest(private val player: RemotePlayer, @JvmField val itemIds: IntArray) :
    BasePendingResult<Status>(null as GoogleApiClient?) {
    /**
     * When the result fails instead, for example on cancellation, the status given is passed
     * through unchanged.
     */
    override fun createFailedResult(status: Status): Status = status

    /** The receiver answers while the media session lasts; a session closed in between fails the request. */
    fun send() = setResult(if (player.hasSession()) Status.RESULT_SUCCESS else Status(CommonStatusCodes.API_NOT_CONNECTED))
}
