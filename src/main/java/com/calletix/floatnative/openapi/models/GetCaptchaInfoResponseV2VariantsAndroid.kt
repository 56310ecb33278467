/*
 * Maps the JSON "siteKey" string; the V2 and V3 variant models both reuse it.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class GetCaptchaInfoResponseV2VariantsAndroid (
    @Json(name = "siteKey")
    val siteKey: String
)
