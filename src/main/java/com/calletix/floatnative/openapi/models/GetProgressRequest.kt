/*
 * Request body pairing a list of content ids with one content type, serialized under the JSON keys
 * "ids" and "contentType".
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class GetProgressRequest (
    @Json(name = "ids")

    val ids: List<String>,

    @Json(name = "contentType")

    val contentType: ContentType
) {

    /**
    * Values: blogPost
    */

    @JsonClass(generateAdapter = false)
    enum class ContentType(val value: String) {
        /**
         * The sole enum constant, written to JSON as "blogPost".
         */
        @Json(name = "blogPost") blogPost("blogPost");
    }
}
