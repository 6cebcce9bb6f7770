/*
 * Stand-in for Google Sign-In (play-services-auth), which is not served here: only the members this
 * tree calls. No Google account is ever signed in on this device, so sign-in ends as cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    /** The action of the sign-in screen; nothing on this device answers it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * Does nothing and returns no Task, unlike Google Sign-In's signOut.
     */
    public void signOut() {
    }
}
