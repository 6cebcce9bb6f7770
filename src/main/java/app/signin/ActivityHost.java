/*
 * Abstraction that supplies an Activity and a way to launch an Intent for a result.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();
    void startActivityForResult(Intent intent, int requestCode);
}
