/*
 * Holds a creator category's id and title as Moshi maps them from JSON.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CreatorModelV3Category(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String
)
