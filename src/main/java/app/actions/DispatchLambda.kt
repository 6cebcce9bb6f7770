/*
 * Packs two unrelated no-argument callbacks into one class. The integer kind picks the callback,
 * and three untyped slots change meaning with that kind. Kind 12 passes the second slot to a
 * one-argument function and then runs a no-argument function. Every other kind launches a profile
 * update in the view model's own scope.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.main.AnalyticsViewModel
import app.main.updateProfile
import app.player2.AudioModel
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The own click lambdas R8 merged into this class, by [kind]: 10 is the main screen's update-online heartbeat tick
 * (AnalyticsViewModel.startTimer: posts the playing audio for the current profile, updateProfile, in the view
 * model's scope; [first] the view model, [second] the audio, [third] the timer's holder); 12 a country row of the
 * country picker (country2's CountryItem: [first] gets the country [second], then [third] runs).
 */
internal class DispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 12 takes the view-model branch. The slots must then hold the view
        // model, the audio and the timer holder, or the casts throw ClassCastException.
        when (kind) {
            // Both casts are nullable and both calls are safe calls, so a missing function is
            // skipped. The selection callback always runs before the following one.
            12 -> {
                (first as ((Any?) -> Any?)?)?.invoke(second)
                (third as (() -> Any?)?)?.invoke()
            }
            else -> (first as AnalyticsViewModel).let { viewModel ->
                viewModel.viewModelScope.launch { viewModel.updateProfile(second as AudioModel, third as Ref.ObjectRef<Timer?>) }
            }
        }
    }
}
