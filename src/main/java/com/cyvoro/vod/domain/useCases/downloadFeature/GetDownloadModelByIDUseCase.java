/*
 * Looks up one download by its download id through the repository. As a suspend call made from
 * Java, it returns either the model or the coroutine suspension marker, so callers must handle
 * both.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import kotlin.coroutines.Continuation;

public final class GetDownloadModelByIDUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public GetDownloadModelByIDUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object invoke(String downloadId, Continuation<? super DownloadModel> continuation){
        return repository.getDownloadItemByDownloadID(downloadId, continuation);
    }
}
