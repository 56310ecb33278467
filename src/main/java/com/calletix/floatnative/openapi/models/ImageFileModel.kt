/*
 * Describes one image file by URI path, width, height and size; the JSON "size" field is read into
 * propertySize.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.net.URI

data class ImageFileModel (
    @Json(name = "path")

    val path: URI,

    @Json(name = "width")

    val width: Int,

    @Json(name = "height")

    val height: Int,

    @Json(name = "size")

    val propertySize: Int
)
