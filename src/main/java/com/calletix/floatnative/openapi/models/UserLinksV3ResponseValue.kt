/*
 * Holds one user link: its url as a java.net.URI plus a record describing its type.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.net.URI

data class UserLinksV3ResponseValue (

    @Json(name = "url")
    val url: URI,

    @Json(name = "type")
    val type: UserLinksV3ResponseValueType

)
