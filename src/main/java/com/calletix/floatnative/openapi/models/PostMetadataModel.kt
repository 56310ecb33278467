/*
 * Moshi-mapped data class describing the media attached to a post. It holds presence flags and
 * durations for video and audio, a picture flag, a featured flag, and optional per-type counts.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * The six leading properties are non-null and have no defaults, so every construction must supply
 * them. The five trailing nullable ones default to null. Durations are BigDecimal, so fractional
 * values keep their exact decimal digits.
 */
data class PostMetadataModel (

    @Json(name = "hasVideo")
    val hasVideo: kotlin.Boolean,

    @Json(name = "videoDuration")
    val videoDuration: java.math.BigDecimal,

    @Json(name = "hasAudio")
    val hasAudio: kotlin.Boolean,

    @Json(name = "audioDuration")
    val audioDuration: java.math.BigDecimal,

    @Json(name = "hasPicture")
    val hasPicture: kotlin.Boolean,

    @Json(name = "isFeatured")
    val isFeatured: kotlin.Boolean,

    @Json(name = "videoCount")
    val videoCount: kotlin.Int? = null,

    @Json(name = "audioCount")
    val audioCount: kotlin.Int? = null,

    @Json(name = "pictureCount")
    val pictureCount: kotlin.Int? = null,

    @Json(name = "hasGallery")
    val hasGallery: kotlin.Boolean? = null,

    @Json(name = "galleryCount")
    val galleryCount: kotlin.Int? = null

)
