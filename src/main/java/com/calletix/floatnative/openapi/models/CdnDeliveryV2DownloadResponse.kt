package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CdnDeliveryV2DownloadResponse
 *
 * @param edges CDNs to load files from
 * @param client Information about the client making the request
 * @param strategy Delivery strategy used
 * @param resource Information about the resource being retrieved
 */
data class CdnDeliveryV2DownloadResponse (

    /* CDNs to load files from */
    @Json(name = "edges")
    val edges: kotlin.collections.List<EdgeModel>,

    /* Information about the client making the request */
    @Json(name = "client")
    val client: kotlin.collections.Map<kotlin.String, kotlin.Any>,

    /* Delivery strategy used */
    @Json(name = "strategy")
    val strategy: Strategy,

    @Json(name = "resource")
    val resource: CdnDeliveryV2ResourceModel

) {

    /**
     * Delivery strategy used
     *
     * Values: cdn,client
     */
    @JsonClass(generateAdapter = false)
    enum class Strategy(val value: kotlin.String) {

        @Json(name = "cdn")
        cdn("cdn"),

        /**
         * The value property mirrors the JSON name; keep both in step, since code sending the
         * strategy back as text reads value rather than the annotation.
         */
        @Json(name = "client")
        client("client");
    }

}
