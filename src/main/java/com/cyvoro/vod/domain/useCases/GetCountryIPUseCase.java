/*
 * Exposes the stored country IP as a Flow by delegating to the DataStorePreferences passed in,
 * which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetCountryIPUseCase {

    private final DataStorePreferences dataPreferences;

    public GetCountryIPUseCase (DataStorePreferences dataPreferences){
        Intrinsics.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    /**
     * The Flow is untyped here, so collectors receive Object values and must know what
     * getCountryIP emits.
     */
    public final Flow invoke() {
        return this.dataPreferences.getCountryIP();
    }

    public static final int $stable = 8;
}
