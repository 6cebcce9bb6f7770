/*
 * Exposes the stored country code as a Flow of strings by delegating to the DataStorePreferences
 * passed in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetCountryCodeUseCase {

    private final DataStorePreferences dataPreferences;

    public GetCountryCodeUseCase(DataStorePreferences dataPreferences){
        Intrinsics.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    /**
     * Returns the preferences flow as is, so emissions and their timing come entirely from
     * getCountryCode.
     */
    public final Flow<String> invoke() {
        return this.dataPreferences.getCountryCode();
    }

    public static final int $stable = 8;
}
