/*
 * Request body for a comment reply; each property is written under its @Json key.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CommentV3ReplyRequest(
    @Json(name = "blogPost") val blogPost: String,
    @Json(name = "text") val text: String,
    @Json(name = "replyTo") val replyTo: String
)
