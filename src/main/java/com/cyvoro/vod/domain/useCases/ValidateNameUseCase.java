/*
 * Checks that a name field is filled, returning a ValidationResult that is valid with no message
 * or invalid with the generic fill-the-field string resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;


import tv.cyvoro.vod.R;

public final class ValidateNameUseCase {

    public ValidateNameUseCase() { }

    public final ValidationResult execute(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only an empty string fails, so a single space or any character passes.
        if (value.isEmpty())
            return new ValidationResult(false, R.string.error_fill_the_field);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
