/*
 * Checks that a birth-date field holds some text, returning a ValidationResult that is valid with
 * no message or invalid with the select-birth-date string resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;


import tv.cyvoro.vod.R;

public final class ValidateBirthDateUseCase {

    public ValidateBirthDateUseCase() { }

    public final ValidationResult execute(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only an empty string fails. The text is not parsed as a date, so any non-empty value
        // passes.
        if (value.isEmpty())
            return new ValidationResult(false, R.string.error_select_birth_date);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
