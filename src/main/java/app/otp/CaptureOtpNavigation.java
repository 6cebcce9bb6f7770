/*
 * Navigation option callbacks used when leaving the OTP capture screen. NAVIGATE_CAPTURE pops the
 * back stack up to the OTP capture route, and through POP_UP_TO makes that pop inclusive, so the
 * OTP screen itself is removed as well.
 */
package app.otp;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// Variant 0 configures the popUpTo options, variant 1 configures the navigate options.
public final class CaptureOtpNavigation extends Lambda implements Function1 {
    public static final CaptureOtpNavigation POP_UP_TO = new CaptureOtpNavigation(0);
    public static final CaptureOtpNavigation NAVIGATE_CAPTURE = new CaptureOtpNavigation(1);
    public final int variant;

    public CaptureOtpNavigation(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        // Any variant other than 0 falls to default, so only 0 selects the popUpTo branch.
        switch (this.variant) {
            case 0: {
                PopUpToBuilder popUpToOptions = (PopUpToBuilder) object;
                Intrinsics.checkNotNullParameter(popUpToOptions, "$this$popUpTo");
                popUpToOptions.setInclusive(true);
                return unit;
            }
            default: {
                NavOptionsBuilder navigateOptions = (NavOptionsBuilder) object;
                Intrinsics.checkNotNullParameter(navigateOptions, "$this$navigate");
                // This string must match the pattern the OTP screen was registered with,
                // placeholders included, since popUpTo looks up the destination by it.
                navigateOptions.popUpTo("RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}", POP_UP_TO);
                return unit;
            }
        }
    }
}
