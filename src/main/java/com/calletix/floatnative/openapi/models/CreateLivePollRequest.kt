/*
 * Carries the fields for creating a live poll, each mapped to its JSON key by a Moshi @Json
 * annotation.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * None of the five properties is nullable or has a default, so every one must be given at
 * construction.
 */
data class CreateLivePollRequest (

    @Json(name = "creatorId")
    val creatorId: kotlin.String,

    /* Poll type */
    @Json(name = "type")
    val type: kotlin.String,

    /* Poll question */
    @Json(name = "title")
    val title: kotlin.String,

    /* Poll answers */
    @Json(name = "options")
    val options: kotlin.collections.List<kotlin.String>,

    /* Poll duration */
    @Json(name = "duration")
    val duration: kotlin.String

)
