/*
 * Builds the string-valued query map that carries the organization ID as its only key.
 */
package com.cyvoro.vod.data.remote.query

class OmnyAnalyticsQuery : HashMap<String, String>() {
    /* accepted keys
    ---
    organizationId
    */
    companion object {
        /**
         * Each call returns a new mutable map, so callers can add keys without touching other
         * queries.
         */
        fun build(organizationId: String = "OMNY_ORGANIZATION_ID"): OmnyAnalyticsQuery {
            return OmnyAnalyticsQuery().apply {
                put("organizationId", organizationId)
            }
        }
    }
}
