/*
 * Gives the application context from MyApplication.instance and a compromise flag.
 */
package app.core

import android.content.Context
import com.cyvoro.vod.MyApplication

/**
 * The application component as SplashSecurityCheck reads it: the application's context, and
 * whether the app itself reports being compromised. The tree holds no check behind that name, so
 * none is invented: it answers false, and the splash's own probes and RootBeer's root check still
 * decide.
 */
object AppComponent {
    @JvmStatic
    fun getContext(): Context = MyApplication.instance

    /**
     * Reads no state and always returns false.
     */
    @JvmStatic
    fun isCompromised(): Boolean = false
}
