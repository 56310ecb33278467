/*
 * Describes one content post as it is read from JSON with Moshi, where each @Json name gives the
 * key its property is bound to. Text fields, counters, the release time and nested channel,
 * creator and metadata models sit beside optional thumbnail and attachment lists. The nested enums
 * turn the "type" and "userInteraction" strings into constants.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields with a null default come last, so the required fields can be passed by position.
 */
data class ContentPostV3Response (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "guid")
    val guid: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "text")
    val text: kotlin.String,

    @Json(name = "type")
    val type: Type,

    @Json(name = "channel")
    val channel: ChannelModel,

    @Json(name = "tags")
    val tags: List<kotlin.String>,

    @Json(name = "attachmentOrder")
    val attachmentOrder: List<kotlin.String>,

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
    val creator: CreatorModelV2,

    @Json(name = "wasReleasedSilently")
    val wasReleasedSilently: kotlin.Boolean,

    @Json(name = "isAccessible")
    val isAccessible: kotlin.Boolean,

    @Json(name = "userInteraction")
    val userInteraction: List<UserInteraction>?,

    @Json(name = "thumbnail")
    val thumbnail: ImageModel? = null,

    @Json(name = "videoAttachments")
    val videoAttachments: List<VideoAttachmentModel>? = null,

    @Json(name = "audioAttachments")
    val audioAttachments: List<AudioAttachmentModel>? = null,

    @Json(name = "pictureAttachments")
    val pictureAttachments: List<PictureAttachmentModel>? = null,

    @Json(name = "galleryAttachments")
    val galleryAttachments: List<kotlin.Any>? = null

) {

    /**
     * Values: blogPost
     */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * This is the only post type listed, so a "type" string other than "blogPost" has no
         * constant and Moshi's enum adapter rejects it.
         */
        @Json(name = "blogPost") blogPost("blogPost");
    }

    /**
     * Values: like,dislike
     */

    @JsonClass(generateAdapter = false)
    enum class UserInteraction(val value: kotlin.String) {
        /**
         * Each constant keeps its JSON string in value, so code can use the string directly
         * without Moshi.
         */
        @Json(name = "like") like("like"),
        @Json(name = "dislike") dislike("dislike");
    }

}
