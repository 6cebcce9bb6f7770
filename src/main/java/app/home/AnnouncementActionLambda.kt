/*
 * Records the announcement dialog's do-not-show checkbox by sending the shown announcement's id
 * and the checked value to announcementItem.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class AnnouncementActionLambda(
    private val viewModel: HomeViewModel,
    private val action: HomePageEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Nothing happens when no announcement model is in state. The action must be an
        // OnDoNotShowHomePageDialogClicked, or the cast throws.
        viewModel.state.value.homeAnnouncementModel?.let {
            viewModel.announcementItem.execute(
                it.id,
                (action as OnDoNotShowHomePageDialogClicked).isChecked
            )
        }
    }
}
