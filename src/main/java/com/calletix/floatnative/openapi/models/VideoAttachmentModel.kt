package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * A video attached to a content post; its id names the video for delivery info, progress and
 * casting.
 */
data class VideoAttachmentModel (
    /* ID of the attachment. */
    @Json(name = "id")
    val id: kotlin.String,
    /* GUID of the attachment. */
    @Json(name = "guid")
    val guid: kotlin.String,
    /* Title of the attachment. */
    @Json(name = "title")
    val title: kotlin.String
)
