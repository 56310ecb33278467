/*
 * Carries audio metadata decoded by Moshi; every property defaults to null, so an object lacking
 * any key still decodes, and bitrate arrives as a nested object.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CdnDeliveryV3MetaAudio (

    @Json(name = "codec")
    val codec: kotlin.String? = null,

    @Json(name = "codecSimple")
    val codecSimple: kotlin.String? = null,

    @Json(name = "mimeType")
    val mimeType: kotlin.String? = null,

    @Json(name = "bitrate")
    val bitrate: CdnDeliveryV3MediaBitrateInfoBitrate? = null,

    @Json(name = "channelCount")
    val channelCount: kotlin.Int? = null,

    @Json(name = "samplerate")
    val samplerate: kotlin.Int? = null

)
