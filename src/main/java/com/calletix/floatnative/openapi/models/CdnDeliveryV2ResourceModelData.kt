package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * CdnDeliveryV2ResourceModelData
 *
 * @param qualityLevels List of quality level objects
 * @param qualityLevelParams Map of quality level names with blurbs of pre-formatted query params for use in manifest urls
 */
data class CdnDeliveryV2ResourceModelData (

    /* List of quality level objects */
    @Json(name = "qualityLevels")
    val qualityLevels: kotlin.collections.List<CdnDeliveryV2QualityLevelModel>? = null,

    /* Map of quality level names with blurbs of pre-formatted query params for use in manifest urls */
    @Json(name = "qualityLevelParams")
    val qualityLevelParams: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null

) : kotlin.collections.HashMap<kotlin.String, kotlin.Any>()
