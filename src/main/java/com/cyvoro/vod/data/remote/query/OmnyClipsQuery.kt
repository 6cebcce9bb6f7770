/*
 * Builds the paging query map for the clip list, which holds a cursor and a page size.
 */
package com.cyvoro.vod.data.remote.query

class OmnyClipsQuery : HashMap<String, Any>() {
    /* accepted keys
    ---
    cursor
    pageSize
    */
    companion object {
        /**
         * By default cursor is "1" and pageSize is "20", stored as strings even though the map
         * accepts Any.
         */
        fun build(cursor: String = "1", pageSize: String = "20"): OmnyClipsQuery {
            return OmnyClipsQuery().apply {
                put("cursor", cursor)
                put("pageSize", pageSize)
            }
        }
    }
}
