package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored download-over-Wi-Fi-only preference as a flow, unchanged from the preferences
 * store.
 */
public final class GetDownloadWifiOnlyUseCase {

    private final DataStorePreferences dataPreferences;

    public GetDownloadWifiOnlyUseCase(DataStorePreferences dataPreferences){
        Checks.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    public final PreferenceFlow invoke() {
        return this.dataPreferences.getDownloadWifiOnly();
    }

    public static final int $stable = 8;
}
