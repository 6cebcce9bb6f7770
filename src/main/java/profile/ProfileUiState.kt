package profile

import com.cyvoro.vod.domain.models.AuthResult

/** The profile form's state as its effects read it (app/navigation2): the auth result and the flags that ask for the main screen or a reload. */
class ProfileUiState(@JvmField val authResult: AuthResult? = null, @JvmField val navigateToMain: Boolean = false, @JvmField val reloadRequested: Boolean = false)

/** The profile form's reload request (app/navigation2/FlagTriggerCoroutine). */
object ReloadProfile
