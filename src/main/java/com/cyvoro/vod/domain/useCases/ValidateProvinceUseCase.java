/*
 * Checks a province selection that is required only when the caller flags the SA case, returning a
 * ValidationResult that is valid with no message or invalid with the select-province string
 * resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;


import tv.cyvoro.vod.R;

public final class ValidateProvinceUseCase {

    public ValidateProvinceUseCase() { }

    public final ValidationResult execute(String value ,boolean isSA) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Both conditions must hold to fail. With isSA false, "" passes; with isSA true, "" fails
        // and any non-empty value passes.
        if (isSA && value.isEmpty())
            return new ValidationResult(false, R.string.error_select_province);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
