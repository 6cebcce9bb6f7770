/*
 * Stand-in for the Facebook SDK (facebook-login), which is not served here: only the members this
 * tree calls. No Facebook account is signed in on this device, so a login ends as cancelled.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        // Clears only the token; the SDK's logOut also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
