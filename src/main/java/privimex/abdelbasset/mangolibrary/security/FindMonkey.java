/*
 * Passes straight through to ActivityManager's static check for an automated monkey user, with
 * nothing cached.
 */
package privimex.abdelbasset.mangolibrary.security;

import android.app.ActivityManager;

/**
 * Whether the UI is being driven by the monkey test tool.
 */
public class FindMonkey {

    public static boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }
}
