/*
 * Holds one genre record that Gson fills from JSON by the SerializedName keys.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class GenreDetailDTO(
	@SerializedName("id")
	val id: String?,
	@SerializedName("title")
	val title: String?,
	@SerializedName("title_en")
	val titleEn: String?,
	@SerializedName("user_id")
	val userId: String?,
	@SerializedName("img_url")
	val imgUrl: Any?,
	@SerializedName("featured")
	val featured: String?,
	@SerializedName("kids")
	val kids: String?
)
