package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Object holding information on a streamer's live stream
 *
 * @param id Unique ID of the stream
 * @param title Title of the stream
 * @param description Description of the stream
 * @param thumbnail Thumbnail of the stream
 * @param owner User ID of the streamer
 * @param streamPath Path portion of the stream URL
 * @param offline Object specifying offline card details
 * @param channel Fully qualified stream URL
 */
data class LiveStreamModel (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "description")
    val description: kotlin.String,

    @Json(name = "thumbnail")
    val thumbnail: ImageModel?,

    @Json(name = "owner")
    val owner: kotlin.String,

    @Json(name = "streamPath")
    val streamPath: kotlin.String,

    @Json(name = "offline")
    val offline: LiveStreamModelOffline,

    @Json(name = "channel")
    val channel: kotlin.String? = null

)
