/*
 * Splash install step that changes nothing: a has an empty body, so calling it any number of
 * times, at any point, leaves the activity as it was, and b_2 inherits this.
 */
package l3

import android.app.Activity

/**
 * R8 name of core-splashscreen's SplashScreen.Impl (before API 31), as the TV app names it: `a()` is install().
 * core-splashscreen's resources need API 31 attributes that the build's aapt lacks, so the library is not in the build;
 * install() sets the theme that the activity's theme names as its post-splash theme, and this app's theme names none.
 */
open class c_2(@JvmField protected val activity: Activity) {
    open fun a() {
        // The post-splash theme attribute is core-splashscreen's own; the manifest's theme sets none, so the theme stays.
    }
}
