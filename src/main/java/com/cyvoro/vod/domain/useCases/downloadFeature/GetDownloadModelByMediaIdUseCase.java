/*
 * Looks up a user's download for one media item by forwarding to the repository as a suspend call.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import kotlin.coroutines.Continuation;

public final class GetDownloadModelByMediaIdUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public GetDownloadModelByMediaIdUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object invoke(String userId, String mediaId, Continuation<? super DownloadModel> continuation){
        // The repository takes the media id first and the user id second, the reverse of this
        // method's order, so the swap here is required.
        return repository.getDownloadModelByMediaID(mediaId, userId, continuation);
    }
}
