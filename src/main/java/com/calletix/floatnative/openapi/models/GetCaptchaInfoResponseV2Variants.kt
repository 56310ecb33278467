/*
 * Decodes the "android", "checkbox" and "invisible" JSON keys, all three into the one shared type
 * GetCaptchaInfoResponseV2VariantsAndroid, which carries a siteKey string.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class GetCaptchaInfoResponseV2Variants (
    @Json(name = "android")
    val android: GetCaptchaInfoResponseV2VariantsAndroid,
    @Json(name = "checkbox")
    val checkbox: GetCaptchaInfoResponseV2VariantsAndroid,
    @Json(name = "invisible")
    val invisible: GetCaptchaInfoResponseV2VariantsAndroid
)
