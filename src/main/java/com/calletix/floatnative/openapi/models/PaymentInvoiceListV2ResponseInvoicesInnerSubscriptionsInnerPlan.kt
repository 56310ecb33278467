/*
 * Identifies the plan behind a subscription line by a string id and a title, plus a required
 * nested creator object.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json


data class PaymentInvoiceListV2ResponseInvoicesInnerSubscriptionsInnerPlan (

    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "creator")
    val creator: PaymentInvoiceListV2ResponseInvoicesInnerSubscriptionsInnerPlanCreator

)
