package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored watermark position as a flow, unchanged from the preferences store.
 */
public final class GetWatermarkPositionUseCase {

    private final DataStorePreferences dataPreferences;

    public GetWatermarkPositionUseCase(DataStorePreferences dataPreferences){
        Checks.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    public final PreferenceFlow invoke() {
        return this.dataPreferences.getWatermarkPosition();
    }

    public static final int $stable = 8;
}
