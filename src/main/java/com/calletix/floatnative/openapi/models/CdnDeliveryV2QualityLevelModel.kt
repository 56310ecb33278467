package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * CdnDeliveryV2QualityLevelModel
 *
 * @param name Video quality level name
 * @param label Human friendly video quality level for display purposes
 * @param order Position this quality resolves in list of video quality levels sorted by actual quality / bitrate ascending. 0-based.
 * @param width Video width in pixels
 * @param height Video height in pixels
 * @param mimeType MIME type content is encoded with
 * @param codecs Codecs content is encoded with
 */
data class CdnDeliveryV2QualityLevelModel (

    /* Video quality level name */
    @Json(name = "name")
    val name: kotlin.String,

    /* Human friendly video quality level for display purposes */
    @Json(name = "label")
    val label: kotlin.String,

    /* Position this quality resolves in list of video quality levels sorted by actual quality / bitrate ascending. 0-based. */
    @Json(name = "order")
    val order: kotlin.Int,

    /* Video width in pixels */
    @Json(name = "width")
    val width: kotlin.Int? = null,

    /* Video height in pixels */
    @Json(name = "height")
    val height: kotlin.Int? = null,

    /* MIME type content is encoded with */
    @Json(name = "mimeType")
    val mimeType: kotlin.String? = null,

    /* Codecs content is encoded with */
    @Json(name = "codecs")
    val codecs: kotlin.String? = null

)
