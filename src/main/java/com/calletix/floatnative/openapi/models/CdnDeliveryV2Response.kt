package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CDN Delivery V2 (edge) response
 *
 * @param cdn CDN to load files from
 * @param strategy Delivery strategy used
 * @param resource Information about the resource being retrieved
 * @param edges CDNs to load files from
 * @param client Information about the client making the request
 */
data class CdnDeliveryV2Response (

    /* CDN to load files from */
    @Json(name = "cdn")
    val cdn: java.net.URI,

    /* Delivery strategy used */
    @Json(name = "strategy")
    val strategy: Strategy,

    @Json(name = "resource")
    val resource: CdnDeliveryV2ResourceModel,

    /* CDNs to load files from */
    @Json(name = "edges")
    val edges: kotlin.collections.List<EdgeModel>,

    /* Information about the client making the request */
    @Json(name = "client")
    val client: kotlin.collections.Map<kotlin.String, kotlin.Any>

) {

    /**
     * Delivery strategy used
     *
     * Values: cdn,client
     */
    @JsonClass(generateAdapter = false)
    enum class Strategy(val value: kotlin.String) {

        /**
         * This enum is separate from the one in CdnDeliveryV2DownloadResponse; the two cannot be
         * assigned to each other, so converting between responses must map by value.
         */
        @Json(name = "cdn")
        cdn("cdn"),

        /**
         * Moshi rejects a strategy string other than "cdn" or "client", so a new value from the
         * server fails deserialization instead of being ignored.
         */
        @Json(name = "client")
        client("client");
    }

}
