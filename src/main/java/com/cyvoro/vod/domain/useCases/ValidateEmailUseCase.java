/*
 * Validates an email string in two steps, emptiness and then Android's email pattern, and returns
 * a ValidationResult carrying the matching error string resource or valid with none.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import android.util.Patterns;

import com.cyvoro.vod.domain.models.ValidationResult;


import tv.cyvoro.vod.R;

public final class ValidateEmailUseCase {

    public ValidateEmailUseCase() { }

    public final ValidationResult execute(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // Emptiness is tested first, so a blank field gets the fill-the-field message rather than
        // invalid-email. matches() requires the whole string to fit the pattern, so "abc" reaches
        // the invalid-email branch.
        if (email.isEmpty())
            return new ValidationResult(false, R.string.error_fill_the_field);
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return new ValidationResult(false, R.string.error_invalid_email);
        } else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
