/*
 * Exposes the stored country name as a Flow by delegating to the DataStorePreferences passed in,
 * which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetCountryNameUseCase {

    private final DataStorePreferences dataPreferences;

    public GetCountryNameUseCase(DataStorePreferences dataPreferences){
        Intrinsics.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    /**
     * Returns the preferences flow unchanged and untyped, so collected values arrive as Object,
     * exactly as getCountryName emits them.
     */
    public final Flow invoke() {
        return this.dataPreferences.getCountryName();
    }

    public static final int $stable = 8;

}
