/*
 * Groups a delivery's metadata into optional common, video, audio, image and live sections, each a
 * nested type that Moshi decodes from the JSON key of the same name.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class CdnDeliveryV3Meta (

    @Json(name = "common")
    val common: CdnDeliveryV3MetaCommon? = null,

    @Json(name = "video")
    val video: CdnDeliveryV3MetaVideo? = null,

    @Json(name = "audio")
    val audio: CdnDeliveryV3MetaAudio? = null,

    @Json(name = "image")
    val image: CdnDeliveryV3MetaImage? = null,

    @Json(name = "live")
    val live: CdnDeliveryV3MetaLive? = null

)
