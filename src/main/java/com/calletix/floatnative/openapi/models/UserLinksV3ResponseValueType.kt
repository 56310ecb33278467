/*
 * Describes a link's kind by its name, display name and host name, each a plain string.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserLinksV3ResponseValueType (

    @Json(name = "name")
    val name: String,

    @Json(name = "displayName")
    val displayName: String,

    @Json(name = "hostName")
    val hostName: String

)
