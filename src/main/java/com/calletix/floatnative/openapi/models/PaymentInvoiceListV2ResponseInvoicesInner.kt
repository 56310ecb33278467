/*
 * Describes one invoice entry of a payment invoice list response, mapping each JSON key to a typed
 * property through Moshi's @Json names; each entry may carry a list of subscription line items.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.time.OffsetDateTime


/**
 * Only dateDue, nextPaymentAttempt and subscriptions are nullable; every other parameter lacks a
 * default, so an instance cannot be built without them.
 */
data class PaymentInvoiceListV2ResponseInvoicesInner (

    @Json(name = "id")
    val id: Int,

    @Json(name = "amountDue")
    val amountDue: BigDecimal,

    @Json(name = "amountTax")
    val amountTax: BigDecimal,

    @Json(name = "attemptCount")
    val attemptCount: Int,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "date")
    val date: OffsetDateTime,

    @Json(name = "dateDue")
    val dateDue: OffsetDateTime?,

    @Json(name = "periodStart")
    val periodStart: OffsetDateTime,

    @Json(name = "periodEnd")
    val periodEnd: OffsetDateTime,

    @Json(name = "nextPaymentAttempt")
    val nextPaymentAttempt: OffsetDateTime?,

    @Json(name = "paid")
    val paid: Boolean,

    @Json(name = "forgiven")
    val forgiven: Boolean,

    @Json(name = "refunded")
    val refunded: Boolean,

    @Json(name = "subscriptions")
    val subscriptions: List<PaymentInvoiceListV2ResponseInvoicesInnerSubscriptionsInner>?

)
