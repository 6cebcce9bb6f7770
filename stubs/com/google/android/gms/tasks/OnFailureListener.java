// Stand-in for Google Play services' tasks API (com.google.android.gms.tasks), which is not served
// here: the listener a Task calls with its failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
