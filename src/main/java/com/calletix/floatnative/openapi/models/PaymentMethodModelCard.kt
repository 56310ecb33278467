package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Card details are display data only, with the last four characters and expiry month and year kept
 * as separate fields rather than a date.
 */
data class PaymentMethodModelCard (
    /* The card issuer brand of the card this payment method uses.  Possible values:     - `visa` - Visa     - `mastercard` - MasterCard     - `discover` - Discover     - `amex` - American Express     - `diners` - Diners Club     - `jcb` - Japan Credit Bureau */
    @Json(name = "brand")
    val brand: kotlin.String,
    /* Last 4 characters of the card this payment method uses. */
    @Json(name = "last4")
    val last4: kotlin.String,
    /* The expiration month of this payment method. */
    @Json(name = "exp_month")
    val expMonth: kotlin.Int,
    /* The expiration year of this payment method. */
    @Json(name = "exp_year")
    val expYear: kotlin.Int,
    /* The name on this payment method. */
    @Json(name = "name")
    val name: kotlin.String
)
