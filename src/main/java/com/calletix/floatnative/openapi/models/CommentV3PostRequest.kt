/*
 * Request body carrying a comment's text and the blog post it targets.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CommentV3PostRequest(
    @Json(name = "blogPost") val blogPost: String,
    @Json(name = "text") val text: String
)
