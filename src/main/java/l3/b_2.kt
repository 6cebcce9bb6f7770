package l3

import android.app.Activity

/** R8 name of core-splashscreen's SplashScreen.Impl31 (API 31 and up), as the TV app names it: install() as in c_2. */
class b_2(activity: Activity) : c_2(activity)
