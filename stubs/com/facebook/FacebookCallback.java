/*
 * Stand-in for the Facebook SDK (facebook-login), which is not served here: only the members this
 * tree calls. No Facebook account is signed in on this device, so a login ends as cancelled.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
