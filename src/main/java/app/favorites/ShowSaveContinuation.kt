/*
 * Suspending callback run in a TaskScope: it first hides its state holder's sheet, then saves the
 * bound show through the repository via SwitchComposables.
 */
package app.favorites

import com.cyvoro.vod.domain.models.ShowModel

import composables.SwitchComposables

import data.ShowRepository

import sheets.StateHolder

import tasks.TaskScope

class ShowSaveContinuation(
    private val stateHolder: StateHolder,
    private val showRepository: ShowRepository,
    private val show: ShowModel,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        stateHolder.state.hide()
        SwitchComposables.saveShow(showRepository, show)
    }
}
