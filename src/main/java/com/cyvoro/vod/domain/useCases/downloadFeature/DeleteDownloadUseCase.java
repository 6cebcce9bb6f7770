/*
 * Deletes one download through the repository, called as a Kotlin suspend function from Java with
 * the caller's continuation passed straight through.
 */
package com.cyvoro.vod.domain.useCases.downloadFeature;

import com.cyvoro.vod.domain.repository.DownloadFeatureRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeleteDownloadUseCase {
    private final DownloadFeatureRepository repository;
    public static final int $stable = 8;

    public DeleteDownloadUseCase(DownloadFeatureRepository repository){
        this.repository = repository;
    }

    public final Object invoke(String downloadID, Continuation<? super Unit> continuation){
        Object deleteFromDB = repository.deleteDownload(downloadID, continuation);
        // COROUTINE_SUSPENDED must go back unchanged so the caller keeps waiting; any finished
        // result is replaced by Unit, because deletion yields no value.
        return deleteFromDB == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteFromDB : Unit.INSTANCE;
    }
}
