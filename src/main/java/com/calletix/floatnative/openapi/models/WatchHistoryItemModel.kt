package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * One entry of the watch history: the post watched, how far (percent), and when.
 */
data class WatchHistoryItemModel (
    @Json(name = "contentId")
    val contentId: String,
    @Json(name = "progress")
    val progress: Int,
    @Json(name = "updatedAt")
    val updatedAt: java.time.OffsetDateTime,
    @Json(name = "blogPost")
    val blogPost: BlogPostModelV3
)
