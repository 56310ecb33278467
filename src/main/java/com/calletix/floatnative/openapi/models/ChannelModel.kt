package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * @param socialLinks property is a map of channel names and the address of their profile
 */
data class ChannelModel (

    @Json(name = "id")
    val id: String,

    @Json(name = "creator")
    val creator: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "urlname")
    val urlname: String,

    @Json(name = "about")
    val about: String,

    @Json(name = "cover")
    val cover: ImageModel?,

    @Json(name = "card")
    val card: ImageModel?,

    @Json(name = "icon")
    val icon: ImageModel,

    @Json(name = "order")
    val order: kotlin.Int? = null,

    /* property is a map of channel names and the address of their profile */
    @Json(name = "socialLinks")
    val socialLinks: kotlin.collections.Map<kotlin.String, java.net.URI>? = null

)
