/*
 * Describes the live-stream part of delivery metadata for Moshi: an optional low-latency
 * extension, which stays null when the JSON leaves it out.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class CdnDeliveryV3MetaLive (
    @Json(name = "lowLatencyExtension")
    val lowLatencyExtension: LowLatencyExtension? = null
) {
    /**
     * Specification for the extension method of low-latency playback
     *
     * Values: llhls,clhls,ivshls,lldash
     */

    @JsonClass(generateAdapter = false)
    enum class LowLatencyExtension(val value: kotlin.String){
        @Json(name = "llhls") llhls("llhls"),
        @Json(name = "clhls") clhls("clhls"),
        @Json(name = "ivshls") ivshls("ivshls"),
        @Json(name = "lldash") lldash("lldash");
    }
}
