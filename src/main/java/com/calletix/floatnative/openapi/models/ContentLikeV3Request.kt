/*
 * Request body holding a content ID and its type, where the type is written through the nested
 * enum's JSON names.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class ContentLikeV3Request (
    @Json(name = "contentType")
    val contentType: ContentType,

    @Json(name = "id")
    val id: String
) {

    /**
     * Values: blogPost
     */
    @JsonClass(generateAdapter = false)
    enum class ContentType(val value: String) {
        /**
         * Only blogPost is a valid content type.
         */
        @Json(name = "blogPost")
        blogPost("blogPost");

    }

}
