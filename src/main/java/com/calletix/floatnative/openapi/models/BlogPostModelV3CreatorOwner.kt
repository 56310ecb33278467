package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Creator owner
 * @param id Creator user ID
 * @param username Creator username
 */
data class BlogPostModelV3CreatorOwner(
    @Json(name = "id")
    val id: String,
    @Json(name = "username")
    val username: String,
)
