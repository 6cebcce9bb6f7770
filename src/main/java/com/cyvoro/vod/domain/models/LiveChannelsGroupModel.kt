/*
 * Groups live channels under one titled entry; its order and featured values are kept as strings.
 */
package com.cyvoro.vod.domain.models

data class LiveChannelsGroupModel(
    val id: String,
    val userId: String,
    val title: String,
    val featured: String,
    val order: String,
    val channels: List<LiveChannelModel>
)
