/*
 * Checks a digital-rights flag string and returns a ValidationResult: it is valid with no message,
 * or invalid with the live digital-rights string resource.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;

import tv.cyvoro.vod.R;

public final class CheckDigitalRightsUseCase {

    public CheckDigitalRightsUseCase() { }

    public final ValidationResult execute(String drm) {
        // The match is exact with no trimming, so only "1" passes, while "0", " 1" or an empty
        // string all fail.
        if (!Intrinsics.areEqual(drm , "1"))
            return new ValidationResult(false, R.string.str_digital_rights_live);
        else
            return new ValidationResult(true, null);
    }

        public static final int $stable = 0;
    }
