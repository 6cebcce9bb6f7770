/*
 * Declares two suspending fetches: client details from an auth token and a query, and a client
 * token from headers and a query.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.data.remote.headers.SolnoLioHeader
import com.cyvoro.vod.data.remote.query.SolnoLioClientDetailQuery
import com.cyvoro.vod.data.remote.query.SolnoLioQuery
import com.cyvoro.vod.domain.models.SolnoLioClientDetailModel
import com.cyvoro.vod.domain.models.SolnoLioClientTokenModel

/** What the data layer offers for SolnoLioRepository; SolnoLioImpl implements it. */
interface SolnoLioRepository {
    /**
     * Every argument is nullable, and so is the result, so callers must handle an absent detail or
     * token.
     */
    suspend fun fetchSolnoLioClientDetail(authToken: String?, query: SolnoLioClientDetailQuery?): SolnoLioClientDetailModel?

    suspend fun fetchSolnoLioToken(headers: SolnoLioHeader?, query: SolnoLioQuery?): SolnoLioClientTokenModel?
}
