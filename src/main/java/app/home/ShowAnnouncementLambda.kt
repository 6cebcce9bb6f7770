/*
 * Decides whether to open the home announcement dialog. A successful non-null model is checked by
 * id with announcementStatus.shouldShowDialog. Only when that check passes does state show the
 * dialog with the model and the current profile.
 */
package app.home

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.domain.models.HomeAnnouncementModel

class ShowAnnouncementLambda(
    private val viewModel: HomeViewModel,
) : suspend (ResultWrapper<HomeAnnouncementModel?>) -> Unit {
    override suspend fun invoke(p1: ResultWrapper<HomeAnnouncementModel?>) {
        when (p1) {
            is SuccessResult -> p1.data?.let { model ->
                val condition = viewModel.announcementStatus.shouldShowDialog(model.id)
                // When the check fails, state is left unchanged. Failure and loading results are
                // ignored.
                if (condition) {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(
                        showHomePageDialog = true,
                        homeAnnouncementModel = model,
                        currentProfile = viewModel.profile
                    )
                }
            }
            is FailureResult -> Unit
            is LoadingResult -> Unit
        }
    }
}
