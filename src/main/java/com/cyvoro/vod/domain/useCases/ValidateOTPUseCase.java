package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Length and digits are not checked; any non-empty code passes.
 */
public final class ValidateOTPUseCase {

    public ValidateOTPUseCase() { }

    public final ValidationResult execute(String value) {
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_fill_the_field);
        else
            return new ValidationResult(true, null, 2, null);
        }

        public static final int $stable = 0;
    }
