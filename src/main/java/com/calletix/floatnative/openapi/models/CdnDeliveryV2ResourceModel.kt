/*
 * Moshi model that pairs a resource's uri string with its nested quality-level data.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CdnDeliveryV2ResourceModel (

    @Json(name = "uri")
    val uri: kotlin.String,
    @Json(name = "data")
    val data: CdnDeliveryV2ResourceModelData

)
