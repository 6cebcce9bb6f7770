/*
 * Exposes the stored sub-profile as a Flow of ProfileModel by delegating to the
 * DataStorePreferences passed in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetSubProfileDataUseCase {

    private final DataStorePreferences dataPreferences;

    public GetSubProfileDataUseCase(DataStorePreferences dataPreferences) {
        Intrinsics.checkNotNullParameter(dataPreferences, "dataPreferences");
        this.dataPreferences = dataPreferences;
    }

    /**
     * Returns the preferences flow as is, so each ProfileModel emitted and its timing come
     * entirely from getSubProfileData.
     */
    public final Flow<ProfileModel> invoke() {
        return this.dataPreferences.getSubProfileData();
    }

    public static final int $stable = 8;
}
