/*
 * Exposes the stored watermark logo as a Flow of strings by delegating to the DataStorePreferences
 * passed in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetWatermarkImageUseCase {

    private final DataStorePreferences dataPreferences;

    public GetWatermarkImageUseCase(DataStorePreferences dataPreferences) {
        Intrinsics.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    /**
     * Reads getWatermarkLogo, so this use case's "image" and the preferences' "logo" are the same
     * stored value.
     */
    public final Flow<String> invoke() {
        return this.dataPreferences.getWatermarkLogo();
    }

    public static final int $stable = 8;

}
