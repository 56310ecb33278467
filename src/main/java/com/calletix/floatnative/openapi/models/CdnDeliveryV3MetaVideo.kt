package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * @param codec Video codec.
 * @param codecSimple Simplified video codec.
 * @param mimeType MIME type in the video manifest.
 * @param width Video width in pixels.
 * @param height Video height in pixels.
 * @param isHdr True if the video is HDR, false if SDR.
 * @param fps Video frames per second.
 */

data class CdnDeliveryV3MetaVideo (
    @Json(name = "codec")
    val codec: kotlin.String? = null,
    @Json(name = "codecSimple")
    val codecSimple: kotlin.String? = null,
    @Json(name = "mimeType")
    val mimeType: kotlin.String? = null,
    @Json(name = "width")
    val width: kotlin.Int? = null,
    @Json(name = "height")
    val height: kotlin.Int? = null,
    @Json(name = "isHdr")
    val isHdr: kotlin.Boolean? = null,
    @Json(name = "bitrate")
    val bitrate: CdnDeliveryV3MediaBitrateInfoBitrate? = null,
    @Json(name = "fps")
    val fps: BigDecimal? = null
)
