package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param name Render group name
 * @param label A descriptive label for this rendition.
 * @param url URL of this render variant
 * @param origins Origins to use for this render variant
 * @param order Order of rendition, can be used to order items.
 * @param enabled True if this rendition is enabled.
 * @param hidden True if this rendition is hidden.
 * @param mimeType MIME type of the rendition manifest
 */

data class CdnDeliveryV3Variant (
    @Json(name = "name")
    val name: kotlin.String,
    @Json(name = "label")
    val label: kotlin.String,
    @Json(name = "url")
    val url: kotlin.String,
    @Json(name = "origins")
    val origins: List<CdnDeliveryV3Origin>? = null,
    @Json(name = "order")
    val order: kotlin.Long? = null,
    @Json(name = "enabled")
    val enabled: kotlin.Boolean? = null,
    @Json(name = "hidden")
    val hidden: kotlin.Boolean? = null,
    @Json(name = "meta")
    val meta: CdnDeliveryV3Meta? = null,
    @Json(name = "mimeType")
    val mimeType: kotlin.String? = null
)
