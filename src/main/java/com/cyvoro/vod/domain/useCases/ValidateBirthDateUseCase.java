package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Checks only that a birth date was chosen; format and age are not checked here.
 */
public final class ValidateBirthDateUseCase {

    public ValidateBirthDateUseCase() { }

    public final ValidationResult execute(String value) {
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_select_birth_date);
        else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
