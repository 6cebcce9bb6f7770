/*
 * Builds the query map for one cast member's detail list. Only castId is required; paging,
 * ordering and the token fall back to their defaults.
 */
package com.cyvoro.vod.data.remote.query

class CastDetailQuery : HashMap<String, String>() {
    companion object {
        fun build(
            castId: String,
            p: String = "1",
            limit: String = "50",
            customOrder: String = "yes",
            token: String = ""
        ) = CastDetailQuery().apply {
            put("cast_id", castId)
            put("p", p)
            put("limit", limit)
            put("custom_order", customOrder)
            put("X-API-KEY", token)
        }
    }
}
