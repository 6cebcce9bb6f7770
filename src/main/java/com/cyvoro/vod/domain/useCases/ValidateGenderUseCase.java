package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Checks only that a gender was chosen; any non-empty value passes.
 */
public final class ValidateGenderUseCase {

    public ValidateGenderUseCase() { }

    public final ValidationResult execute(String value) {
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_select_gender);
        else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
