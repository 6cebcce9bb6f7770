/*
 * Checks that a confirmation entry equals the password, returning a ValidationResult that is valid
 * with no message or invalid with the not-matched string resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;

import tv.cyvoro.vod.R;

public final class ValidateConfirmPasswordUseCase {

    public ValidateConfirmPasswordUseCase() { }

    public final ValidationResult execute(String password, String confirmPassword) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        // The comparison is exact and case-sensitive: "Secret1" against "secret1" fails. Two empty
        // strings count as matching, so emptiness must be checked by another validator.
        if (! Intrinsics.areEqual(password , confirmPassword))
            return new ValidationResult(false, R.string.error_password_password_not_matched);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
