/*
 * Fetches a download model matching a status string from the repository. The result is typed
 * Object because the call may instead return the coroutine suspension marker, which must be passed
 * back unchanged.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import kotlin.coroutines.Continuation;

public final class GetDownloadModelByStatusUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public GetDownloadModelByStatusUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object invoke(String status, Continuation<? super DownloadModel> continuation){
        return repository.getModelByDownloadingStatus(status, continuation);
    }
}
