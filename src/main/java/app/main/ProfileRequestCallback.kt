/*
 * Holds two callbacks of the main screen's AnalyticsViewModel. ProfileRequestCallback handles the
 * answer of one update-online post, using a timer reference it shares with the code that started
 * the heartbeat. RemoteConfigCompleteListener is given to a remote config fetch as its completion
 * listener.
 */
package app.main

import app.player2.AudioModel
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The answer of one update-online post (kind 29, ProfileUpdateCoroutine): true where the server says
 * the live channel has ended, and then the heartbeat stops and the main screen shows the channel-end
 * dialog; either way the update is no longer loading.
 */
internal class ProfileRequestCallback(
    private val kind: Int,
    private val audioModel: AudioModel,
    private val timer: Ref.ObjectRef<Timer?>,
    private val viewModel: AnalyticsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(channelEnded: Boolean) {
        // Loading is cleared before the outcome is checked, so it is reset for both answers.
        viewModel.loading = false
        if (channelEnded) {
            // If the shared reference holds no timer, nothing is cancelled.
            timer.element?.cancel()
            viewModel.uiState.value = MainActivityState.copy(viewModel.uiState.value, null, false, true, 7)
        }
    }
}

/** The remote config's fetch listener (kind 1, AnalyticsViewModel in the Firebase mode): the fetch's outcome is read, nothing more. */
internal class RemoteConfigCompleteListener(
    private val kind: Int,
    private val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig,
    private val viewModel: AnalyticsViewModel,
) : com.google.android.gms.tasks.OnCompleteListener<Boolean> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<Boolean>) {
        task.isSuccessful
    }
}
