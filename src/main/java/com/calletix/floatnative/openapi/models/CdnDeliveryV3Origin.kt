/*
 * Moshi model of one delivery origin: url is required, while queryUrl and datacenter default to
 * null.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.net.URI

data class CdnDeliveryV3Origin (
    @Json(name = "url")
    val url: URI,
    @Json(name = "queryUrl")
    val queryUrl: URI? = null,
    @Json(name = "datacenter")
    val datacenter: EdgeDataCenter? = null
)
