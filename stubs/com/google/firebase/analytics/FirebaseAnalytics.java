/*
 * Stand-in for Firebase Analytics, which is not served here: only the members this tree calls. The
 * events are kept in memory in the order they were logged and go nowhere else.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();
    private String currentScreen;

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Keeps only the name and drops params; the library logs the event with its parameters.
        events.add(name);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }

    public List<String> getLoggedEvents() {
        return events;
    }

    public String getCurrentScreen() {
        return currentScreen;
    }
}
