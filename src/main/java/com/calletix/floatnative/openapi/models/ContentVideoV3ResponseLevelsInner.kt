package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * 
 *
 * @param name Levels label. Either \"auto\" to represent HLS. Or \"[height]p\" to represent different transcode options. Where height is the resolution of the image.
 * @param width width of the video level.
 * @param height height of the video level.
 * @param label Label for the video level. Either \"Auto\". Or \"Quality\" to represent different transcode options.
 * @param order Number indicating the order of the level when sorted.
 */
data class ContentVideoV3ResponseLevelsInner (
    @Json(name = "name")
    val name: String,

    @Json(name = "width")
    val width: Int,

    @Json(name = "height")
    val height: Int,

    @Json(name = "label")
    val label: String,

    @Json(name = "order")
    val order: Int

)
