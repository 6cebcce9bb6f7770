/*
 * Validates a mobile number in two ordered checks, non-empty and then no leading zero, returning a
 * ValidationResult with the matching error string resource or valid with none.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;

import kotlin.text.StringsKt;

import tv.cyvoro.vod.R;

public final class ValidateMobileNumberUseCase {

    public ValidateMobileNumberUseCase() { }

    public final ValidationResult execute(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The empty case must come first so it gets its own enter-number message rather than
        // reaching the leading-zero test.
        if (value.isEmpty())
            return new ValidationResult(false, R.string.error_enter_mobile_number);
        else if (value.length() > 0 && StringsKt.startsWith(value, "0",
                false)) {
            // Reached when the first character is the digit 0, as in "0123"; "123" passes, since
            // no length or digit check follows.
            return new ValidationResult(false, R.string.error_enter_mobile_should_not_start_with_0);
        } else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
