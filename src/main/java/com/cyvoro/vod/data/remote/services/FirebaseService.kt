/*
 * Turns incoming push data messages into tap-to-open notifications and registers refreshed
 * messaging tokens with the backend. A message goes from onMessageReceived to handleDataMessage,
 * which picks a deep-link target and stores the title and body in the two fields, then to
 * sendNotification, which reads those fields back, so handleDataMessage must set them before
 * sendNotification runs. An optional image is downloaded synchronously to show as a big picture.
 * onNewToken stores the new token locally and, when a user is signed in, sends it with that user's
 * API token.
 */
package com.cyvoro.vod.data.remote.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.AddRemoveFirebaseQuery

import java.net.URL

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import tv.cyvoro.vod.R

class FirebaseService : FirebaseMessagingService() {
    /**
     * Shared between handleDataMessage (writer) and sendNotification (reader); they hold the
     * values from the latest message only.
     */
    private var notificationTitle: String? = ""
    private var notificationBody: String? = ""
    private fun sendNotification(intent: Intent, imageUrl: String?) {
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent whose extras are replaced by the newest message's target.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // when sending a notification with image
        var style: NotificationCompat.BigPictureStyle? = null
        // A null URL, a failed download or undecodable data all give null here, so the
        // notification falls back to plain text without the big picture.
        getBitmapFromUrl(imageUrl)?.let {
            style = NotificationCompat.BigPictureStyle()
                .setBigContentTitle(notificationTitle)
                .setSummaryText(Html.fromHtml(notificationBody, Html.FROM_HTML_MODE_LEGACY))
                .bigPicture(it)
        }

        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id must match the one registered below, or the notification is not shown on
        // API 26 and above.
        val notificationBuilder = NotificationCompat.Builder(this, "tv.cyvoro.vod_SABC_notification")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(
                pendingIntent
            ).apply {
                //show image preview directly on notification if we have data in image url
                if (style != null) {
                    style?.let { setStyle(it) }
                }
            }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //Add channel for SDK VERSION >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering the channel just before notify keeps the channel present on each send.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "tv.cyvoro.vod_SABC_notification",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            )
        }

        // Using the fixed ID 0 makes each new notification replace the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Blocks the calling thread while downloading; any exception, including a non-HTTPS URL
     * failing the cast, is turned into null.
     */
    private fun getBitmapFromUrl(url: String?): Bitmap? = try {
        url?.let {
            val connection = URL(it).openConnection() as HttpsURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            BitmapFactory.decodeStream(input)
        }
    } catch (e: Exception) {
        null
    }

    private fun handleDataMessage(data: MutableMap<String, String>) {
        val channelId = data["channel_id"]
        val showId = data["show_id"]
        val seasonId = data["season_id"]
        val videoId = data["video_id"]
        notificationTitle = data["title"]
        notificationBody = data["body"]
        val imageUrl = data["image_url"]
        val isRadio = data["is_radio"]
        var bundle: Bundle? = null
        // Targets are tried in order video, show, then channel, and empty strings count as absent;
        // e.g. video_id "" with show_id "12" builds a show bundle carrying season_id and is_radio.
        if (videoId != null && videoId.isNotEmpty()) {
            bundle = Bundle()
            bundle.putString("video_id", videoId)
            bundle.putString("is_radio", isRadio)
        } else if (showId != null && showId.isNotEmpty()) {
            bundle = Bundle()
            bundle.putString("show_id", showId)
            bundle.putString("season_id", seasonId)
            bundle.putString("is_radio", isRadio)
        } else if (channelId != null && channelId.isNotEmpty()) {
            bundle = Bundle()
            bundle.putString("channel_id", channelId)
            bundle.putString("is_radio", isRadio)
        }
        // With no usable id the message is dropped and no notification appears.
        if (bundle != null) {
            // The activity is named by string, so renaming or moving MainActivity breaks these
            // deep links without a compile error.
            val intent = Intent().setClassName(this, "com.cyvoro.vod.presentation.screens.mainActivity.MainActivity")
            intent.putExtras(bundle)
            //clear activities above MainActivity
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            sendNotification(intent, imageUrl)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data
        // Messages with an empty data map are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            handleDataMessage(remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        // collect() finishes storing the token before the user is read, so the server call follows
        // the local save; with no stored user the token is only kept locally.
        GlobalScope.launch {
            MyApplication.appModule.provideSetFirebaseTokenUseCase()(token).collect()
            val user = MyApplication.appModule.provideGetUserDataUseCase()().first()
            user?.let {
                MyApplication.appModule.provideMangoApi.addFirebaseToken(
                    AddRemoveFirebaseQuery.build(
                        firebaseToken = token,
                        apiToken = it.token
                    )
                )
            }
        }
    }
}
