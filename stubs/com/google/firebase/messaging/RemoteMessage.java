/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (Firebase is not served here): one push
 * message, whose data payload is the string entries of the Bundle it is made from.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        // Keeps all string entries; the library drops its google. and gcm. keys.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
        return data;
    }
}
