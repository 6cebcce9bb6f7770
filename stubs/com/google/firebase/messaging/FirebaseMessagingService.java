/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served here):
 * a plain Service whose two callbacks the push service would call; here nothing calls them but the
 * app's own code or a test.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A push message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The device was given a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
