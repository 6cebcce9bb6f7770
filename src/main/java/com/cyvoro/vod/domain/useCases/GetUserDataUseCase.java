/*
 * Exposes the stored user as a Flow of UserModel by delegating to the DataStorePreferences passed
 * in, which is rejected at construction if null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.repository.DataStorePreferences;

import kotlinx.coroutines.flow.Flow;

public final class GetUserDataUseCase {

    private final DataStorePreferences dataPreferences;

    public GetUserDataUseCase(DataStorePreferences dataPreferences) {
        Intrinsics.checkNotNullParameter(dataPreferences, "dataPreferences");
            this.dataPreferences = dataPreferences;
        }

        /**
         * Returns the preferences flow as is, so each UserModel emitted and its timing come
         * entirely from getUserData.
         */
        public final Flow<UserModel> invoke() {
                return this.dataPreferences.getUserData();
            }

    public static final int $stable = 8;
}
