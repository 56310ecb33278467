package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param id error type.
 * @param message error message.
 * @param data error context.
 */
data class ErrorModelErrorsInner (

    /* error type. */
    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String,

    /* error message. */
    @Json(name = "message")
    val message: kotlin.String? = null,

    /* error context. */
    @Json(name = "data")
    val data: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null

)
