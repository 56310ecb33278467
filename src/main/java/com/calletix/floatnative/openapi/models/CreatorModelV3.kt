/*
 * Holds one creator record as Moshi reads it from JSON, with each property bound by its @Json name
 * to a key spelled the same way. The owner, category, images, live stream, plans, channels and
 * Discord servers are nested model types.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import java.net.URI

/**
 * Only cover, liveStream, subscriptionPlans, discordServers and card accept null. The last two
 * also default to null, so Kotlin code building this class may leave them out.
 */
data class CreatorModelV3(
    @Json(name = "id") val id: String,
    @Json(name = "owner") val owner: CreatorModelV3Owner,
    @Json(name = "title") val title: String,
    @Json(name = "urlname") val urlname: String,
    @Json(name = "description") val description: String,
    @Json(name = "about") val about: String,
    @Json(name = "category") val category: CreatorModelV3Category,
    @Json(name = "cover") val cover: ImageModel?,
    @Json(name = "icon") val icon: ImageModel,
    @Json(name = "liveStream") val liveStream: LiveStreamModel?,
    @Json(name = "subscriptionPlans") val subscriptionPlans: List<SubscriptionPlanModel>?,
    @Json(name = "discoverable") val discoverable: Boolean,
    @Json(name = "subscriberCountDisplay") val subscriberCountDisplay: String,
    @Json(name = "incomeDisplay") val incomeDisplay: Boolean,
    @Json(name = "defaultChannel") val defaultChannel: String,
    @Json(name = "socialLinks") val socialLinks: Map<String, URI>,
    @Json(name = "channels") val channels: List<ChannelModel>,
    @Json(name = "discordServers") val discordServers: List<DiscordServerModel>? = null,
    @Json(name = "card") val card: ImageModel? = null
)
