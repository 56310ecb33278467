package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param id error type.
 * @param message error message.
 */
data class ErrorModel (

    /* error type. */
    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "errors")
    val errors: kotlin.collections.List<ErrorModelErrorsInner>,

    /* error message. */
    @Json(name = "message")
    val message: kotlin.String? = null

)
