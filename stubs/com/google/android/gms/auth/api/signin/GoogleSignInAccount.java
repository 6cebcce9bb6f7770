/*
 * Stand-in for Google Sign-In (play-services-auth), which is not served here: only the members this
 * tree calls. No Google account is ever signed in on this device, so sign-in ends as cancelled.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
