/*
 * Exposes only the "invisible" entry, reusing the V2 siteKey model for it.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class GetCaptchaInfoResponseV3Variants (
    @Json(name = "invisible")
    val invisible: GetCaptchaInfoResponseV2VariantsAndroid
)
