/*
 * Checks that a country selection is present, returning a ValidationResult that is valid with no
 * message or invalid with the select-country string resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;


import tv.cyvoro.vod.R;

public final class ValidateCountryUseCase {

    public ValidateCountryUseCase() { }

    public final ValidationResult execute(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only an empty string fails, and the value is not checked against any list of countries.
        if (value.isEmpty())
            return new ValidationResult(false, R.string.error_select_country);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
