/*
 * Moshi-mapped JSON body with two required, non-null strings: comment and blogPost.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CommentLikeV3PostRequest (

    @Json(name = "comment")
    val comment: kotlin.String,

    @Json(name = "blogPost")
    val blogPost: kotlin.String

)
