/*
 * Builds the avatar list query map with a single "type" entry, which defaults to "avatar".
 */
package com.cyvoro.vod.data.remote.query

class AvatarListQuery : HashMap<String, Any>() {
    companion object {
        fun build(
            type: String = "avatar",
        ) = AvatarListQuery().apply {
            put("type", type)
        }
    }
}
