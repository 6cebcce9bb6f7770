/*
 * Tracks the current Cast session in CastSessionHelper.sessionPlayerOnResume. Starting or resuming
 * a session stores it, and start also pauses the local player and copies the session volume. End,
 * suspend and failure callbacks clear the stored session only when it is the one that stopped. A
 * failed start restarts the Cast session through the companion's weak context, which must be
 * assigned before that callback fires. The companion also runs DataStore migrations and defers
 * their clean-ups until the migrated data has been written.
 */
package app.cast.work

import android.content.Context
import android.os.Looper
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi
import app.cast.CastMediaCallback
import app.cast.CastSessionHelper
import app.cast.RemoteClientListener
import app.player.PlayerHolder
import app.strings.StringResolver
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import java.lang.ref.WeakReference

class CastSessionListener() : SessionManagerListener<CastSession>, CorruptionHandler<Any?>, StringResolver {

    constructor(mContext: Context) : this() {
        if (!"AcmeAndroidFlavour".equals("Huawei", ignoreCase = true)) {
            // Any exception from the restart is swallowed, so building the listener never fails
            // because of it.
            try {
                CastSessionHelper.restartCastSession(mContext)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Always resolves to null, whatever the inputs.
     */
    override fun resolve(first: String?, second: String?): String? {
        return null
    }

    /**
     * Rethrows, so a corrupted store fails the read instead of being replaced by substitute data.
     */
    override suspend fun handleCorruption(ex: CorruptionException): Any? {
        throw ex
    }

    override fun onSessionStarted(session: CastSession, error: String) {
        val sessionState = CastSessionHelper.sessionPlayerOnResume
        sessionState.value = session
        PlayerHolder.player?.pause()
        // Read back from the state holder; with no session the volume falls back to 0.0.
        val volume = sessionState.value?.volume ?: 0.0
        CastSessionHelper.castVolume.doubleValue = volume
        CastSessionHelper.getVolumeSync()
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionEnded(session: CastSession, p1: Int) {
        CastSessionHelper.getSessionPlayer()?.r(RemoteClientListener())
        CastSessionHelper.getSessionPlayer()?.unregisterCallback(CastMediaCallback())
        // Cleared only when the ended session is the stored one, so a newer session already stored
        // is kept.
        if (session == CastSessionHelper.sessionPlayerOnResume.value) {
            CastSessionHelper.sessionPlayerOnResume.value = null
        }
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionResuming(session: CastSession, error: String) {
    }

    override fun onSessionResumeFailed(session: CastSession, p1: Int) {
        if (session == CastSessionHelper.sessionPlayerOnResume.value) {
            CastSessionHelper.sessionPlayerOnResume.value = null
        }
    }

    override fun onSessionResumed(session: CastSession, p1: Boolean) {
        CastSessionHelper.sessionPlayerOnResume.value = session
    }

    override fun onSessionSuspended(session: CastSession, p1: Int) {
        if (session == CastSessionHelper.sessionPlayerOnResume.value) {
            CastSessionHelper.sessionPlayerOnResume.value = null
        }
    }

    override fun onSessionStartFailed(session: CastSession, p1: Int) {
        if (session == CastSessionHelper.sessionPlayerOnResume.value) {
            CastSessionHelper.sessionPlayerOnResume.value = null
        }
        // Because context is lateinit, this throws if it was never assigned; a reference that has
        // been cleared skips the restart.
        val ctx = context.get()
        if (ctx != null) {
            CastSessionHelper.restartCastSession(ctx)
        }
    }

    companion object {
        /**
         * Held weakly so this listener does not keep a Context alive.
         */
        lateinit var context: WeakReference<Context>

        // Runs the migrations, then every collected clean-up; clean-up failures are thrown together.
        suspend fun dispatchAll(migrations: List<DataMigration<Any?>>, initializer: InitializerApi<Any?>) {
            val cleanUps = mutableListOf<suspend () -> Unit>()

            // The fold passes each migration the output of the one before it, and only migrations
            // that run queue a clean-up. For example, with three migrations where the second is
            // skipped, two clean-ups run afterwards, once updateData has returned.
            initializer.updateData { startingData ->
                migrations.fold(startingData) { data, migration ->
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(data)
                    } else {
                        data
                    }
                }
            }

            var failure: Throwable? = null
            cleanUps.forEach { cleanUp ->
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    // The first error becomes the one thrown and later ones are attached as
                    // suppressed, so every clean-up still gets its turn.
                    if (failure == null) {
                        failure = e
                    } else {
                        failure!!.addSuppressed(e)
                    }
                }
            }

            failure?.let {
                throw it
            }
        }

        fun isMainThread(): Boolean {
            // False on any thread without the main Looper, including threads with no Looper at
            // all.
            return (Looper.myLooper() == Looper.getMainLooper())
        }
    }
}
