package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.PlaybackQualityModel;
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository;

import async.Completion;

import suspension.SuspendState;

import values.UnitValue;

public final class SetPlaybackQualityUseCase {

    private final PlaybackQualityRepository repository;

    public SetPlaybackQualityUseCase(PlaybackQualityRepository repository) {
        Checks.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(PlaybackQualityModel model, Completion<? super UnitValue> $completion) {
        Object result = this.repository.insetQuality(model, $completion);
        // The suspension marker must pass through so the caller suspends; otherwise the repository
        // result is replaced with Unit.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    public static final int $stable = 8;
}
