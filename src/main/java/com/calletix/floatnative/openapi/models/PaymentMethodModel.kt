package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * The processor is an integer code, not an enum, so an unlisted value still parses and callers
 * must handle codes other than 1 to 3.
 */
data class PaymentMethodModel (
    /* The ID of the payment method. */
    @Json(name = "id")
    val id: kotlin.Int,
    /* The ID of the payment processor of this payment method.  Possible values:     - `1` - Stripe     - `2` - Paypal     - `3` - Payoneer */
    @Json(name = "payment_processor")
    val paymentProcessor: kotlin.Int,
    /* `true` if this payment method is the default for the user. */
    @Json(name = "default")
    val default: kotlin.Boolean,
    @Json(name = "card")
    val card: PaymentMethodModelCard
)
