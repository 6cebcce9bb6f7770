package app.actions

import androidx.lifecycle.viewModelScope
import app.main.AnalyticsViewModel
import app.main.updateProfile
import app.player2.AudioModel
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The main screen's update-online heartbeat tick (kind 10, AnalyticsViewModel.startTimer): posts the
 * playing audio for the current profile (updateProfile) in the view model's scope.
 */
internal class DispatchLambda(
    private val kind: Int,
    private val viewModel: AnalyticsViewModel,
    private val audioModel: AudioModel,
    private val timer: Ref.ObjectRef<Timer?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.updateProfile(audioModel, timer) }
    }
}
