package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * The `mediaIdentityCharacteristics` object contains information about the media version that this `variant` object represents.
 */


data class CdnDeliveryV3MediaIdentityCharacteristics(

    @Json(name = "codec")
    val codec: String? = null,

    @Json(name = "codecSimple")
    val codecSimple: String? = null,

    @Json(name = "mimeType")
    val mimeType: String? = null

)
