package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Size is BigDecimal rather than Int or Long, so large or fractional values parse without
 * overflow.
 */
data class CdnDeliveryV3MetaCommon (

    // Size in octets of the file
    @Json(name = "size")
    val propertySize: BigDecimal? = null,

    @Json(name = "access")
    val access: CdnDeliveryV3MetaCommonAccess? = null

)
