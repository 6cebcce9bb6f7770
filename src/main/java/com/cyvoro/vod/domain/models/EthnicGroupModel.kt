package com.cyvoro.vod.domain.models

/** One ethnic group name of the stored list. */
data class EthnicGroupModel(
    val name: String
)
