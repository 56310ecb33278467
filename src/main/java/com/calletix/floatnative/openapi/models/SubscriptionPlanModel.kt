/*
 * Moshi-mapped data class describing a subscription plan: its text, its price and billing
 * interval, whether it is featured, and its linked Discord servers and roles.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Price stays a nullable string, not a number, so parsing it is left to callers. The two Discord
 * lists are non-null but may be empty. The yearly price and the grandfathered-access flag default
 * to null.
 */
data class SubscriptionPlanModel (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "description")
    val description: kotlin.String,

    @Json(name = "price")
    val price: kotlin.String?,

    @Json(name = "currency")
    val currency: kotlin.String,

    @Json(name = "logo")
    val logo: kotlin.String?,

    @Json(name = "interval")
    val interval: kotlin.String,

    @Json(name = "featured")
    val featured: kotlin.Boolean,

    @Json(name = "discordServers")
    val discordServers: kotlin.collections.List<DiscordServerModel>,

    @Json(name = "discordRoles")
    val discordRoles: kotlin.collections.List<DiscordRoleModel>,

    @Json(name = "priceYearly")
    val priceYearly: kotlin.String? = null,

    @Json(name = "allowGrandfatheredAccess")
    val allowGrandfatheredAccess: kotlin.Boolean? = null

)
