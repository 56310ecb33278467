/*
 * Holds the like and dislike totals nested in a comment response.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CommentV3PostResponseInteractionCounts(
    @Json(name = "like") val like: Int,
    @Json(name = "dislike") val dislike: Int
)
