/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (Firebase is not served here): no
 * push service is reached. It keeps the auto-init flag and the subscribed topics of this process,
 * and hands out one registration token made on this device, through real Play services Tasks.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private boolean autoInitEnabled;
    private String token;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Any string is added as is; the library throws IllegalArgumentException for an invalid
        // topic name.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The token is made once, on first request, and stays the same for the process. */
    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(token);
    }
}
