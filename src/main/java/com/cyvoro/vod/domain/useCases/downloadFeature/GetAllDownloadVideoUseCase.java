/*
 * Fetches every downloaded video for one user by passing the user id and continuation to the
 * repository. The result is either the list or the coroutine suspension marker, returned
 * unchanged, so it is typed Object.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GetAllDownloadVideoUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public GetAllDownloadVideoUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object invoke(String userId, Continuation<? super List<DownloadModel>> continuation){
        return repository.getAllDownloadedVideoList(userId, continuation);
    }
}
