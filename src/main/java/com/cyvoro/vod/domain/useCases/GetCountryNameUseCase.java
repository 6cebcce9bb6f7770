package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored country name as a flow straight from the preferences store.
 */
public final class GetCountryNameUseCase {

    private final DataStorePreferences dataPreferences;

    public GetCountryNameUseCase(DataStorePreferences dataPreferences){
        Checks.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    public final PreferenceFlow invoke() {
        return this.dataPreferences.getCountryName();
    }

    public static final int $stable = 8;

}
