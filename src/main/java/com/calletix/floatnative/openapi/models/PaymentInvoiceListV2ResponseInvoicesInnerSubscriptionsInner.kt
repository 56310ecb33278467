/*
 * Holds one subscription line of an invoice, with its monetary figures as BigDecimal and a nested
 * plan object.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.time.OffsetDateTime


/**
 * Only the two period bounds may be null; plan is required, so each line always carries a plan,
 * which in turn requires a creator.
 */
data class PaymentInvoiceListV2ResponseInvoicesInnerSubscriptionsInner (

    @Json(name = "id")
    val id: Int,

    @Json(name = "subscription")
    val subscription: BigDecimal,

    @Json(name = "periodStart")
    val periodStart: OffsetDateTime?,

    @Json(name = "periodEnd")
    val periodEnd: OffsetDateTime?,

    @Json(name = "value")
    val value: BigDecimal,

    @Json(name = "amountSubtotal")
    val amountSubtotal: BigDecimal,

    @Json(name = "amountTotal")
    val amountTotal: BigDecimal,

    @Json(name = "amountTax")
    val amountTax: BigDecimal,

    @Json(name = "plan")
    val plan: PaymentInvoiceListV2ResponseInvoicesInnerSubscriptionsInnerPlan

)
