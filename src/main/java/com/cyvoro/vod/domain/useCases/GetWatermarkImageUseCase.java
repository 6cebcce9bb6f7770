package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored watermark logo as a flow, unchanged from the preferences store.
 */
public final class GetWatermarkImageUseCase {

    private final DataStorePreferences dataPreferences;

    public GetWatermarkImageUseCase(DataStorePreferences dataPreferences) {
        Checks.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    public final PreferenceFlow invoke() {
        return this.dataPreferences.getWatermarkLogo();
    }

    public static final int $stable = 8;

}
