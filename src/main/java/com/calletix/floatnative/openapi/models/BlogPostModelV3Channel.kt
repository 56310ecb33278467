package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.net.URI

/**
 * Blog post channel info
 * @param id Channel id
 * @param creator Channel creator id
 * @param title Channel title
 * @param urlname Channel URLname
 * @param about Channel about section
 * @param cover Channel cover image
 * @param card Channel card image
 * @param icon Channel icon
 * @param order Channel order
 * @param socialLinks Channel social media links
 */
data class BlogPostModelV3Channel(
    @Json(name = "id")
    val id: String,
    @Json(name = "creator")
    val creator: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "urlname")
    val urlname: String,
    @Json(name = "about")
    val about: String,
    @Json(name = "cover")
    val cover: ImageModel?,
    @Json(name = "card")
    val card: ImageModel?,
    @Json(name = "icon")
    val icon: ImageModel,
    @Json(name = "order")
    val order: Int? = null,
    @Json(name = "socialLinks")
    val socialLinks: Map<String, URI>? = null,
)
