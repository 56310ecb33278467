package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * 
 *
 * @param id Unique identifier for the caption. [self, userTranslation, or a valid language code]
 * @param src Location of the caption File.
 * @param kind Indicates that the caption is subtitles, captions, or simply descriptions of an important visual element in the video.
 * @param language A valid ISO 639-1 language code that represents the caption.
 * @param generated Indicates whether the caption was auto-generated. False is for professionally generated captions.
 * @param processing Indicates whether the caption is still being processed.
 */
data class ContentVideoV3ResponseTextTracksInner (
    @Json(name = "id")
    val id: String,

    @Json(name = "src")
    val src: String,

    @Json(name = "kind")
    val kind: String,

    @Json(name = "language")
    val language: String,

    @Json(name = "generated")
    val generated: Boolean,

    @Json(name = "processing")
    val processing: Boolean

)
