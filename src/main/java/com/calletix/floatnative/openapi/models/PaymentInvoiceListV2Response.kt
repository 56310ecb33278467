package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Response object containing a list of invoices
 *
 * @param invoices List of invoices
 */
data class PaymentInvoiceListV2Response (

    @Json(name = "invoices")
    val invoices: List<PaymentInvoiceListV2ResponseInvoicesInner>

)
