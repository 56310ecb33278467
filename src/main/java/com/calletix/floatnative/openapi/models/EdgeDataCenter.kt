package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param countryCode country code where server locates
 * @param regionCode region code where server locates
 */
data class EdgeDataCenter (

    /* country code where server locates */
    @Json(name = "countryCode")
    val countryCode: kotlin.String,

    /* region code where server locates */
    @Json(name = "regionCode")
    val regionCode: kotlin.String,

    @Json(name = "latitude")
    val latitude: java.math.BigDecimal,

    @Json(name = "longitude")
    val longitude: java.math.BigDecimal

)
