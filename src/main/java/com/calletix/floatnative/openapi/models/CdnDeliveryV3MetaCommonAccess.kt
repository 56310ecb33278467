/*
 * Explains refused media access with a reason code and an optional message, each null when the
 * JSON omits it.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class CdnDeliveryV3MetaCommonAccess (

    @Json(name = "deniedReason")
    val deniedReason: DeniedReason? = null,

    // If media is not public readable, an explanation message will be returned
    @Json(name = "deniedMessage")
    val deniedMessage: kotlin.String? = null

) {

    /**
     * Values: isMissingPermission,isProcessing,isBroken
     */
    @JsonClass(generateAdapter = false)
    enum class DeniedReason(val value: kotlin.String) {
        @Json(name = "isMissingPermission")
        isMissingPermission("isMissingPermission"),
        @Json(name = "isProcessing")
        isProcessing("isProcessing"),
        @Json(name = "isBroken")
        isBroken("isBroken");
    }
}
