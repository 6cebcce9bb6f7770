/*
 * Stand-in for the Facebook SDK (facebook-login), which is not served here: only the members this
 * tree calls. No Facebook account is signed in on this device, so a login ends as cancelled.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
