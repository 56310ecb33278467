package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * The `imagePresentationCharacteristics` object contains characteristics related to the display of the media.
 */


data class CdnDeliveryV3ImagePresentationCharacteristics(

    @Json(name = "width")
    val width: Int? = null,

    @Json(name = "height")
    val height: Int? = null,

    @Json(name = "isHdr")
    val isHdr: Boolean? = null

)
