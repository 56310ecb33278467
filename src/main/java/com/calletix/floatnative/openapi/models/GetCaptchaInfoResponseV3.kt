/*
 * V3 response wrapper; its "variants" object carries only an "invisible" entry.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class GetCaptchaInfoResponseV3 (
    @Json(name = "variants")

    val variants: GetCaptchaInfoResponseV3Variants

)
