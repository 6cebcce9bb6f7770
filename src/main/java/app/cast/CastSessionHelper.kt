/*
 * Keeps the app's view of a Cast session in one object. The session the framework reports, or else
 * the one stored in a Compose state, decides whether the app counts as connected and which remote
 * player to use. A shared holder keeps the local player's position for a session to pick up.
 */
package app.cast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cyvoro.vod.MyApplication
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * The app's Cast session (the decompiled code names it app.cast, cast and xe.CastSessionHelper; no
 * file of the tree holds it), over the Cast framework's shared CastContext: whether a session is
 * connected, its remote player, and the position the local player reached, which a session
 * would take over. With the Cast stand-in no device is found, so no session ever connects.
 */
object CastSessionHelper {
    /** The session the app plays on, as the session listener records it. */
    @JvmField val sessionPlayerOnResume: MutableState<CastSession?> = mutableStateOf(null)

    /** The local player's position, kept for a session to start from. */
    class PlayerCore {
        // Stays at zero until the local player writes a position.
        var currentPosition: Long = 0L
    }

    /**
     * A single shared holder, so every caller reads and writes the same position.
     */
    @JvmField val playerCore = PlayerCore()

    /** The framework's current session, else the one recorded. */
    @JvmStatic
    fun currentSession(): CastSession? =
        CastContext.getSharedInstance(MyApplication.instance).sessionManager.currentCastSession ?: sessionPlayerOnResume.value

    /**
     * True only when a session exists and reports connected; no session gives false.
     */
    @JvmStatic
    fun isConnected(): Boolean = currentSession()?.isConnected == true

    /** The connected session's remote player, or null. */
    @JvmStatic
    fun getMediaPlayer(): RemoteMediaClient? = currentSession()?.takeIf { it.isConnected }?.remoteMediaClient

    /** Whether the app plays on a Cast device (app/player3/AdPlayerListener). */
    @JvmStatic
    fun isCasting(): Boolean = isConnected()

    /** Ends the Cast session, the device's playback with it. */
    @JvmStatic
    fun stopCasting() = CastContext.getSharedInstance(MyApplication.instance).sessionManager.endCurrentSession(true)
}
