/*
 * Support for the radio show screen's view model: the base type of its actions, a copy of its page
 * state by named fields, and a collector that folds the show's clip results into that state. The
 * collector writes the view model's _state directly, one copy per emission.
 */
package app.ui.clips

import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.ShowDetailModel

/** Base of the radio show screen's actions (AudioClicked, FavoriteClicked, RetryClick ...). */
abstract class ClipAction

/** A copy of the radio page state with the named fields replaced (the Java state has only its mask copy). */
fun RadioDetailPageState.copy(
    isLoading: Boolean = this.isLoading,
    isClipDataLoading: Boolean = this.isClipDataLoading,
    showModel: ShowDetailModel? = this.showModel,
    clipList: List<*>? = this.clipList,
    error: AppError? = this.error,
    showNotLoginDialog: Boolean = this.showNotLoggedInDialog,
    showProgressDialog: Boolean = this.showProgressDialog,
    updateSubProperty: Boolean = this.updateSubProperty,
    selectedAudioClip: OmnyClipModel? = this.selectedAudioClip,
    showInvalidProfileTokenDialog: Boolean = this.showInvalidProfileTokenDialog,
    showProfileNotCompleteDialog: Boolean = this.showProfileNotCompleteDialog,
    needToCheckAccountCompletion: Boolean = this.needToCheckAccountCompletion,
    selectedAudioClipModelForAccountCompletion: OmnyClipModel? = this.selectedAudioClipModelForAccountCompletion,
): RadioDetailPageState = RadioDetailPageState(
    isLoading, isClipDataLoading, showModel, clipList, error, showNotLoginDialog, showProgressDialog, updateSubProperty,
    selectedAudioClip, showInvalidProfileTokenDialog, showProfileNotCompleteDialog, needToCheckAccountCompletion,
    selectedAudioClipModelForAccountCompletion,
)

/** The show's Omny clips as they come: loading, then the list (a failure just ends the loading). */
class ProfileState(private val viewModel: RadioShowDetailViewModel) : suspend (ResultWrapper<List<*>>) -> Unit {
    // Only the clip-loading flag and the list change. Success with null data gives an empty list,
    // a failure keeps the old list and records no error, and any other result is ignored.
    override suspend fun invoke(result: ResultWrapper<List<*>>) {
        // Each branch copies state.value at that moment, so every emission starts from the latest
        // state.
        val state = viewModel._state
        when (result) {
            is LoadingResult -> state.value = state.value.copy(isClipDataLoading = true)
            is SuccessResult -> state.value = state.value.copy(isClipDataLoading = false, clipList = result.data.orEmpty())
            is FailureResult -> state.value = state.value.copy(isClipDataLoading = false)
            else -> Unit
        }
    }
}
