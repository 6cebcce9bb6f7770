package analytics

import app.analytics.trackOnlineAnalytics
import app.player.model.PlayerMetaData
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics

/**
 * The update-online heartbeat as the show detail's player runs it: while the item plays
 * ([isCompleted] false) [post] runs now and every 90 seconds; once it is completed the heartbeat
 * ends with one last [post] (app.analytics.trackOnlineAnalytics).
 */
fun runWithFlag(isCompleted: Boolean, post: () -> Unit) = trackOnlineAnalytics(!isCompleted, post)

/** The update-online post of what [PlayerMetaData] plays: its video, channel, session and the profile watching. */
fun PlayerMetaData.toUpdateOnlineAnalytics(): UpdateOnlineAnalytics = UpdateOnlineAnalytics(
    userID = channelUserID.orEmpty(),
    videoID = videoId.orEmpty(),
    channelID = channelId.orEmpty(),
    sessionID = sessionId.orEmpty(),
    channelUserId = channelUserID.orEmpty(),
)

/** The update-online post of what plays (FullVideoViewModel's name for [toUpdateOnlineAnalytics]). */
fun buildOnlineAnalytics(media: PlayerMetaData): UpdateOnlineAnalytics = media.toUpdateOnlineAnalytics()

/**
 * Posts the update-online analytics: [sendNow] starts the heartbeat (now and every 90 seconds), false
 * ends it with one last post.
 */
fun dispatchAnalytics(sendNow: Boolean, post: () -> Unit) = trackOnlineAnalytics(sendNow, post)
