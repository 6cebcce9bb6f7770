/*
 * Lists one user's downloaded videos for a single show by forwarding to the repository as a
 * suspend call.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GetDownloadVideoListByShowIDUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public GetDownloadVideoListByShowIDUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object invoke(String userId, String showId, Continuation<? super List<DownloadModel>> continuation){
        // The arguments are reordered here because the repository expects the show id before the
        // user id, while callers pass the user id first.
        return repository.getDownloadVideoListByShowID(showId, userId, continuation);
    }
}
