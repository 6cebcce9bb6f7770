/*
 * Holds the registration screen's state and the use cases it calls, and runs the resend countdown.
 * The constructor publishes an initial RegisterMobileState through a Compose mutable state and
 * launches InitRegisterCoroutine in the view model scope. UI events enter through onEvent, and the
 * register collectors replace the state with copies. When a result reports success, startTimer
 * swaps in a Timer running a CountdownTask, and onCleared cancels it when the view model is
 * discarded.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import collections.EmptyListValue;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryListUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPEmailUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateMobileNumberUseCase;

import java.util.Timer;

import profile.ProfileState;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

import app.tasks.CountdownTask;

import builders.CoroutineLaunchers;

import androidx.lifecycle.ViewModelKt;

public final class RegisterViewModel extends ViewModel {
    public final ValidateMobileNumberUseCase validateMobileNumberUseCase;
    public final ValidateEmailUseCase validateEmailUseCase;
    public final GetCountryListUseCase getCountryListUseCase;
    public final GetCountryCodeUseCase getCountryCodeUseCase;
    public final SendOTPUseCase sendOtpUseCase;
    public final SendOTPEmailUseCase sendOtpEmailUseCase;
    /**
     * mutableState and state refer to the same object; the collectors in this package write
     * through mutableState.
     */
    public final MutableState mutableState;
    public final MutableState state;
    /**
     * Holds at most one countdown: startTimer cancels the previous Timer before replacing it.
     */
    public Timer timer;
    public boolean timerRunning;

    public RegisterViewModel(ValidateMobileNumberUseCase validateNameUseCase, ValidateEmailUseCase validateEmailUseCase, GetCountryListUseCase getCountryListUseCase, GetCountryCodeUseCase getCountryCodeUseCase, SendOTPUseCase sendOTPUseCase, SendOTPEmailUseCase sendOTPEmailUseCase) {
        Intrinsics.checkNotNull(validateNameUseCase, "validateNameUseCase");
        Intrinsics.checkNotNull(validateEmailUseCase, "validateEmailUseCase");
        Intrinsics.checkNotNull(getCountryListUseCase, "getCountryListUseCase");
        Intrinsics.checkNotNull(getCountryCodeUseCase, "getCountryCodeUseCase");
        Intrinsics.checkNotNull(sendOTPUseCase, "sendOTPUseCase");
        Intrinsics.checkNotNull(sendOTPEmailUseCase, "sendOTPEmailUseCase");
        this.validateMobileNumberUseCase = validateNameUseCase;
        this.validateEmailUseCase = validateEmailUseCase;
        this.getCountryListUseCase = getCountryListUseCase;
        this.getCountryCodeUseCase = getCountryCodeUseCase;
        this.sendOtpUseCase = sendOTPUseCase;
        this.sendOtpEmailUseCase = sendOTPEmailUseCase;
        // Starts with empty input strings, an empty country list, no errors, nothing loading and
        // timer text 02.00.
        RegisterMobileState initialState = new RegisterMobileState(false, null, false, "", null, "", "", null, EmptyListValue.INSTANCE, null, "02.00", false, null, false);
        // structuralEqualityPolicy compares old and new values with equals, so writing a state
        // equal to the current one does not count as a change for Compose.
        MutableState createdState = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
        this.mutableState = createdState;
        this.state = createdState;
        // Runs the setup coroutine once per view model; viewModelScope cancels it if the view
        // model is cleared first.
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this), null, 0, new InitRegisterCoroutine(this, null), 3);
    }

    // Restarts the countdown from 120000 ms, ticking every second.
    public static final void startTimer(RegisterViewModel registerViewModel) {
        Timer currentTimer = registerViewModel.timer;
        if (currentTimer != null) {
            // Cancelling first keeps two countdowns from updating the state at once when a second
            // success arrives.
            currentTimer.cancel();
        }
        ProfileState profileState = new ProfileState();
        profileState.remainingTime = 120000L;
        registerViewModel.timer = new Timer();
        // The task gets the new ProfileState holding the remaining time, plus the view model it
        // reports to.
        CountdownTask countdownTask = new CountdownTask(profileState, registerViewModel, 4);
        Timer newTimer = registerViewModel.timer;
        if (newTimer != null) {
            newTimer.schedule(countdownTask, 1000L, 1000L);
        }
    }

    /**
     * The registration's first step's events (sent through the router's event adapter);
     * RegisterEvents applies them to the state and sends the code.
     */
    public final void onEvent(RegisterEvent event) {
        Intrinsics.checkNotNull(event, "event");
        RegisterEvents.handle(this, event);
    }

    @Override
    protected final void onCleared() {
        Timer timer = this.timer;
        if (timer != null) {
            // Stops the countdown so its task no longer runs against a view model that has been
            // cleared.
            timer.cancel();
        }
        super.onCleared();
    }
}
