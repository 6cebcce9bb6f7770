/*
 * Holds the OTP capture screen's state together with a countdown that starts at two minutes. The
 * constructor builds the initial CaptureOtpState from the phone code, number and email. It then
 * launches OtpStateUpdater to apply the email-verification flag and starts the countdown after a
 * one-second delay. startTimer replaces the timer field on every call, and onCleared cancels it.
 * Events go through onEvent to OtpEvents, and send results come back through OtpResultCollector.
 */
package app.otp;

import androidx.lifecycle.ViewModel;

import app.tasks.CountdownTask;

import com.cyvoro.vod.domain.useCases.CheckOTPEmailUseCase;
import com.cyvoro.vod.domain.useCases.CheckOTPUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPEmailUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPUseCase;
import com.cyvoro.vod.domain.useCases.ValidateOTPUseCase;

import java.util.Timer;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class OtpViewModel extends ViewModel {
    /**
     * At most one Timer is kept: startTimer cancels the previous one before replacing it. The
     * field is set by the first call from the constructor.
     */
    public Timer timer;
    public final MutableState uiState;
    /**
     * Refers to the same MutableState as uiState, so a write through either one is seen by readers
     * of both.
     */
    public final MutableState state;
    public final ValidateOTPUseCase validateOtpUseCase;
    public final String mobileNumber;
    public final String phoneCode;
    public final String email;
    public final boolean isEmailVerification;
    public final CheckOTPUseCase checkOtpUseCase;
    public final CheckOTPEmailUseCase checkOtpEmailUseCase;
    public final SendOTPUseCase sendOtpUseCase;
    public final SendOTPEmailUseCase sendOtpEmailUseCase;

    public OtpViewModel(String mobileNumber, String phoneCode, String email, boolean isEmailVerification, ValidateOTPUseCase validateOTPUseCase, CheckOTPUseCase checkOTPUseCase, CheckOTPEmailUseCase checkOTPEmailUseCase, SendOTPUseCase sendOTPUseCase, SendOTPEmailUseCase sendOTPEmailUseCase) {
        this.mobileNumber = mobileNumber;
        this.phoneCode = phoneCode;
        this.email = email;
        this.isEmailVerification = isEmailVerification;
        this.validateOtpUseCase = validateOTPUseCase;
        this.checkOtpUseCase = checkOTPUseCase;
        this.checkOtpEmailUseCase = checkOTPEmailUseCase;
        this.sendOtpUseCase = sendOTPUseCase;
        this.sendOtpEmailUseCase = sendOTPEmailUseCase;
        // The starting text is "02.00", matching the 120000 ms countdown. structuralEqualityPolicy
        // means that setting a state equal to the current one does not notify readers.
        this.uiState = SnapshotStateKt.mutableStateOf(new CaptureOtpState(false, false, null, false, phoneCode, mobileNumber, email, "", null, null, null, "02.00", false, null, true), SnapshotStateKt.structuralEqualityPolicy());
        this.state = this.uiState;
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new OtpStateUpdater(this, null), 3);
        // Uses a 1000 ms first delay here, whereas a successful resend calls startTimer(0L), so
        // the first tick after opening the screen comes one second later.
        startTimer(1000L);
    }

    /**
     * Hands a new OtpCheckCoroutine and viewModelScope to the same helper the constructor uses.
     * OtpResultCollector calls it after every SuccessResult.
     */
    public static final void launchCheckOtp(OtpViewModel otpViewModel) {
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(otpViewModel), null, 0, new OtpCheckCoroutine(otpViewModel, null), 3);
    }

    public final void startTimer(long delay) {
        Timer timer = this.timer;
        // Cancelling first means repeated calls never leave two timers ticking against the same
        // state.
        if (timer != null) {
            timer.cancel();
        }
        // Two minutes remaining, ticking once per second.
        Ref.LongRef remaining = new Ref.LongRef();
        remaining.element = 120000L;
        // A new Timer and task are created each time, because a cancelled Timer rejects new tasks
        // and a TimerTask can be scheduled only once.
        this.timer = new Timer();
        CountdownTask task = new CountdownTask(remaining, this, 1);
        Timer timer2 = this.timer;
        if (timer2 != null) {
            // Fixed-delay ticks every 1000 ms after the first delay. For example, startTimer(0L)
            // ticks at about 0, 1000 and 2000 ms.
            timer2.schedule(task, delay, 1000L);
        }
    }

    /**
     * The code capture's events (sent through the router's event adapter); OtpEvents applies them
     * to the state, checks the code and sends it again.
     */
    public final void onEvent(OtpEvent event) {
        // A null event throws NullPointerException here, before it reaches OtpEvents.
        Intrinsics.checkNotNull(event, "event");
        OtpEvents.handle(this, event);
    }

    @Override
    protected final void onCleared() {
        Timer timer = this.timer;
        // Without this cancel, the timer thread would keep ticking into the state after the view
        // model is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onCleared();
    }
}
