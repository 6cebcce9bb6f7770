/*
 * Stand-in for the Facebook SDK (facebook-login), which is not served here: only the members this
 * tree calls. No Facebook account is signed in on this device, so a login ends as cancelled.
 */
package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager {
    final List<FacebookCallback<?>> callbacks = new ArrayList<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(FacebookCallback<?> callback) {
        callbacks.add(callback);
    }

    /** A login screen that returns always returns without a login. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancels every callback whatever the request code or intent; the SDK routes results by
        // request code.
        for (FacebookCallback<?> callback : callbacks) {
            callback.onCancel();
        }
        return !callbacks.isEmpty();
    }
}
