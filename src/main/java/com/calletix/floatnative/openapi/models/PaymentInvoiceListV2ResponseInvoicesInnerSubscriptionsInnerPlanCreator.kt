package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class PaymentInvoiceListV2ResponseInvoicesInnerSubscriptionsInnerPlanCreator (
    /* The creator's user ID in hashid format. */
    @Json(name = "id")
    val id: kotlin.String,
    /* The creator's full name. */
    @Json(name = "title")
    val title: kotlin.String,
    /* The creator's URLname. */
    @Json(name = "urlname")
    val urlname: kotlin.String,
    @Json(name = "icon")
    val icon: ImageModel
)
