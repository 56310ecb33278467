package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * The `mediaBitrateInfo` object contains information about the bitrate of the media.
 */


data class CdnDeliveryV3MediaBitrateInfo(

    @Json(name = "bitrate")
    val bitrate: CdnDeliveryV3MediaBitrateInfoBitrate? = null

)
