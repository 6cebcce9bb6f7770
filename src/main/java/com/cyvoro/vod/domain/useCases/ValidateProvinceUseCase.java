package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

public final class ValidateProvinceUseCase {

    public ValidateProvinceUseCase() { }

    /**
     * Province is required only when isSA is true; otherwise even an empty value passes.
     */
    public final ValidationResult execute(String value ,boolean isSA) {
        Checks.checkNotNullParameter(value, "value");
        if (isSA && StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_select_province);
        else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
