/*
 * Stand-in for Firebase Remote Config's settings (firebase-config is not served here): the minimum
 * fetch interval the app sets.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        /** Twelve hours, the library's default; the app sets it as a field (R8 made the setter a field write). */
        public long minimumFetchIntervalInSeconds = 43200L;

        /**
         * A negative interval passes unchecked; the library's setter throws
         * IllegalArgumentException for it.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
