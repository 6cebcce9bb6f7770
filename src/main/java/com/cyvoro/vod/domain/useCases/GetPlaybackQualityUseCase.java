package com.cyvoro.vod.domain.useCases;

import checks.Checks;

import com.cyvoro.vod.domain.models.PlaybackQualityModel;
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository;

import async.Completion;

public final class GetPlaybackQualityUseCase {

    private final PlaybackQualityRepository repository;

    public GetPlaybackQualityUseCase(PlaybackQualityRepository repository) {
        Checks.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Suspending call: returns either the repository's suspension marker or the quality model for
     * this id.
     */
    public final Object invoke(String id, Completion<? super PlaybackQualityModel> $completion) {
        return this.repository.getQuality(id, $completion);
    }

    public static final int $stable = 8;
}
