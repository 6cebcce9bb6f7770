/*
 * Holds one helper type that stands in for several callback interfaces at once, with flagIndex
 * picking which flag readFlag returns. The secondary constructors fix that index: 12 or 15 are set
 * directly, and the two-argument form keeps i only inside 22..29 and otherwise uses 21. Most
 * interface methods are no-ops or only log. collectSignals hands work to an executor and returns a
 * task right away. fetchInstallationId awaits two Firebase Installations calls in turn. The
 * companion object offers a Firebase component lookup and a fixed playback cache configuration.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.callback.BundleCallback
import com.google.ads.interactivemedia.pal.PlatformSignalCollector
import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.c8_2
import com.google.android.gms.internal.measurement.da_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.ea_2
import com.google.android.gms.internal.measurement.ga_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.ta_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.ua_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Firebase
import com.google.firebase.app
import com.google.firebase.installations.FirebaseInstallationsApi
import common.Owner
import kotlinx.coroutines.tasks.await
import media.PlaybackConfig
import policy.CachePolicy
import sessions.InstallationResult
import sessions.SessionGenerator
import settings.SettingsListener
import source.CacheSource
import java.util.concurrent.ExecutorService

class CrashlyticsHelper(var flagIndex: Int) :
    SignalsListener,
    PlatformSignalCollector,
    Continuation<Any?, Any?>,
    BundleCallback,
    SettingsListener {

    constructor(o: Any?) : this(12)

    constructor(owner: Owner) : this(15)

    /**
     * For example, (25, x) keeps 25, but (30, x) and (5, x) both become 21; extra is ignored.
     */
    constructor(i: Int, extra: Int) : this(if (i in 22..29) i else 21)

    companion object {
        var instance: CrashlyticsHelper? = null

        // Looks the component up on the default Firebase app, so Firebase must already be
        // initialized or Firebase.app throws.
        fun getSessionGenerator(): SessionGenerator =
            Firebase.app.get(SessionGenerator::class.java)

        // The helper argument is not read; every call builds the same settings, except that
        // expiresAt is one hour (3,600,000 ms) after the call.
        fun buildCacheConfig(helper: CrashlyticsHelper): PlaybackConfig =
            PlaybackConfig(
                source = CacheSource(ratio = 8, retryCount = 4),
                policy = CachePolicy(enabled = true, playOnce = false, refreshBeforePlay = false),
                expiresAt = System.currentTimeMillis() + 3_600_000L,
                volume = 10.0,
                ratio = 1.2,
                timestamp = 60,
            )
    }

    override fun onSignalsReset() {}

    override fun getNullToken(): String? = null

    override fun onSignalRecorded(sessionId: String, timestamp: Long) {}

    /**
     * The task is returned right away, before the runnable has run. Nothing here sets the
     * completion source, so the caller gets a result only when ActionTask sets it.
     */
    override fun collectSignals(context: Context, executor: ExecutorService): Task<Any?> {
        val tcs = TaskCompletionSource<Any?>()
        val runnable = ActionTask(tcs, context, 18)
        executor.execute(runnable)
        return tcs.task
    }

    /**
     * The bundle is ignored; the debug line is written only when the tag is loggable at level 3,
     * Log.DEBUG.
     */
    override fun handle(param: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null,
            )
        }
    }

    // Values that cannot be fetched are left empty
    suspend fun fetchInstallationId(installations: FirebaseInstallationsApi): InstallationResult {
        var installationId = ""
        var authToken = ""

        try {
            // false means the token is not force-refreshed. A failure here is logged and does not
            // stop the id lookup below, so the two values fail independently.
            val tokenResult = installations.getToken(false).await()
            authToken = tokenResult.token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
        }

        try {
            installationId = installations.id.await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }

        return InstallationResult(installationId, authToken)
    }

    /**
     * A failed settings task is only logged; null is returned on success and on failure alike, so
     * a chained continuation cannot tell them apart.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    // Reads the measurement flag selected by flagIndex
    override fun readFlag(): Any = when (flagIndex) {
        0 -> {
            ea_2.J.get() as da_2
            ga_2.d.a() as Boolean
        }
        1 -> {
            ea_2.J.get() as da_2
            ga_2.h.a() as Boolean
        }
        2 -> {
            ra_2.J.get() as ua_2
            ta_2.b.a() as Boolean
        }
        3 -> {
            ra_2.J.get() as ua_2
            ta_2.a.a() as Boolean
        }
        4 -> {
            u8_2.J.get() as t8_2
            w8_2.b.a() as Boolean
        }
        5 -> {
            u8_2.J.get() as t8_2
            w8_2.c.a() as Boolean
        }
        6 -> {
            u8_2.J.get() as t8_2
            w8_2.a.a() as Boolean
        }
        else -> {
            c8_2.J.get() as b8_2
            (e8_2.J.a() as Long).toInt()
        }
    }
}
