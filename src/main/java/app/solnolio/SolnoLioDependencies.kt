/*
 * Holds the TV licence form's state and runs its submission. Every change goes through update,
 * which replaces the whole state with a modified copy so Compose sees one new value. onEvent maps
 * each form event to such a change or to submit. Submit checks the form, then collects the token
 * flow; only once a non-null token arrives does it collect the detail flow, from inside that
 * collection. The detail request therefore always follows the token, and the token collection
 * lasts until the detail flow ends.
 */
package app.solnolio

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import com.cyvoro.vod.data.remote.headers.SolnoLioHeader
import com.cyvoro.vod.data.remote.query.SolnoLioClientDetailQuery
import com.cyvoro.vod.data.remote.query.SolnoLioQuery
import com.cyvoro.vod.domain.models.SolnoLioClientDetailModel
import com.cyvoro.vod.domain.models.SolnoLioClientTokenModel
import com.cyvoro.vod.domain.useCases.SolnoLioClientDetailUseCase
import com.cyvoro.vod.domain.useCases.SolnoLioTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R

/**
 * The TV licence form's view model (ScreenRouter case 28, route `SolnoLio`): the licence type
 * ([ProductCatalog.PRODUCTS]) and one of SA ID, passport or licence account number; sent, the licence
 * server is asked for a token, then for the holder's licence. The server's refusal is shown.
 */
@Suppress("UNCHECKED_CAST")
class SolnoLioDependencies(
    @JvmField val solnoLioTokenUseCase: SolnoLioTokenUseCase,
    @JvmField val solnoLioClientDetailUseCase: SolnoLioClientDetailUseCase,
) : ViewModel() {
    /**
     * The single value the screen reads; it starts with every string empty, no product, token,
     * answer or error, and no progress shown.
     */
    @JvmField val solnoLioState: MutableState<SolnoLioPageState> = mutableStateOf(
        SolnoLioPageState(false, false, null, null, false, "", null, "", null, "", null, null, null, null, null, null, false, false),
    )

    /**
     * Reads the current value and writes back the transformed copy, so each change starts from the
     * latest state rather than from a stale one.
     */
    private fun update(change: SolnoLioPageState.() -> SolnoLioPageState) {
        solnoLioState.value = solnoLioState.value.change()
    }

    /**
     * Any of the three number edits clears saIdError, because that one message stands for the
     * whole group of numbers; choosing a product clears only the product error; ResetAuthResult
     * hides the answer and its error but keeps what was typed.
     */
    fun onEvent(event: SolnoLioEvent) {
        when (event) {
            is OnSAIdChanged -> update { copy(saId = event.saId, saIdError = null) }
            is OnPassportNumberChanged -> update { copy(passportNumber = event.passportNumber, saIdError = null) }
            is OnAccountNumberChanged -> update { copy(accountNumber = event.accountNumber, saIdError = null) }
            is OnProductChanged -> update { copy(selectedProduct = event.model, selectedProductError = null) }
            is OnSubmitClicked -> submit()
            is ResetAuthResult -> update { copy(apiError = null, isResultViewVisible = false) }
        }
    }

    /** A licence type must be chosen and one of the three numbers given; then the token, then the holder's licence. */
    private fun submit() {
        // This snapshot is what details sends later, so edits made while the request runs don't
        // change what goes to the server.
        val state = solnoLioState.value
        val product = if (state.selectedProduct == null) R.string.licence_choose_type else null
        // One number of the three is enough: with saId and passport empty and account "123" this
        // is null and the form goes on.
        val number = if (state.saId.isEmpty() && state.passportNumber.isEmpty() && state.accountNumber.isEmpty()) R.string.licence_give_number else null
        // Example: no product and all three numbers empty sets both messages at once and nothing
        // is sent; either error alone also stops here.
        if (product != null || number != null) {
            update { copy(selectedProductError = product, saIdError = number) }
            return
        }
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            (solnoLioTokenUseCase(SolnoLioHeader.build(), SolnoLioQuery.build()) as Flow<ResultWrapper<SolnoLioClientTokenModel?>>).collect { result ->
                when (result) {
                    is LoadingResult -> update { copy(showProgressDialog = true, apiError = null) }
                    is FailureResult -> update { copy(showProgressDialog = false, apiError = result.error) }
                    is SuccessResult -> {
                        val token = result.data
                        // a refused request has no body: no token
                        update { copy(showProgressDialog = false, tokenModel = token, apiError = if (token == null) UnknownError(R.string.licence_refused, null, 2) else null) }
                        // details suspends here, so this collection doesn't finish until the
                        // detail flow has ended.
                        if (token != null) details(token, state)
                    }
                }
            }
        }
    }

    /**
     * Sends all three numbers as they stand, the empty ones as empty strings, with the product's
     * code; the authorization value joins tokenType and accessToken with one space, so type "T"
     * and token "x" give "T x".
     */
    private suspend fun details(token: SolnoLioClientTokenModel, state: SolnoLioPageState) {
        val query = SolnoLioClientDetailQuery(accountNumber = state.accountNumber, passportNumber = state.passportNumber, saIdNumber = state.saId,
            productCode = state.selectedProduct?.code.orEmpty())
        (solnoLioClientDetailUseCase(token.tokenType + " " + token.accessToken, query) as Flow<ResultWrapper<SolnoLioClientDetailModel?>>).collect { result ->
            when (result) {
                is LoadingResult -> update { copy(showProgressDialog = true) }
                is FailureResult -> update { copy(showProgressDialog = false, apiError = result.error) }
                is SuccessResult -> update {
                    // The result view opens whenever an answer came, valid or not; the licence
                    // counts as verified only when valid is exactly the string "true", so "True"
                    // or null count as not valid.
                    copy(showProgressDialog = false, detailModel = result.data, isResultViewVisible = result.data != null,
                        isSuccessfullyVerified = result.data?.valid == "true", apiError = if (result.data == null) UnknownError(R.string.licence_refused, null, 2) else null)
                }
            }
        }
    }
}

/** A copy of the state with the named fields replaced. */
internal fun SolnoLioPageState.copy(
    apiError: AppError? = this.apiError,
    isSuccessfullyVerified: Boolean = this.isSuccessfullyVerified,
    saId: String = this.saId,
    saIdError: Int? = this.saIdError,
    passportNumber: String = this.passportNumber,
    accountNumber: String = this.accountNumber,
    selectedProduct: ProductModel? = this.selectedProduct,
    selectedProductError: Int? = this.selectedProductError,
    tokenModel: SolnoLioClientTokenModel? = this.tokenModel,
    detailModel: SolnoLioClientDetailModel? = this.detailModel,
    isResultViewVisible: Boolean = this.isResultViewVisible,
    showProgressDialog: Boolean = this.showProgressDialog,
): SolnoLioPageState = SolnoLioPageState(
    isMainPageProgressLoading, isLoading, authErrorMessage, apiError, isSuccessfullyVerified, saId, saIdError, passportNumber, passportNumberError,
    accountNumber, accountNumberError, selectedProduct, selectedProductError, authResult, tokenModel, detailModel, isResultViewVisible, showProgressDialog,
)
