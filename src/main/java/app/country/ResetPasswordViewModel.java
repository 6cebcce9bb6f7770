/*
 * Owns the reset password screen state and its countdown timer. The constructor puts the initial
 * state in a Compose MutableState with structural equality and hands a CountryCodeLoader to
 * nc.b_2.i0 along with the viewModelScope. Screen events go through onEvent to
 * ResetPasswordEvents.handle, while the auth collectors write new states through copy and call
 * startCountdown after a successful request. A timer lives until the next startCountdown replaces
 * it or onCleared cancels it.
 */
package app.country;

import app.channels.f0_2;

import collections.EmptyLists;

import androidx.lifecycle.ViewModel;

import app.result.AppError;
import app.tasks.CountdownTask;

import com.cyvoro.vod.domain.useCases.ForgotPasswordSendCodeUseCase;
import com.cyvoro.vod.domain.useCases.ForgotPasswordUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryListUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateMobileNumberUseCase;

import java.util.Timer;

import kotlin.jvm.internal.Ref;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ResetPasswordViewModel extends ViewModel {
    public final ValidateMobileNumberUseCase validateMobileNumberUseCase;
    public final ValidateEmailUseCase validateEmailUseCase;
    public final GetCountryListUseCase getCountryListUseCase;
    public final GetCountryCodeUseCase getCountryCodeUseCase;
    public final ForgotPasswordUseCase forgotPasswordUseCase;
    public final ForgotPasswordSendCodeUseCase forgotPasswordSendCodeUseCase;

    /**
     * The writable holder that the collectors update; state refers to the same object.
     */
    public final MutableState  mutableState;
    public final MutableState state;

    /**
     * Only one Timer is kept, and startCountdown cancels the previous one before replacing it.
     */
    public Timer timer;
    public boolean timerRunning;

    public ResetPasswordViewModel(ValidateMobileNumberUseCase validateNameUseCase,
                                  ValidateEmailUseCase validateEmailUseCase,
                                  GetCountryListUseCase getCountryListUseCase,
                                  GetCountryCodeUseCase getCountryCodeUseCase,
                                  ForgotPasswordUseCase forgotPasswordUseCase,
                                  ForgotPasswordSendCodeUseCase forgotPasswordSendCodeUseCase) {

        f0_2.N(validateNameUseCase, "validateNameUseCase");
        f0_2.N(validateEmailUseCase, "validateEmailUseCase");
        f0_2.N(getCountryListUseCase, "getCountryListUseCase");
        f0_2.N(getCountryCodeUseCase, "getCountryCodeUseCase");
        f0_2.N(forgotPasswordUseCase, "forgotPasswordUseCase");
        f0_2.N(forgotPasswordSendCodeUseCase, "forgotPasswordSendCodeUseCase");
        this.validateMobileNumberUseCase = validateNameUseCase;
        this.validateEmailUseCase = validateEmailUseCase;
        this.getCountryListUseCase = getCountryListUseCase;
        this.getCountryCodeUseCase = getCountryCodeUseCase;
        this.forgotPasswordUseCase = forgotPasswordUseCase;
        this.forgotPasswordSendCodeUseCase = forgotPasswordSendCodeUseCase;
        // Initial values: phone code "961", timer text "02.00", an empty country list and mobile
        // login selected, with no loading, errors or messages.
        ResetPasswordPageState initialState = new ResetPasswordPageState(false,(AppError) null,
                false,
                "",
                null,
                "961",
                null,
                EmptyLists.INSTANCE,
                null,
                "02.00",
                false,
                null,
                true
        );
        // Under structural equality, a new state that equals the current one is not treated as a
        // change.
        MutableState stateHolder = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
        this.mutableState = stateHolder;
       // Both fields point to one holder, so what is written through mutableState is what readers
       // of state see.
       this.state = stateHolder;
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new CountryCodeLoader(this, null), 3);
    }


    // Restarts a two-minute countdown that ticks once per second
    public static final void startCountdown(ResetPasswordViewModel viewModel) {

        Timer timer2 = viewModel.timer;

        if (timer2 != null) {
            timer2.cancel();
        }
        // A mutable holder shared with the task, so each tick works on the same 120000 ms count.
        Ref.LongRef remainingMillis = new Ref.LongRef();
        remainingMillis.element = 120000L;
        viewModel.timer = new Timer();
        CountdownTask task = new CountdownTask(remainingMillis, viewModel, 5);
        Timer timer3 = viewModel.timer;
        if (timer3 != null) {
            // Delay and period are both 1000 ms, so the first tick comes one second after the
            // start.
            timer3.schedule(task, 1000L, 1000L);
        }
    }

    /**
     * The reset password request's events (sent through the router's event adapter);
     * ResetPasswordEvents applies them to the state and asks for the code.
     */
    public final void onEvent(ResetPasswordEvent event) {
        f0_2.N(event, "event");
        ResetPasswordEvents.handle(this, event);
    }

    @Override
    protected final void onCleared() {
        Timer timer = this.timer;
        if (timer != null) {
            // Cancelling here stops the countdown from running against a cleared view model.
            timer.cancel();
        }
        super.onCleared();
    }
}
