package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored country code as a flow; no read happens until the caller collects it.
 */
public final class GetCountryCodeUseCase {

    private final DataStorePreferences dataPreferences;

    public GetCountryCodeUseCase(DataStorePreferences dataPreferences){
        Checks.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    public final PreferenceFlow invoke() {
        return this.dataPreferences.getCountryCode();
    }

    public static final int $stable = 8;
}
