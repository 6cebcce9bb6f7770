/*
 * Builds the online-status update query from the playing audio, using channelUserID for both user
 * fields. For example, a live item with a null sessionID sends an empty videoID and an empty
 * sessionID.
 */
package app.request

import app.player2.AudioModel
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics

/** The update-online query of the audio that plays, for its channel user (the main screen's heartbeat, ProfileUpdateCoroutine). */
object AppComponent {
    @JvmStatic
    fun toUpdateRequest(audio: AudioModel): UpdateOnlineAnalytics = UpdateOnlineAnalytics(
        userID = audio.channelUserID,
        videoID = if (audio.isLive) "" else audio.audioID,
        channelID = audio.channelID,
        sessionID = audio.sessionID.orEmpty(),
        channelUserId = audio.channelUserID,
    )
}
