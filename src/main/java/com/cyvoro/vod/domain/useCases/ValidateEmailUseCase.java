package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import android.util.Patterns;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

public final class ValidateEmailUseCase {

    public ValidateEmailUseCase() { }

    public final ValidationResult execute(String email) {
        Checks.checkNotNullParameter(email, "email");
        // Emptiness is checked first so a blank field gets the fill-the-field message rather than
        // invalid-email.
        if (StringUtils.isNullOrEmpty(email))
            return new ValidationResult(false, R.string.error_fill_the_field);
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return new ValidationResult(false, R.string.error_invalid_email);
        } else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
