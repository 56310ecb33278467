/*
 * Holds image metadata decoded by Moshi, namely codec names, MIME type, width, height and an HDR
 * flag, each left null when its JSON key is absent.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CdnDeliveryV3MetaImage (

    @Json(name = "codec")
    val codec: kotlin.String? = null,

    @Json(name = "codecSimple")
    val codecSimple: kotlin.String? = null,

    @Json(name = "mimeType")
    val mimeType: kotlin.String? = null,

    @Json(name = "width")
    val width: kotlin.Int? = null,

    @Json(name = "height")
    val height: kotlin.Int? = null,

    @Json(name = "isHdr")
    val isHdr: kotlin.Boolean? = null

)
