/*
 * Holds one blog post as read from or written to JSON through Moshi, with each property bound to
 * the wire key in its @Json annotation. Nested objects such as the channel, creator, metadata and
 * thumbnail are separate model types, and the post's kind is the nested Type enum.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties without a default are non-null and have no fallback value, whereas the thumbnail and
 * the four attachment lists default to null and so may be omitted when constructing a post.
 */
data class BlogPostModelV3 (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "guid")
    val guid: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "text")
    val text: kotlin.String,

    @Json(name = "type")
    val type: BlogPostModelV3.Type,

    @Json(name = "channel")
    val channel: BlogPostModelV3Channel,

    @Json(name = "tags")
    val tags: kotlin.collections.List<kotlin.String>,

    @Json(name = "attachmentOrder")
    val attachmentOrder: kotlin.collections.List<kotlin.String>,

    @Json(name = "metadata")
    val metadata: PostMetadataModel,

    @Json(name = "releaseDate")
    val releaseDate: java.time.OffsetDateTime,

    @Json(name = "likes")
    val likes: kotlin.Int,

    @Json(name = "dislikes")
    val dislikes: kotlin.Int,

    @Json(name = "score")
    val score: kotlin.Int,

    @Json(name = "comments")
    val comments: kotlin.Int,

    @Json(name = "creator")
    val creator: BlogPostModelV3Creator,

    @Json(name = "wasReleasedSilently")
    val wasReleasedSilently: kotlin.Boolean,

    @Json(name = "isAccessible")
    val isAccessible: kotlin.Boolean,

    @Json(name = "thumbnail")
    val thumbnail: ImageModel? = null,

    @Json(name = "videoAttachments")
    val videoAttachments: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "audioAttachments")
    val audioAttachments: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "pictureAttachments")
    val pictureAttachments: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "galleryAttachments")
    val galleryAttachments: kotlin.collections.List<kotlin.String>? = null

) {

    /**
     * Values: blogPost
     */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String){

        @Json(name = "blogPost")
        blogPost("blogPost");
    }

}
