package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Checks only that a country was chosen; the value itself is not checked against any list.
 */
public final class ValidateCountryUseCase {

    public ValidateCountryUseCase() { }

    public final ValidationResult execute(String value) {
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_select_country);
        else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
