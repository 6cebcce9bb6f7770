package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored user data as a flow, unchanged from the preferences store.
 */
public final class GetUserDataUseCase {

    private final DataStorePreferences dataPreferences;

    public GetUserDataUseCase(DataStorePreferences dataPreferences) {
        Checks.checkNotNullParameter(dataPreferences, "dataPreferences");
            this.dataPreferences = dataPreferences;
        }

        public final PreferenceFlow invoke() {
                return this.dataPreferences.getUserData();
            }

    public static final int $stable = 8;
}
