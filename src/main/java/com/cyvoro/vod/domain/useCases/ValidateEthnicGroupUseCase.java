package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.ValidationResult;

import text.StringUtils;

import tv.cyvoro.vod.R;

/**
 * Checks only that an ethnic group was chosen; any non-empty value passes.
 */
public final class ValidateEthnicGroupUseCase {

    public ValidateEthnicGroupUseCase() { }

    public final ValidationResult execute(String value){
        Checks.checkNotNullParameter(value, "value");
        if (StringUtils.isNullOrEmpty(value))
            return new ValidationResult(false, R.string.error_select_ethnic_group);
        else
            return new ValidationResult(true, null, 2, null);
    }

    public static final int $stable = 0;
}
