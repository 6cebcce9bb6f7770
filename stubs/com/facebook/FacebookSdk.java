/*
 * Stand-in for the Facebook SDK (facebook-login), which is not served here: only the members this
 * tree calls. No Facebook account is signed in on this device, so a login ends as cancelled.
 */
package com.facebook;

public final class FacebookSdk {
    private static String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static String getSdkVersion() {
        // A fixed value; the SDK returns its real version string.
        return "0";
    }
}
