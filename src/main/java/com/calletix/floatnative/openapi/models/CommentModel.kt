/*
 * Describes one comment as decoded from JSON by Moshi, with each property bound to its wire key
 * through @Json. Replies nest recursively as further CommentModel values, and the user's
 * interactions decode into a two-value enum.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only pinDate, totalReplies and replies have defaults (null), so direct construction may omit
 * just those three.
 */
data class CommentModel(
    @Json(name = "id") val id: String,
    @Json(name = "blogPost") val blogPost: String,
    @Json(name = "user") val user: UserModel,
    @Json(name = "text") val text: String,
    @Json(name = "replying") val replying: String?,
    @Json(name = "postDate") val postDate: OffsetDateTime,
    @Json(name = "editDate") val editDate: OffsetDateTime?,
    @Json(name = "editCount") val editCount: Int,
    @Json(name = "isEdited") val isEdited: Boolean,
    @Json(name = "likes") val likes: Int,
    @Json(name = "dislikes") val dislikes: Int,
    @Json(name = "score") val score: Int,
    @Json(name = "interactionCounts") val interactionCounts: CommentV3PostResponseInteractionCounts,
    @Json(name = "userInteraction") val userInteraction: List<UserInteraction>?,
    @Json(name = "pinDate") val pinDate: OffsetDateTime? = null,
    @Json(name = "totalReplies") val totalReplies: Int? = null,
    @Json(name = "replies") val replies: List<CommentModel>? = null
    ) {
    @JsonClass(generateAdapter = false)
    enum class UserInteraction(val value: String) {
        @Json(name = "like") like("like"), @Json(name = "dislike") dislike("dislike");
    }
}
