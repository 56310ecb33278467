/*
 * Holds the list of edge servers and a free-form "client" map, both read from JSON through Moshi.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class EdgesModel (

    @Json(name = "edges")
    val edges: kotlin.collections.List<EdgeModel>,

    @Json(name = "client")
    val client: kotlin.collections.Map<kotlin.String, kotlin.Any>

)
