/*
 * Holds the parsed "variants" JSON object as a non-nullable Kotlin property.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class GetCaptchaInfoResponseV2 (
    @Json(name = "variants")

    val variants: GetCaptchaInfoResponseV2Variants

)
