/*
 * Exposes the stored watermark position as a Flow of strings by delegating to the
 * DataStorePreferences passed in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetWatermarkPositionUseCase {

    private final DataStorePreferences dataPreferences;

    public GetWatermarkPositionUseCase(DataStorePreferences dataPreferences){
        Intrinsics.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    /**
     * Returns getWatermarkPosition's flow unchanged. Interpreting the string as a screen position
     * is left to collectors.
     */
    public final Flow<String> invoke() {
        return this.dataPreferences.getWatermarkPosition();
    }

    public static final int $stable = 8;
}
