/*
 * Cached entries are addressed by URL for reading, deleting and inserting; upsert chains the last
 * two.
 */
package com.cyvoro.vod.data.local.dao

import com.cyvoro.vod.data.local.entity.CatchEntity

/**
 * Room DAO for cached responses keyed by url; the suspend-style methods return either their result
 * or COROUTINE_SUSPENDED.
 */
interface CatchDao {

    /**
     * Null when no row matches the URL.
     */
    suspend fun getCatchModel(url: String?): CatchEntity?

    fun deleteCatchModel(url: String?)

    suspend fun insertCatch(catchEntity: CatchEntity)

    /**
     * Delete then insert, so a row with the same url is replaced rather than duplicated. The
     * delete runs synchronously and is not rolled back if the insert fails.
     */
    suspend fun upsert(entity: CatchEntity) {
        // entity.url is passed unchanged to the delete, which accepts null.
        deleteCatchModel(entity.url)
        insertCatch(entity)
    }
}
