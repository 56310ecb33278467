/*
 * Request body pairing a content id and its media type with an integer progress value.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateProgressRequest (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "contentType")
    val contentType: UpdateProgressRequest.ContentType,

    @Json(name = "progress")
    val progress: kotlin.Int

) {

    /**
    * Values: video,audio
    */

    @JsonClass(generateAdapter = false)
    enum class ContentType(val value: kotlin.String) {
        @Json(name = "video") video("video"),
        @Json(name = "audio") audio("audio");
    }
}
