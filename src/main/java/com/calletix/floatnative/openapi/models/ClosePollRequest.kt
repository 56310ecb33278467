/*
 * Moshi-mapped JSON body with one required, non-null pollId string field.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class ClosePollRequest (

    @Json(name = "pollId")
    val pollId: kotlin.String

)
