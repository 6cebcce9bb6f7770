// Stand-in for Google Play services' tasks API (com.google.android.gms.tasks), which is not served
// here: the listener a Task calls with its result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
