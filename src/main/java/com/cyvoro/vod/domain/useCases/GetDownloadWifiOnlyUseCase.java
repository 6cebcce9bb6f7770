/*
 * Exposes the stored Wi-Fi-only download setting as a Flow by delegating to the
 * DataStorePreferences passed in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetDownloadWifiOnlyUseCase {

    private final DataStorePreferences dataPreferences;

    public GetDownloadWifiOnlyUseCase(DataStorePreferences dataPreferences){
        Intrinsics.checkNotNullParameter(dataPreferences,"dataPreferences");
        this.dataPreferences = dataPreferences;
    }
    /**
     * Returns getDownloadWifiOnly's flow unchanged; it is untyped here, so collectors receive
     * Object values.
     */
    public final Flow invoke() {
        return this.dataPreferences.getDownloadWifiOnly();
    }

    public static final int $stable = 8;
}
