/*
 * Holds one decoded activity entry: a timed comment on a post, plus that post's creator title and
 * URL.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * Decoding time needs an OffsetDateTime adapter, which Moshi does not provide by default.
 */
data class UserActivityV3ResponseActivityInner (

    @Json(name = "time")
    val time: OffsetDateTime,

    @Json(name = "comment")
    val comment: String,

    @Json(name = "postTitle")
    val postTitle: String,

    @Json(name = "postId")
    val postId: String,

    @Json(name = "creatorTitle")
    val creatorTitle: String,

    @Json(name = "creatorUrl")
    val creatorUrl: String

)
