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
    val profileModel = getSubProfileDataUseCase().first()
    profile = profileModel
    // With no profile the update is still posted, tagged with an empty profile id.
    val currentProfileId = profileModel?.id ?: ""

    postUpdateOnline(
        AppComponent.toUpdateRequest(
            audioModel.copy(profileID = currentProfileId),
        ),
        ProfileRequestCallback(29, audioModel, timer, this),
    )
}
