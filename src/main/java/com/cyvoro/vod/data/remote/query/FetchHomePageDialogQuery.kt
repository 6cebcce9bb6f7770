/*
 * Builds a one-entry parameter map where kids_mode is always set, and is empty by default.
 */
package com.cyvoro.vod.data.remote.query

class FetchHomePageDialogQuery : HashMap<String, Any>() {

    companion object {
        fun build(
            kidsMode: String = ""
        ): FetchHomePageDialogQuery {

            val query = FetchHomePageDialogQuery()
            query["kids_mode"] = kidsMode

            return query
        }
    }
}
