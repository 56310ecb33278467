package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Counts and income are nullable and may be absent, while plans must always be present;
 * totalIncome uses BigDecimal to avoid rounding of summed currency.
 */
data class PlanInfoV2Response (
    /* The total number of DISTINCT subscribers to the creator's plans. */
    @Json(name = "totalSubscriberCount")
    val totalSubscriberCount: kotlin.Int?,
    /* The total (converted to USD) income of subscribers to the creator's plans.  If the relevant income has no data in the exchange rates table, it is converted as 1 to 1 USD. */
    @Json(name = "totalIncome")
    val totalIncome: java.math.BigDecimal?,
    @Json(name = "plans")
    val plans: kotlin.collections.List<PlanInfoV2ResponsePlansInner>
)
