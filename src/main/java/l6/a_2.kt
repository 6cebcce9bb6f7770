package l6

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

/** R8-merged holder of own statics; n0 is the remote-config settings builder as SplashSecurityCheck calls it (firebase-config-ktx's remoteConfigSettings). */
object a_2 {
    @JvmStatic
    fun n0(init: (FirebaseRemoteConfigSettings.Builder) -> Unit): FirebaseRemoteConfigSettings = remoteConfigSettings(init)
}
