package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import flow.PreferenceFlow;

/**
 * Exposes the stored next-episode percentage as a flow, unchanged from the preferences store.
 */
public final class GetNextEpisodePercentageUseCase {

    private final DataStorePreferences dataPreferences;

    public GetNextEpisodePercentageUseCase(DataStorePreferences dataPreferences) {
        Checks.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    public final PreferenceFlow invoke() {
        return this.dataPreferences.getNextEpisodePercent();
    }

    public static final int $stable = 8;
}
