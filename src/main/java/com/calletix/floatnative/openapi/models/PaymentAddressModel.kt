package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Object holding payment address details
 *
 * @param id ID of the payment address
 * @param customerName Name attached to the payment address
 * @param postalCode Postal code of the payment address
 * @param line1  line 1 of the address
 * @param city City of the address
 * @param region Region of the address
 * @param country Country of the address
 * @param default Whether the address is set as the user's default address
 */
data class PaymentAddressModel (

    @Json(name = "id")
    val id: kotlin.Int,

    @Json(name = "customerName")
    val customerName: kotlin.String,

    @Json(name = "postalCode")
    val postalCode: kotlin.String,

    @Json(name = "line1")
    val line1: kotlin.String,

    @Json(name = "city")
    val city: kotlin.String,

    @Json(name = "region")
    val region: kotlin.String,

    @Json(name = "country")
    val country: kotlin.String,

    @Json(name = "default")
    val default: kotlin.Boolean

)
