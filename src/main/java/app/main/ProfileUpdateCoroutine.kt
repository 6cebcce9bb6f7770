/*
 * Sets loading, reads the first profile from the use case, and stores it on the view model. It
 * then posts the audio model, copied with that profile's id, as an update request. The result goes
 * to ProfileRequestCallback along with the shared timer reference.
 */
package app.main

import app.player2.AudioModel
import app.request.AppComponent
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

/**
 * Loads the current profile and posts the audio model tagged with that profile's id.
 */
internal suspend fun AnalyticsViewModel.updateProfile(
    audioModel: AudioModel,
    timer: Ref.ObjectRef<Timer?>,
) {
    loading = true
    val profileModel = getSubProfileDataUseCase().first() as com.cyvoro.vod.domain.models.ProfileModel?
    profile = profileModel
    // A missing profile yields an empty id rather than null.
    val currentProfileId = profileModel?.id ?: ""

    postUpdateOnline(
        AppComponent.toUpdateRequest(
            AudioModel.`copy$default`(audioModel, currentProfileId, 0L, 0L, 0x7FF7F),
        ),
        ProfileRequestCallback(29, audioModel, timer, this),
    )
}
