package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Post creator model
 * @param id Creator ID
 * @param owner Creator owner
 * @param title Creator title
 * @param urlname Creator URL name
 * @param description Creator description
 * @param about Creator about
 * @param category Creator category
 * @param cover Creator cover image
 * @param icon Creator icon image
 * @param liveStream Creator live stream
 * @param subscriptionPlans Creator subscription plans
 * @param discoverable Whether creator is discoverable
 * @param subscriberCountDisplay Subscriber count display
 * @param incomeDisplay Income display
 * @param defaultChannel Default channel ID
 * @param channels List of channel IDs
 * @param card Creator card
 */
data class BlogPostModelV3Creator(
    @Json(name = "id")
    val id: String,
    @Json(name = "owner")
    val owner: BlogPostModelV3CreatorOwner,
    @Json(name = "title")
    val title: String,
    @Json(name = "urlname")
    val urlname: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "about")
    val about: String,
    @Json(name = "category")
    val category: CreatorModelV3Category,
    @Json(name = "cover")
    val cover: ImageModel?,
    @Json(name = "icon")
    val icon: ImageModel,
    @Json(name = "liveStream")
    val liveStream: LiveStreamModel?,
    @Json(name = "subscriptionPlans")
    val subscriptionPlans: List<SubscriptionPlanModel>,
    @Json(name = "discoverable")
    val discoverable: Boolean,
    @Json(name = "subscriberCountDisplay")
    val subscriberCountDisplay: String,
    @Json(name = "incomeDisplay")
    val incomeDisplay: Boolean,
    @Json(name = "defaultChannel")
    val defaultChannel: String? = null,
    @Json(name = "channels")
    val channels: List<String>? = null,
    @Json(name = "card")
    val card: ImageModel? = null,
)
