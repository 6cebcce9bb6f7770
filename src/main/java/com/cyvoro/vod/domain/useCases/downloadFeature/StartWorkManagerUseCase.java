/*
 * Hands a download model to the repository's startWorkManager as a suspend call and yields Unit
 * once it finishes.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StartWorkManagerUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public StartWorkManagerUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object startWorkManager(DownloadModel item, Continuation<? super Unit> continuation){
        Object execution = repository.startWorkManager(item, continuation);
        // Returning the suspension marker as-is keeps the caller's coroutine suspended. Any
        // completed value is replaced by Unit, so callers never see what the repository returned.
        return execution == CoroutineSingletons.COROUTINE_SUSPENDED ? execution : Unit.INSTANCE;
    }
}
