/*
 * Creates favourite-show query maps through build, whose string defaults give a radio flag of "0",
 * labels "yes" and an empty API key.
 */
package com.cyvoro.vod.data.remote.query

class FavoriteShowsQuery : HashMap<String, String>() {
    companion object {
        fun build(
            isRadio: String = "0",
            token: String = "",
            needLabels: String = "yes"
        ) = FavoriteShowsQuery().apply {
            put("X-API-KEY", token)
            put("is_radio", isRadio)
            put("need_labels", needLabels)
        }
    }
}
