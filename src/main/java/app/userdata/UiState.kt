package app.userdata

import com.cyvoro.vod.domain.models.UserModel

/**
 * The main screen's user state (SearchViewModel): the signed-in user, null when nobody is signed
 * in, and whether the screen shows its error dialog.
 */
data class UiState(
    val profile: UserModel? = null,
    val shouldShowErrorDialog: Boolean = false,
)
