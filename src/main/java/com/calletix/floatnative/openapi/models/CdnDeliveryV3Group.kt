package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * The `group` object groups video quality variants, formed from multiple [CdnDeliveryV3Variant] and [CdnDeliveryV3Origin] objects.
 */


data class CdnDeliveryV3Group(

    @Json(name = "variants")
    val variants: List<CdnDeliveryV3Variant>,

    @Json(name = "origins")
    val origins: List<CdnDeliveryV3Origin>? = null

)
