package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param hostname server's hostname
 * @param queryPort query port for querying server details
 */
data class EdgeModel (

    /* server's hostname */
    @Json(name = "hostname")
    val hostname: kotlin.String,

    /* query port for querying server details */
    @Json(name = "queryPort")
    val queryPort: kotlin.Int,

    @Json(name = "bandwidth")
    val bandwidth: kotlin.Long,

    @Json(name = "allowDownload")
    val allowDownload: kotlin.Boolean,

    @Json(name = "allowStreaming")
    val allowStreaming: kotlin.Boolean,

    @Json(name = "datacenter")
    val datacenter: EdgeDataCenter

)
