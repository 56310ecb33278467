/*
 * Moshi-mapped response holding a list of activity entries and a visibility string.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserActivityV3Response (

    @Json(name = "activity")
    val activity: kotlin.collections.List<UserActivityV3ResponseActivityInner>,

    @Json(name = "visibility")
    val visibility: kotlin.String

)
