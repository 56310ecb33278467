package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param v2 get v2 captcha information.
 * @param v3 get v3 captcha information.
 */
data class GetCaptchaInfoResponse (

    /* get v2 captcha information. */
    @Json(name = "v2")
    val v2: GetCaptchaInfoResponseV2,

    /* get v3 captcha information. */
    @Json(name = "v3")
    val v3: GetCaptchaInfoResponseV3

)
