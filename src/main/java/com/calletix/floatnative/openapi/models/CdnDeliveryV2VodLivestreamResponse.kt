/*
 * Moshi model for a VOD or livestream delivery response, holding a CDN base URI, a resource model
 * and a strategy enum read from JSON.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

data class CdnDeliveryV2VodLivestreamResponse(
    @Json(name = "cdn")
    val cdn: URI,

    @Json(name = "strategy")
    val strategy: Strategy,

    @Json(name = "resource")
    val resource: CdnDeliveryV2ResourceModel
) {

    @JsonClass(generateAdapter = false)
    enum class Strategy(val value: String) {
        @Json(name = "cdn")
        cdn("cdn"),

        @Json(name = "client")
        client("client");
    }
}
