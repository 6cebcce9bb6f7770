/*
 * Saves a PlaybackQualityModel through PlaybackQualityRepository.insetQuality, shaped as a Kotlin
 * suspend call that completes with Unit.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.PlaybackQualityModel;
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SetPlaybackQualityUseCase {

    private final PlaybackQualityRepository repository;

    public SetPlaybackQualityUseCase(PlaybackQualityRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(PlaybackQualityModel model, Continuation<? super Unit> $completion) {
        Object result = this.repository.insetQuality(model, $completion);
        // If the repository suspended, its COROUTINE_SUSPENDED marker must be passed up so the
        // caller waits for resumption. Otherwise the repository's own return value is dropped and
        // Unit is returned, as a suspend function returning Unit requires.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static final int $stable = 8;
}
