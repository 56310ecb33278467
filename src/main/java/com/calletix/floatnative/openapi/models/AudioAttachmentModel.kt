package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * An audio file attached to a content post.
 */
data class AudioAttachmentModel (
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
