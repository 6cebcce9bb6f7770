package app.favorites

import sheets.StateHolder

import tasks.TaskScope

class DataAwaitContinuation(
    private val stateHolder: StateHolder,
) : suspend (TaskScope) -> Unit {
    /**
     * Shows the held sheet state when resumed.
     */
    override suspend fun invoke(scope: TaskScope) {
        stateHolder.state.show()
    }
}
