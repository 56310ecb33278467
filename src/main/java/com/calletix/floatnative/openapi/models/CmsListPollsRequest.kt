package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param activeOnly If true, exclude inactive polls
 */
data class CmsListPollsRequest (

    @Json(name = "creatorId")
    val creatorId: kotlin.String,

    @Json(name = "skip")
    val skip: kotlin.Int,

    @Json(name = "limit")
    val limit: kotlin.Int,

    /* If true, exclude inactive polls */
    @Json(name = "activeOnly")
    val activeOnly: kotlin.Boolean

)
