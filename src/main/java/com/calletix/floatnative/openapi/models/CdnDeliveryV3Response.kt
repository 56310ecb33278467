package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * CDN Delivery endpoint response
 * @param groups Stream groups available on this endpoint.
 */

data class CdnDeliveryV3Response (
    @Json(name = "groups")
    val groups: List<CdnDeliveryV3Group>
)
