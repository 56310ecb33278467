/*
 * Describes a picture content item with its text fields, like, dislike and score counts,
 * processing and access flags, thumbnail and image files, and a list of like or dislike
 * interactions mapped from JSON strings.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * creator and primaryBlogPost are plain strings, not nested objects, and userInteraction is the
 * only field that may be null.
 */
data class ContentPictureV3Response (
    @Json(name = "id")
    val id: String,

    @Json(name = "guid")
    val guid: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "likes")
    val likes: Int,

    @Json(name = "dislikes")
    val dislikes: Int,

    @Json(name = "score")
    val score: Int,

    @Json(name = "isProcessing")
    val isProcessing: Boolean,

    @Json(name = "creator")
    val creator: String,

    @Json(name = "primaryBlogPost")
    val primaryBlogPost: String,

    @Json(name = "userInteraction")
    val userInteraction: List<UserInteraction>?,

    @Json(name = "thumbnail")
    val thumbnail: ImageModel,

    @Json(name = "isAccessible")
    val isAccessible: Boolean,

    @Json(name = "imageFiles")
    val imageFiles: List<ImageFileModel>
) {

    /**
     * Values: like,dislike
     */
    @JsonClass(generateAdapter = false)
    enum class UserInteraction(val value: String) {
        /**
         * Each constant's value repeats its JSON name, so value yields the wire string.
         */
        @Json(name = "like")
        like("like"),
        @Json(name = "dislike")
        dislike("dislike");

    }

}
