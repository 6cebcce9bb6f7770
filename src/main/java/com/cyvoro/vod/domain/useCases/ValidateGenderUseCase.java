/*
 * Checks that a gender selection is present, returning a ValidationResult that is valid with no
 * message or invalid with the select-gender string resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;


import tv.cyvoro.vod.R;

public final class ValidateGenderUseCase {

    public ValidateGenderUseCase() { }

    public final ValidationResult execute(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only an empty string fails. A value of spaces counts as selected, since isEmpty does not
        // trim.
        if (value.isEmpty())
            return new ValidationResult(false, R.string.error_select_gender);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
