package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.net.URI

/**
 * Model containing main image info, including all child images
 */

data class ImageModel (
    @Json(name = "width")

    val width: Int,

    @Json(name = "height")

    val height: Int,

    @Json(name = "path")

    val path: URI,

    @Json(name = "childImages")
    val childImages: List<ChildImageModel>?

)
