package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Bitrate information for the media.
 */


data class CdnDeliveryV3MediaBitrateInfoBitrate(

    @Json(name = "maximum")
    val maximum: BigDecimal? = null,

    @Json(name = "average")
    val average: BigDecimal? = null

)
