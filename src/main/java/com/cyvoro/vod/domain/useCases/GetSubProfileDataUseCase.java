package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored sub-profile data as a flow, unchanged from the preferences store.
 */
public final class GetSubProfileDataUseCase {

    private final DataStorePreferences dataPreferences;

    public GetSubProfileDataUseCase(DataStorePreferences dataPreferences) {
        Checks.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    public final PreferenceFlow invoke() {
        return this.dataPreferences.getSubProfileData();
    }

    public static final int $stable = 8;
}
