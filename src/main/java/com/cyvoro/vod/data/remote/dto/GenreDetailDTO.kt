package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, so a response that leaves a key out still parses. The img_url value is
 * kept as Any? because its JSON type is not fixed.
 */
data class GenreDetailDTO(
	@b_2("id")
	val id: String?,
	@b_2("title")
	val title: String?,
	@b_2("title_en")
	val titleEn: String?,
	@b_2("user_id")
	val userId: String?,
	@b_2("img_url")
	val imgUrl: Any?,
	@b_2("featured")
	val featured: String?,
	@b_2("kids")
	val kids: String?
)
