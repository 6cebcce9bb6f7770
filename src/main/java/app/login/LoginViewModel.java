/*
 * Holds the sign-in screen's state and the use cases it needs, and hands every screen event to
 * LoginEvents. The state lives in one Compose MutableState exposed under two fields, loginState
 * and loginStateFlow. Both fields point to the same object, so a write through either one is seen
 * through the other. Construction ends by starting LoginInitTask on viewModelScope with this view
 * model.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;

import app.launch.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;

import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryListUseCase;
import com.cyvoro.vod.domain.useCases.LoginUseCase;
import com.cyvoro.vod.domain.useCases.LoginWithEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateMobileNumberUseCase;

import androidx.compose.runtime.MutableState;

public final class LoginViewModel extends ViewModel {
    public boolean loginWithMobileSelected;
    public final GetCountryCodeUseCase countryCodeUseCase;
    public final GetCountryListUseCase countryListUseCase;
    public final ValidateEmailUseCase emailValidator;
    public final LoginUseCase loginUseCase;
    public final LoginWithEmailUseCase loginWithEmailUseCase;
    public final MutableState loginState;
    public final MutableState loginStateFlow;
    public final ValidateMobileNumberUseCase mobileNumberValidator;

    public LoginViewModel(ValidateMobileNumberUseCase validateNameUseCase, ValidateEmailUseCase validateEmailUseCase, GetCountryListUseCase getCountryListUseCase, GetCountryCodeUseCase getCountryCodeUseCase, LoginUseCase loginUseCase, LoginWithEmailUseCase loginWithEmailUseCase) {
        Intrinsics.checkNotNullParameter(validateNameUseCase, "validateNameUseCase");
        Intrinsics.checkNotNullParameter(validateEmailUseCase, "validateEmailUseCase");
        Intrinsics.checkNotNullParameter(getCountryListUseCase, "getCountryListUseCase");
        Intrinsics.checkNotNullParameter(getCountryCodeUseCase, "getCountryCodeUseCase");
        Intrinsics.checkNotNullParameter(loginUseCase, "loginUseCase");
        Intrinsics.checkNotNullParameter(loginWithEmailUseCase, "loginWithEmailUseCase");
        this.mobileNumberValidator = validateNameUseCase;
        this.emailValidator = validateEmailUseCase;
        this.countryListUseCase = getCountryListUseCase;
        this.countryCodeUseCase = getCountryCodeUseCase;
        this.loginUseCase = loginUseCase;
        this.loginWithEmailUseCase = loginWithEmailUseCase;
        // The screen starts with no countries and not loading, with empty mobileNumber, phoneCode
        // and password, every error and authResult null, and mobile sign-in selected.
        // structuralEqualityPolicy makes a setValue with an equal LoginPageState count as no
        // change, which depends on LoginPageState.equals.
        MutableState initialState = SnapshotStateKt.mutableStateOf(new LoginPageState(EmptyList.INSTANCE, false, null, null, false, "", null, "", "", null, null, true), SnapshotStateKt.structuralEqualityPolicy());
        this.loginState = initialState;
        this.loginStateFlow = initialState;
        // Launched last, after both state fields are assigned, so the task can use loginState from
        // its first step.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoginInitTask(this, null), 3);
    }

    /**
     * The sign-in screen's events (sent through the router's event adapter); LoginEvents applies
     * them to the state and signs in.
     */
    public final void onEvent(LoginPageEvent event) {
        // A null event throws here, before LoginEvents.handle runs.
        Intrinsics.checkNotNullParameter(event, "event");
        LoginEvents.handle(this, event);
    }
}
