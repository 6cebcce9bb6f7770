/*
 * Applies each result of a favourite add-or-remove request to a RadioShowDetailViewModel's state
 * by writing its internal state cell directly. Loading shows the progress dialog and failure hides
 * it. A success either reports a rejected request or flips the show's favourite id and publishes
 * the show model again.
 */
package app.ui.clips

import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult

import app.result.ResultWrapper
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.ShowDetailCatModel

class FavoriteResultHandler(
    private val handler: RadioShowDetailViewModel,
    private val model: ShowDetailCatModel
) {

    suspend operator fun invoke(
        result: ResultWrapper<AuthResult>
    ) {
        when (result) {
            is LoadingResult -> {
                handler._state.value = handler._state.value.copy(showProgressDialog = true)
            }

            is FailureResult -> {
                handler._state.value = handler._state.value.copy(
                    showProgressDialog = false,
                    updateSubProperty = false
                )
            }

            is SuccessResult -> {
                // A success with null data changes nothing, so the progress dialog stays as
                // loading left it.
                result.data?.let { result ->
                    if (!result.successful) {
                        val errorMessage = result.errorMessage
                        // Only an INVALID_TOKEN message, in any letter case, opens the
                        // invalid-profile dialog; any other rejection just hides the progress
                        // dialog.
                        handler._state.value =
                            if (errorMessage != null && errorMessage.equals("INVALID_TOKEN", ignoreCase = true)) {
                                handler._state.value.copy(
                                    showProgressDialog = false,
                                    showInvalidProfileTokenDialog = true
                                )
                            } else {
                                handler._state.value.copy(showProgressDialog = false)
                            }
                    } else {
                        // Flips favID in place on the model passed in: with id "42", an empty
                        // favID becomes "42" and "42" becomes empty again.
                        model.favID = if (model.favID.isNotEmpty()) "" else model.id
                        // With no show model loaded the copy is null and showModel stays null.
                        val updatedModel = handler._state.value.showModel?.copy(
                            cat = model
                        )
                        handler._state.value = handler._state.value.copy(
                            showModel = updatedModel,
                            showProgressDialog = false,
                            updateSubProperty = true
                        )
                    }
                }
            }
        }
    }
}
