package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Object specifying offline card details
 *
 * @param title Offline card title
 * @param description Offline card description
 * @param thumbnail Offline card thumbnail
 */
data class LiveStreamModelOffline (

    @Json(name = "title")
    val title: kotlin.String?,

    @Json(name = "description")
    val description: kotlin.String?,

    @Json(name = "thumbnail")
    val thumbnail: ImageModel?

)
