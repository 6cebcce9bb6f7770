/*
 * Looks up the saved playback quality for a content id through the PlaybackQualityRepository given
 * at construction, which must not be null.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.PlaybackQualityModel;
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository;

import kotlin.coroutines.Continuation;

public final class GetPlaybackQualityUseCase {

    private final PlaybackQualityRepository repository;

    public GetPlaybackQualityUseCase(PlaybackQualityRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * This is the Java form of a Kotlin suspend function. The continuation resumes with the
     * PlaybackQualityModel, and the Object returned is either that model or the
     * COROUTINE_SUSPENDED marker if the lookup suspends.
     */
    public final Object invoke(String id, Continuation<? super PlaybackQualityModel> $completion) {
        return this.repository.getQuality(id, $completion);
    }

    public static final int $stable = 8;
}
