package app.flows

import app.cache.isReady
import app.input.FlowScope
import app.input.LoadState

// Reports on every loaded result whether it is not ready yet; runs until the scope is cancelled.
internal suspend fun FlowScope.flagCollector(observer: (Boolean) -> Unit) {
    // Loops with no exit of its own, so it ends only when cancellation reaches the suspending load
    // call.
    while (true) {
        observer(!isReady(load(LoadState.Initial)))
    }
}
