/*
 * Holds a label's name, image and category id as Gson reads them from JSON.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LabelDTO(
	@SerializedName("name")
	val name: String?,
	@SerializedName("image")
	val image: String?,
	@SerializedName("category_id")
	val categoryId: String?
)
