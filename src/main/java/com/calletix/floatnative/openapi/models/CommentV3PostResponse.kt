/*
 * Holds the JSON body returned after a comment is posted, with each property read from the key
 * named in its @Json annotation.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Only replying is declared nullable; interactionCounts nests a separate like and dislike pair
 * beside the flat likes, dislikes and score.
 */
data class CommentV3PostResponse(
    @Json(name = "id") val id: String,
    @Json(name = "blogPost") val blogPost: String,
    @Json(name = "user") val user: UserModel,
    @Json(name = "text") val text: String,
    @Json(name = "replying") val replying: String?,
    @Json(name = "postDate") val postDate: String,
    @Json(name = "editDate") val editDate: String,
    @Json(name = "editCount") val editCount: Int,
    @Json(name = "isEdited") val isEdited: Boolean,
    @Json(name = "likes") val likes: Int,
    @Json(name = "dislikes") val dislikes: Int,
    @Json(name = "score") val score: Int,
    @Json(name = "interactionCounts") val interactionCounts: CommentV3PostResponseInteractionCounts
)
