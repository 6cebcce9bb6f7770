package game

import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.useCases.GameTokenUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The game screen's view model (route `GameScreen/{url}`; `ViewModelSupplier`'s default case builds
 * it as `GameViewModel(url, ...)`). [ProfileLoadCoroutine] reads the open profile and the country,
 * then asks the server for the game token with the profile's token; the screen opens [gameUrl] once
 * the token is there. No profile shows the not-logged-in dialog, a refused profile token the
 * invalid-profile dialog.
 */
@Suppress("UNCHECKED_CAST")
class GameTokenViewModel(
    url: String,
    getSubProfileDataUseCase: GetSubProfileDataUseCase,
    getCountryCodeUseCase: GetCountryCodeUseCase,
    @JvmField val getGameToken: GameTokenUseCase,
) : ViewModel() {
    @JvmField val getProfile: () -> Flow<ProfileModel?> = { getSubProfileDataUseCase.invoke() as Flow<ProfileModel?> }

    /** The country code, which the token request sends. */
    @JvmField val getCountryCode: () -> Flow<String> = { getCountryCodeUseCase.invoke() as Flow<String> }

    /** The game page's address as the route gave it (slashes encoded as %2F). */
    @JvmField val gameUrl: String = url
    @JvmField var profile: ProfileModel? = null
    @JvmField var countryCode: String = ""

    @JvmField val uiState: MutableState<GameTokenPageState> =
        mutableStateOf(GameTokenPageState(true, null, null, url, null, false, GameWebViewClient(this, 2), null, false))
    @JvmField val state: State<GameTokenPageState> = uiState

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch { ProfileLoadCoroutine(this@GameTokenViewModel).invokeSuspend() }
    }

    fun onGameToken(result: ResultWrapper<*>) {
        uiState.value = when (result) {
            is LoadingResult -> uiState.value.copy(isLoading = true, error = null)
            is SuccessResult -> {
                val answer = result.data as AuthResult
                when {
                    answer.successful -> uiState.value.copy(isLoading = false, gameToken = answer.gameToken)
                    answer.errorMessage == "INVALID_TOKEN" -> uiState.value.copy(isLoading = false, showInvalidProfileTokenDialog = true)
                    else -> uiState.value.copy(isLoading = false, error = UnknownError(0, answer.errorMessage, 1))
                }
            }
            is FailureResult -> uiState.value.copy(isLoading = false, error = result.error)
            else -> uiState.value
        }
    }

    fun onEvent(event: GameEvent) {
        when (event) {
            is OnRetryClick -> {
                uiState.value = uiState.value.copy(isLoading = true, error = null)
                load()
            }
            is OnNotLoggedInDialogClicked -> uiState.value = uiState.value.copy(showNotLoggedInDialog = false)
            is OnInvalidProfileDialogClicked -> uiState.value = uiState.value.copy(showInvalidProfileTokenDialog = false)
        }
    }
}

/** A copy of the state with the named fields replaced (the Java state has only its mask copy). */
internal fun GameTokenPageState.copy(
    isLoading: Boolean = this.isLoading,
    gameToken: String? = this.gameToken,
    countryCode: String? = this.countryCode,
    gameUrl: String? = this.gameUrl,
    selectedProfileModel: ProfileModel? = this.selectedProfileModel,
    showInvalidProfileTokenDialog: Boolean = this.showInvalidProfileTokenDialog,
    webViewClient: WebViewClient = this.webViewClient,
    error: AppError? = this.error,
    showNotLoggedInDialog: Boolean = this.showNotLoggedInDialog,
): GameTokenPageState = GameTokenPageState(
    isLoading, gameToken, countryCode, gameUrl, selectedProfileModel, showInvalidProfileTokenDialog, webViewClient, error,
    showNotLoggedInDialog,
)
