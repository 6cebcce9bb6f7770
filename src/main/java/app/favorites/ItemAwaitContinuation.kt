package app.favorites

import sheets.StateHolder

import tasks.TaskScope

class ItemAwaitContinuation(
    private val stateHolder: StateHolder,
) : suspend (TaskScope) -> Unit {
    /**
     * Hides the held sheet state when resumed.
     */
    override suspend fun invoke(scope: TaskScope) {
        stateHolder.state.hide()
    }
}
