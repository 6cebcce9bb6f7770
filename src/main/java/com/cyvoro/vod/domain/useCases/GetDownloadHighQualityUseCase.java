package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored download-high-quality preference as a flow, unchanged from the preferences
 * store.
 */
public final class GetDownloadHighQualityUseCase {

    private final DataStorePreferences dataPreferences;
    public GetDownloadHighQualityUseCase(DataStorePreferences dataPreferences){
        Checks.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    public final PreferenceFlow invoke() {
        return this.dataPreferences.getDownloadHighQuality();
    }

    public static final int $stable = 8;
}
