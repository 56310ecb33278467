/*
 * Moshi-mapped JSON model with integer width and height and a path parsed as a URI.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class ChildImageModel (

    @Json(name = "width")
    val width: kotlin.Int,

    @Json(name = "height")
    val height: kotlin.Int,

    @Json(name = "path")
    val path: java.net.URI

)
