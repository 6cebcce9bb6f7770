/*
 * Exposes the stored skip-intro-after setting as a Flow by delegating to the DataStorePreferences
 * passed in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetSkipIntroAfterUseCase {

    private final DataStorePreferences dataPreferences;

    public GetSkipIntroAfterUseCase(DataStorePreferences dataPreferences) {
        Intrinsics.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    /**
     * Returns getSkipIntroAfter's flow unchanged; it is untyped here, so collectors receive Object
     * values.
     */
    public final Flow invoke() {
        return this.dataPreferences.getSkipIntroAfter();
    }

    public static final int $stable = 8;
}
