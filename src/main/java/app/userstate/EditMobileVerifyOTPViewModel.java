/*
 * Drives the OTP verification screen. It keeps the contact details it was created with, six
 * injected use cases, and one Compose state holder for EditMobileVerifyOTPState. On creation it
 * seeds that holder and starts FetchUserModel. The result collectors in this package write new
 * snapshots into mutableState and call startCountdown after a code is sent. A java.util.Timer
 * drives the countdown and is cancelled when the view model is cleared.
 */
package app.userstate;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.useCases.CheckOTPEmailUseCase;
import com.cyvoro.vod.domain.useCases.CheckOTPUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPEmailUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPUseCase;
import com.cyvoro.vod.domain.useCases.ValidateOTPUseCase;

import java.util.Timer;

import jobs.Builders;

import kotlin.jvm.internal.Ref;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.MutableState;

import app.tasks.CountdownTask;
import androidx.compose.runtime.SnapshotStateKt;

public final class EditMobileVerifyOTPViewModel extends ViewModel {

    /**
     * Null until the first startCountdown call; each restart replaces it with a new Timer, whose
     * own background thread runs the countdown task.
     */
    public Timer timer;

    public final String mobileNumber;

    public final String phoneCode;

    public final String email;

    public final boolean loginWithMobile;

    public final ValidateOTPUseCase validateOTPUseCase;

    public final GetUserDataUseCase getUserDataUseCase;

    public final CheckOTPUseCase checkOTPUseCase;

    public final CheckOTPEmailUseCase checkOTPEmailUseCase;

    public final SendOTPUseCase sendOTPUseCase;

    public final SendOTPEmailUseCase sendOTPEmailUseCase;

    public UserModel userModel;

    /**
     * mutableState and uiState are the same holder; the collectors write through mutableState, so
     * anything reading uiState sees each update.
     */
    public final MutableState mutableState;

    public final MutableState uiState;

    public EditMobileVerifyOTPViewModel(String str, String str2, String str3, boolean z, ValidateOTPUseCase validateOTPUseCase, GetUserDataUseCase getUserDataUseCase, CheckOTPUseCase checkOTPUseCase, CheckOTPEmailUseCase checkOTPEmailUseCase, SendOTPUseCase sendOTPUseCase, SendOTPEmailUseCase sendOTPEmailUseCase) {
        super();
        Intrinsics.checkNotNullParameter(str, "mobileNumber");
        Intrinsics.checkNotNullParameter(str2, "phoneCode");
        Intrinsics.checkNotNullParameter(str3, "email");
        Intrinsics.checkNotNullParameter(validateOTPUseCase, "validateOTPUseCase");
        Intrinsics.checkNotNullParameter(getUserDataUseCase, "getUserDataUseCase");
        Intrinsics.checkNotNullParameter(checkOTPUseCase, "checkOTPUseCase");
        Intrinsics.checkNotNullParameter(checkOTPEmailUseCase, "checkOTPEmailUseCase");
        Intrinsics.checkNotNullParameter(sendOTPUseCase, "sendOTPUseCase");
        Intrinsics.checkNotNullParameter(sendOTPEmailUseCase, "sendOTPEmailUseCase");
        this.mobileNumber = str;
        this.phoneCode = str2;
        this.email = str3;
        this.loginWithMobile = z;
        this.validateOTPUseCase = validateOTPUseCase;
        this.getUserDataUseCase = getUserDataUseCase;
        this.checkOTPUseCase = checkOTPUseCase;
        this.checkOTPEmailUseCase = checkOTPEmailUseCase;
        this.sendOTPUseCase = sendOTPUseCase;
        this.sendOTPEmailUseCase = sendOTPEmailUseCase;
        // Mask 32655 keeps the given phone code, number and email, and fills otp with "" and
        // timerString with "02.00". The false passed here is replaced through bit 16384, so
        // isLoginWithMobileSelected starts true. The phone code goes first and the number second,
        // matching the state constructor's order.
        MutableState initialState = SnapshotStateKt.mutableStateOf(new EditMobileVerifyOTPState(str2, str, str3, false, 32655), SnapshotStateKt.structuralEqualityPolicy());
        this.mutableState = initialState;
        this.uiState = initialState;
        // The fetch runs in viewModelScope, which the framework cancels when the view model is
        // cleared.
        Builders.launch(ViewModelKt.getViewModelScope(this), null, 0, new FetchUserModel(this, null), 3);
    }

    // Restarts the two-minute countdown, ticking once per second after the given delay.
    public final void startCountdown(long j10) {
        // A cancelled Timer cannot be scheduled again, and a live one would keep ticking beside
        // the new one, so the old Timer is cancelled and replaced.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        // The counter is handed to the task by reference. A fresh one per call restarts the count
        // at 120000 ms, two minutes.
        Ref.LongRef remainingMillis = new Ref.LongRef();
        remainingMillis.element = 120000L;
        this.timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(remainingMillis, this, 2);
        Timer timer2 = this.timer;
        if (timer2 != null) {
            // A schedule call with a period runs fixed-delay ticks; the collectors pass 0, so the
            // first tick runs at once.
            timer2.schedule(countdownTask, j10, 1000L);
        }
    }

    @Override
    protected final void onCleared() {
        // Stops the timer thread so no further tick reaches this view model after it is cleared.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        super.onCleared();
    }
}
