package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Digits and length are not checked; only emptiness and a leading zero fail.
 */
public final class ValidateMobileNumberUseCase {

    public ValidateMobileNumberUseCase() { }

    public final ValidationResult execute(String value) {
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_enter_mobile_number);
        else if (value.length() > 0 && StringUtils.startsWith(value, "0",
                false)) {
            return new ValidationResult(false, R.string.error_enter_mobile_should_not_start_with_0);
        } else
            return new ValidationResult(true, null, 2, null);
    }

        public static final int $stable = 0;
    }
