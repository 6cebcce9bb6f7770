package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Any non-empty last name passes, including one made only of spaces.
 */
public final class ValidateLastnameUseCase {

    public ValidateLastnameUseCase() { }

    public final ValidationResult execute(String value) {
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_fill_the_field);
        else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
