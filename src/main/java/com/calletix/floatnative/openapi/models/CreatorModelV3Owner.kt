/*
 * Holds a creator owner's id and username as Moshi maps them from JSON.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CreatorModelV3Owner(
    @Json(name = "id") val id: String,
    @Json(name = "username") val username: String
)
