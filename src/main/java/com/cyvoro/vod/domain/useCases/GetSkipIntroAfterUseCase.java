package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored skip-intro-after setting as a flow, unchanged from the preferences store.
 */
public final class GetSkipIntroAfterUseCase {

    private final DataStorePreferences dataPreferences;

    public GetSkipIntroAfterUseCase(DataStorePreferences dataPreferences) {
        Checks.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    public final PreferenceFlow invoke() {
        return this.dataPreferences.getSkipIntroAfter();
    }

    public static final int $stable = 8;
}
