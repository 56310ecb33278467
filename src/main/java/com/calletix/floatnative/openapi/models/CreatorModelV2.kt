/*
 * Models a creator as mapped to JSON through Moshi @Json keys, nesting ImageModel, LiveStreamModel
 * and SubscriptionPlanModel values for the icon, cover, stream and plans.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Only cover, liveStream, subscriptionPlans and defaultChannel accept null, and only
 * defaultChannel defaults to null, so it alone may be left out when constructing; the icon image
 * is always required.
 */
data class CreatorModelV2(

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "owner")
    val owner: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "urlname")
    val urlname: kotlin.String,

    @Json(name = "description")
    val description: kotlin.String,

    @Json(name = "about")
    val about: kotlin.String,

    @Json(name = "category")
    val category: kotlin.String,

    @Json(name = "cover")
    val cover: ImageModel?,

    @Json(name = "icon")
    val icon: ImageModel,

    @Json(name = "liveStream")
    val liveStream: LiveStreamModel?,

    @Json(name = "subscriptionPlans")
    val subscriptionPlans: kotlin.collections.List<SubscriptionPlanModel>?,

    @Json(name = "discoverable")
    val discoverable: kotlin.Boolean,

    @Json(name = "subscriberCountDisplay")
    val subscriberCountDisplay: kotlin.String,

    @Json(name = "incomeDisplay")
    val incomeDisplay: kotlin.Boolean,

    @Json(name = "defaultChannel")
    val defaultChannel: kotlin.String? = null

)
