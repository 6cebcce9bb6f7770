/*
 * Holds the activity context and a secured flag, and publishes the last constructed instance
 * through getInstance, which returns null until a constructor has run.
 */
package tv.galderel.vod.auth;

import android.app.Activity;
import android.content.Context;

public class SecurityMgr {
    private Context context;
    private static SecurityMgr instance;
    private static boolean secured;

    // CONSTRUCTOR
    public SecurityMgr(Activity currentActivity) {

        this.context = currentActivity;

        instance = this;
    }

    // GETTERS/SETTERS
    public static SecurityMgr getInstance() {
        return instance;
    }


    public Boolean getSecured() {
        return secured;
    }

    public void setSecured(Boolean secured) {
        // secured is static, so this sets one flag shared by every instance.
        this.secured = secured;
    }
}
