package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, so a label missing any key still parses.
 */
data class LabelDTO(
	@b_2("name")
	val name: String?,
	@b_2("image")
	val image: String?,
	@b_2("category_id")
	val categoryId: String?
)
