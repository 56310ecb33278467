/*
 * One id-to-progress entry, with the progress value held as an Int.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class GetProgressResponseInner (
    @Json(name = "id")

    val id: String,

    @Json(name = "progress")

    val progress: Int
)
